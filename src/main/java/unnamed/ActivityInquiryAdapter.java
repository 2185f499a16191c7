/*
 * Backs a RecyclerView list of activity inquiry records, where each row shows amount, type icon,
 * status, date and the counterparty's name and number, and a tap opens a detail dialog or shows a
 * message. Two lists are kept: allItems is the full set the search filter scans, and visibleItems
 * is what the list currently shows. The filter, replaceItems and addItems change only
 * visibleItems, while initItems and resetItems set both. Filter results also show or hide the
 * no-transaction view on ActivityScreenFragment through static calls. In the dialog, category and
 * transaction code pick which rows and which summary helper fill the amount, charges and cash
 * fields, and a Print button, when offered, hands the item to an ActivityHistory host or sends a
 * DETAIL activity inquiry.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.merchant.ui.activities.ActivityHistory;
import in.dravivo.merchant.ui.fragment.ActivityScreenFragment;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.ActivityInquiryRequest;
import in.dravivo.network.response.ActivityInquiryResponse;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityInquiryAdapter extends RecyclerView.Adapter<ActivityInquiryAdapter.ActivityViewHolder>
        implements Filterable {

    public Context context = null;
    /**
     * Rows the list is bound to; getItemCount, getItem and onBindViewHolder read only this list,
     * so a filter result or replaceItems takes effect by swapping it and then notifying.
     */
    public List<ActivityInquiryResponse.ActivityInfoList> visibleItems = null;
    /**
     * Full set the search filter scans; only initItems and resetItems write it, so rows given to
     * addItems or replaceItems are not found by a later search.
     */
    public List<ActivityInquiryResponse.ActivityInfoList> allItems = null;

    public ActivityInquiryAdapter(Context context, List<ActivityInquiryResponse.ActivityInfoList> items) {
        this.context = context;
        // initItems sets both lists without notifying, since nothing is bound to the adapter yet
        // at construction.
        initItems(items);
    }

    /**
     * Single filter instance returned by getFilter. Under the Android Filter contract
     * performFiltering runs on a worker thread and publishResults on the main thread, so only
     * publishResults touches visibleItems and the views.
     */
    public Filter searchFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // Used where a result must be turned into text, as in an AutoCompleteTextView; each
            // item stands for its client id.
            return ((ActivityInquiryResponse.ActivityInfoList) resultValue).getClientId();
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null constraint means no search and returns allItems as is; any non-null text,
            // even an empty one, goes through matchItems.
            if (constraint != null) {
                List matches = matchItems(constraint.toString());
                filterResults.values = matches;
                filterResults.count = matches.size();
            } else {
                filterResults.count = allItems.size();
                filterResults.values = allItems;
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults filterResults) {
            // A zero count binds an empty list and shows the fragment's no-transaction view; a
            // non-zero count hides it. For example, text found in 3 of 10 items leaves
            // getItemCount at 3 until the next filter or list change.
            if (filterResults.count > 0) {
                ActivityScreenFragment.hideNoTransactionView();
                // The list from performFiltering is used directly; after a null constraint this is
                // allItems itself, so both fields point at one list and addItems then grows both.
                visibleItems = (List<ActivityInquiryResponse.ActivityInfoList>) filterResults.values;
                notifyDataSetChanged();
            } else {
                visibleItems = new ArrayList<>();
                notifyDataSetChanged();
                ActivityScreenFragment.showNoTransactionView();
            }
        }
    };

    @Override
    public Filter getFilter() {
        return searchFilter;
    }

    @Override
    public int getItemCount() {
        // Zero when visibleItems is null; the constructor sets it non-null, but the field is
        // public and can be replaced.
        return visibleItems != null ? visibleItems.size() : 0;
    }

    public void addItems(List<ActivityInquiryResponse.ActivityInfoList> items) {
        // Null or empty input is ignored with no refresh. Items are appended after whatever rows
        // are visible now, the full list or a filter result.
        if (items != null && items.size() > 0) {
            visibleItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    public final List<ActivityInquiryResponse.ActivityInfoList> matchItems(String criteria) {
        List<ActivityInquiryResponse.ActivityInfoList> matches = new ArrayList<>();
        // Linear scan of allItems, so matches keep the original order; the criteria is lowercased
        // before each containsInActivityMetaData call.
        for (ActivityInquiryResponse.ActivityInfoList item : allItems) {
            boolean isMatched = item.containsInActivityMetaData(criteria.toLowerCase());
            if (isMatched) {
                matches.add(item);
            }
        }
        return matches;
    }

    public final ActivityInquiryResponse.ActivityInfoList getItem(int position) {
        // No range check is made; a position outside visibleItems throws from List.get.
        return visibleItems != null ? visibleItems.get(position) : null;
    }

    // Returns {net amount, amount, charges} summed over the successful transactions.
    public final double[] computeTotals(ActivityInquiryResponse.ActivityInfoList item) {
        double netTxnAmount = 0;
        double txnAmount = 0;
        double charges = 0;
        List<Map<String, String>> txns = item.getTransactionDetails();
        if (txns != null && txns.size() > 0) {
            // Each entry's fields are read through getValueFromTxnDetails with that entry's index.
            // Only entries with status SUCCESS count: amount and net amount are added when amount
            // is non-empty, charges when charges is non-empty. Example: entries (amount 100, net
            // 98, charges 2, SUCCESS) and (50, net 50, charges 0, FAIL) give {98.0, 100.0, 2.0}.
            for (Map<String, String> txn : txns) {
                int txnIndex = txns.indexOf(txn);
                String amount = item.getValueFromTxnDetails(txnIndex, "amount");
                String netTxnAmt = item.getValueFromTxnDetails(txnIndex, "netTransactionAmount");
                String txnCharges = item.getValueFromTxnDetails(txnIndex, "charges");
                String refNumber = item.getValueFromTxnDetails(txnIndex, "referenceNumber");
                String status = item.getValueFromTxnDetails(txnIndex, "status");
                if (!TextUtils.isEmpty(amount) && status.equals("SUCCESS")) {
                    netTxnAmount += Double.parseDouble(netTxnAmt);
                    txnAmount += Double.parseDouble(amount);
                }
                if (!TextUtils.isEmpty(txnCharges) && status.equals("SUCCESS")) {
                    charges += Double.parseDouble(txnCharges);
                }
            }
        }
        return new double[]{netTxnAmount, txnAmount, charges};
    }

    @Override
    public void onBindViewHolder(ActivityViewHolder holder, final int position) {
        // A null item leaves the recycled row's views as they were.
        ActivityInquiryResponse.ActivityInfoList item = getItem(position);
        if (item != null) {
            // The amount comes from metadata totalAmount, goes through Utils.parseAmount and the
            // rupees_in_bold string, and is rendered as HTML. An empty value clears the text so a
            // recycled row shows no stale amount.
            String txnAmt = item.getValueFromActivityMetaData("totalAmount");
            if (!TextUtils.isEmpty(txnAmt)) {
                txnAmt = Utils.parseAmount(txnAmt);
                String amount = context.getResources().getString(R.string.rupees_in_bold, txnAmt);
                holder.amountView.setText(Html.fromHtml(amount));
            } else {
                holder.amountView.setText("");
            }
            holder.iconView.setImageResource(TxnRouter.getIconRes(item.getTransactionCode()));
            // Each known status sets both the status image and the progress bar, because a
            // recycled holder may still show another status. IN_PROGRESS hides the image and shows
            // the spinner instead. Any other status value changes none of these views.
            String status = item.getStatus();
            if (status.equals("SUCCESS")) {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.statusView.setImageResource(R.drawable.ic_sucess_circle_green);
                holder.statusView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            } else if (status.equals("FAIL")) {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.statusView.setImageResource(R.drawable.ic_fail_red);
                holder.statusView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            } else if (status.equals("WARN")) {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.statusView.setImageResource(R.drawable.ic_success_orange);
                holder.statusView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            } else if (status.equals("IN_PROGRESS")) {
                holder.statusView.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.statusView.setImageResource(R.drawable.in_progress_48);
                holder.statusView.setBackgroundResource(R.drawable.ic_circle_orange);
            }
            // The activity date is parsed as epoch milliseconds and shown with a month name and a
            // 12-hour clock. On a parse failure the error is logged and the date view keeps
            // whatever text it held before.
            try {
                String date = DateUtils2.formatMillis(Long.parseLong(item.getActivityDate()), "dd MMM yyyy hh:mm a");
                holder.dateTimeView.setText(date);
            } catch (NumberFormatException e) {
                Log.e(e.getMessage());
            }
            String mobileNumber = null;
            String name = null;
            // A FINANCIAL activity whose transaction code ends in W2A or C2A shows the payer
            // fields; every other row shows the customer fields. A null value shows as empty text
            // in the TextView.
            if (item.getCategory() != null && item.getCategory().equals("FINANCIAL") &&
                    item.getTransactionCode() != null && (item.getTransactionCode().endsWith("W2A") ||
                    item.getTransactionCode().endsWith("C2A"))) {

                name = item.getValueFromActivityMetaData("payerName");
                mobileNumber = item.getValueFromActivityMetaData("payerIdentifierValue");
            } else {
                name = item.getValueFromActivityMetaData("customerName");
                mobileNumber = item.getValueFromActivityMetaData("customerIdentifierValue");
            }
            holder.mobileNumberView.setText(mobileNumber);
            holder.nameView.setText(name);
        }
    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The holder gets the
        // adapter's context, which its dialogs and the host check in openDetails depend on.
        final View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.activity_inquiry_list_item, parent, false);
        return new ActivityViewHolder(context, view);
    }

    public void replaceItems(List<ActivityInquiryResponse.ActivityInfoList> items) {
        // Replaces only the shown rows with a copy of items. allItems stays as it was, so a later
        // search still runs over the earlier full list.
        visibleItems = new ArrayList<>();
        if (items != null && items.size() > 0) {
            visibleItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public final void initItems(List<ActivityInquiryResponse.ActivityInfoList> items) {
        // Both lists are fresh ArrayList copies, so later changes to the caller's list don't
        // change what the adapter holds. No notify call is made here; resetItems does the same
        // work and then refreshes.
        visibleItems = new ArrayList<>();
        allItems = new ArrayList<>();

        if (items != null && items.size() > 0) {
            visibleItems.addAll(items);
            allItems.addAll(items);
        }
    }

    public void resetItems(List<ActivityInquiryResponse.ActivityInfoList> items) {
        // Same as initItems plus notifyDataSetChanged, for new data on an adapter already bound to
        // a list; any active filter result is dropped.
        visibleItems = new ArrayList<>();
        allItems = new ArrayList<>();

        if (items != null && items.size() > 0) {
            visibleItems.addAll(items);
            allItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void onReset() {
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Holds one row's views, looked up once at creation, and handles taps on the whole row. As an
     * inner class it uses the adapter's getItem and helper methods, so a tap resolves against the
     * current visibleItems.
     */
    public class ActivityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Context from the adapter. It is used to inflate the dialog, and openDetails uses it to
         * tell whether the host is an ActivityHistory.
         */
        public final Context context;

        public TextView mobileNumberView;

        public TextView nameView;

        public TextView amountView;

        public ImageView iconView;

        public ImageView statusView;

        public TextView dateTimeView;

        public ProgressBar progressBar;

        public ActivityViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            mobileNumberView = (TextView) itemView.findViewById(R.id.textViewMobileNumber);
            nameView = (TextView) itemView.findViewById(R.id.textViewName);
            amountView = (TextView) itemView.findViewById(R.id.textViewTxnAmount);
            iconView = (ImageView) itemView.findViewById(R.id.imageViewTxnIcon);
            statusView = (ImageView) itemView.findViewById(R.id.imageViewStatus);
            dateTimeView = (TextView) itemView.findViewById(R.id.textViewDateTime);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);

            itemView.setOnClickListener(this);
        }

        /**
         * Reached only from the Print button. The hosting screen receives the item, so that it
         * keeps the transaction code for its print, before the DETAIL request is sent.
         */
        public final void openDetails(ActivityInquiryResponse.ActivityInfoList items) {
            // An ActivityHistory host takes over fully and no request is sent here. Otherwise the
            // fragment gets the item through its static method, and this holder sends the DETAIL
            // request itself.
            if (context instanceof ActivityHistory) {
                ((ActivityHistory) context).getActivityDetails(items);
                return;
            }
            ActivityScreenFragment.getActivityDetails(items);
            ActivityInquiryRequest request = new ActivityInquiryRequest(items);
            sendRequest(request, "DETAIL");
        }

        public void sendRequest(ActivityInquiryRequest request, String requestType) {
            // The API client is fetched per call with the mobile number stored in AppPreferences.
            // An IOException is only logged, so the caller gets no sign that the request was not
            // sent, and the response is not handled here.
            AppPreferences preferences = AppPreferences.getInstance(context);
            String mobileNumber = preferences.getMobile(context);
            try {
                APIManager.getInstance(context, mobileNumber).activityInquiry(request, requestType);
            } catch (IOException e) {
                Log.d(e.getMessage());
            }
        }

        /**
         * Fills a freshly inflated dialog view for one item. Rows and summary come from category
         * and whether the transaction code ends in W2A or C2A. NON-FINANCIAL with such a code gets
         * an unfiltered reference row and bindChargesSummary. Other NON-FINANCIAL gets a reference
         * row only on SUCCESS, plus bindTotalSummary. Any other category with such a code gets
         * per-transaction rows and bindCashSummary. The rest get per-transaction rows and
         * bindTransactionSummary, or zero amounts when there are no transaction details.
         */
        public final void bindDetails(View view, final ActivityInquiryResponse.ActivityInfoList data) {
            ImageView imgResImageView = (ImageView) view.findViewById(R.id.imageViewTxnIcon);
            TextView txnName = (TextView) view.findViewById(R.id.textViewTxnName);
            TextView personDetails = (TextView) view.findViewById(R.id.textViewPersonDetails);
            TextView txnDetails = (TextView) view.findViewById(R.id.textViewtxnDetails);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.txnList);
            TextView txnAmt = (TextView) view.findViewById(R.id.textView_amount);
            TextView txnDate = (TextView) view.findViewById(R.id.textViewDate);
            TextView txnCharge = (TextView) view.findViewById(R.id.text_view_charges);
            TextView cashPaid = (TextView) view.findViewById(R.id.textViewCashCollected);
            ImageView txnStatus = (ImageView) view.findViewById(R.id.imageViewTxnStatus);

            imgResImageView.setImageResource(TxnRouter.getIconRes(data.getTransactionCode()));
            txnName.setText(data.getTransactionLabel());
            String narration = data.getValueFromActivityMetaData("txnNarration");
            // The formatted narration is lowercased as a whole, tags included, before
            // Html.fromHtml renders it.
            txnDetails.setText(Html.fromHtml(context.getResources().getString(R.string.txn_details,
                    narration).toLowerCase()));
            String payerName, personName, name, mobileNumber;
            // Payer branch: with no payer name nothing is set and the layout's own text stays.
            // With a name, the identifier is added through person_details when present.
            if(data.getCategory().equals("FINANCIAL") &&data.getTransactionCode() != null  && (data.getTransactionCode().endsWith("W2A") || data.getTransactionCode().endsWith("C2A"))){
                payerName = data.getValueFromActivityMetaData("payerName");
                personName = data.getValueFromActivityMetaData("payerIdentifierValue");
                if(!TextUtils.isEmpty(payerName) && TextUtils.isEmpty(personName)){
                    personDetails.setText(payerName);
                }else if(!TextUtils.isEmpty(payerName) && !TextUtils.isEmpty(personName)) {
                    personDetails.setText(context.getString(R.string.person_details, payerName, personName));
                }
            } else{
                // Customer branch: a name alone is shown when there is no number. When a number
                // exists both go through person_details, even if the name is empty. With neither,
                // the field is left unset.
                name = data.getValueFromActivityMetaData("customerName");
                mobileNumber = data.getValueFromActivityMetaData("customerIdentifierValue");
                if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(mobileNumber)) {
                    personDetails.setText(name);
                } else if (!TextUtils.isEmpty(mobileNumber)){
                    personDetails.setText(context.getString(R.string.person_details, name, mobileNumber));
                }
            }
            // The activity date must be epoch milliseconds as a numeric string. A parse failure is
            // logged and the date is left unset. The dialog also uses a shorter 24-hour format than the list row.
            try {
                String date = DateUtils2.formatMillis(Long.parseLong(data.getActivityDate()), "dd/MM/yy HH:mm");
                txnDate.setText(Html.fromHtml(context.getString(R.string.date_time, date)));
            } catch (NumberFormatException e) {
                Log.e(e.getMessage());
            }
            List<Map<String, String>> txnDetail = data.getTransactionDetails();
            String status = data.getStatus();
            // For SUCCESS, WARN and IN_PROGRESS only the dialog's status image changes;
            // IN_PROGRESS reuses the transaction type icon.
            if (status.equals("SUCCESS")) {
                txnStatus.setImageResource(R.drawable.ic_sucess_circle_green);
            } else if (status.equals("FAIL")) {
                // For FAIL the metadata message replaces the narration. With no message the
                // details line becomes INVISIBLE, which keeps its space in the layout.
                String txnDetailValue = data.getValueFromActivityMetaData("message");
                if (!TextUtils.isEmpty(txnDetailValue)){
                    txnDetails.setText(Html.fromHtml(context.getResources().getString(R.string.txn_details, txnDetailValue).toLowerCase()));
                }else {
                    txnDetails.setVisibility(View.INVISIBLE);
                }
                txnStatus.setImageResource(R.drawable.ic_fail_red);
            } else if (status.equals("WARN")) {
                txnStatus.setImageResource(R.drawable.ic_success_orange);
            } else if (status.equals("IN_PROGRESS")) {
                txnStatus.setImageResource(TxnRouter.getIconRes(data.getTransactionCode()));
            }
            // Rows go into the dialog's txnList. The dialog view is inflated anew on every tap, so
            // rows never pile up across openings.
            if (data.getCategory().equals("NON-FINANCIAL") && data.getTransactionCode() != null && ( data.getTransactionCode().endsWith("W2A") ||  data.getTransactionCode().endsWith("C2A"))) {
                addReferenceRow(data, linearLayout, false);
            } else if (data.getCategory().equals("NON-FINANCIAL")) {
                addReferenceRow(data, linearLayout, true);
            } else {
                addTxnDetailRows(data, linearLayout);
            }

            if (data.getCategory().equals("NON-FINANCIAL") && data.getTransactionCode() != null && ( data.getTransactionCode().endsWith("W2A") ||  data.getTransactionCode().endsWith("C2A"))) {
                bindChargesSummary(data, txnCharge, cashPaid, txnAmt);
            } else if (data.getCategory().equals("NON-FINANCIAL")) {
                bindTotalSummary(data, txnCharge, cashPaid, txnAmt);
            } else if (data.getTransactionCode() != null && (data.getTransactionCode().endsWith("W2A") ||  data.getTransactionCode().endsWith("C2A"))) {
                bindCashSummary(data, txnCharge, txnAmt, cashPaid);
            } else {
                // With no transaction details the three fields show fixed zero amounts;
                // bindTransactionSummary is not called because it reads entry 0.
                if (data.getTransactionDetails() != null && data.getTransactionDetails().size() > 0) {
                    bindTransactionSummary(data, txnCharge, cashPaid, txnAmt);
                } else {
                    txnCharge.setText(Html.fromHtml(context.getString(R.string.txn_charges, "0.00")));
                    txnAmt.setText(Html.fromHtml(context.getString(R.string.amount, "0.00")));
                    cashPaid.setText(Html.fromHtml(context.getString(R.string.cash_collected, "0.00")));
                }
            }

        }

        @Override
        public void onClick(View view) {
            // NO_POSITION arises while the row is being removed or before a layout pass after a
            // data change; the tap is then ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            final ActivityInquiryResponse.ActivityInfoList item = getItem(position);
            if (item == null) {
                return;
            }
            // A dialog opens when the item has metadata or has succeeded. Otherwise an IN_PROGRESS
            // item gets a wait message and any other item gets a no-data message.
            if (item.getActivityMetaData() != null || item.getStatus().equals("SUCCESS")) {
                View child = LayoutInflater.from(context).inflate(R.layout.dialog_activity_inquiry_info, null, false);
                bindDetails(child, item);
                AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(true).setView(child)
                        .setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });

                // FAIL items, in any letter case, never get Print. Other items get it only when
                // metadata isPrintAvailable is exactly YES. Dismiss is always present and the
                // dialog can be cancelled.
                String printAvailable = item.getStatus().equalsIgnoreCase("FAIL") ? "NO" : item.getValueFromActivityMetaData("isPrintAvailable");
                if (printAvailable.equals("YES")) {
                    builder.setPositiveButton("Print",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openDetails(item);
                                    dialog.dismiss();
                                }
                            }
                    );
                }
                builder.create().show();
            } else if (item.getStatus().equals("IN_PROGRESS")) {
                UXUtils.showMessage(context, "Transaction is in progress. Please try again after some time.");
            } else {
                UXUtils.showMessage(context, "Transaction data is not available");
            }
        }
    }

    /**
     * Sums over all SUCCESS entries through computeTotals. Index 1 goes to the amount field, index
     * 2 to charges, and index 0, the net amount, to the cash line. That line is labelled paid when
     * metadata isPayable is YES and collected otherwise. Example: totals {98, 100, 2} with
     * isPayable NO show amount 100, charges 2 and cash collected 98, each in Utils.parseAmount
     * form.
     */
    public final void bindCashSummary(ActivityInquiryResponse.ActivityInfoList item, TextView txnCharge, TextView txnTotal, TextView cashPaid) {
        double[] totals = computeTotals(item);

        String txnAmount = Utils.parseAmount(String.valueOf(totals[0]));
        String sumTxnAmount = Utils.parseAmount(String.valueOf(totals[1]));
        String txnCharges = Utils.parseAmount(String.valueOf(totals[2]));
        txnTotal.setText(Html.fromHtml(context.getString(R.string.amount, sumTxnAmount)));
        txnCharge.setText(Html.fromHtml(context.getString(R.string.txn_charges, txnCharges)));

        if (item.getValueFromActivityMetaData("isPayable").equals("YES")) {
            cashPaid.setText(Html.fromHtml(context.getString(R.string.cash_paid, txnAmount)));
        } else {
            cashPaid.setText(Html.fromHtml(context.getString(R.string.cash_collected, txnAmount)));
        }
    }

    /**
     * Reads only the first transaction entry. Each value counts only when the field is non-empty
     * and the item's own status is SUCCESS; otherwise it is 0.0. A per-entry status is not
     * consulted here.
     */
    public final void bindTransactionSummary(ActivityInquiryResponse.ActivityInfoList data, TextView charges, TextView cashPaid, TextView amount) {
        String txnCharges = data.getValueFromTxnDetails(0, "charges");
        txnCharges = Utils.parseAmount(!TextUtils.isEmpty(txnCharges) && data.getStatus()
                .equals("SUCCESS") ? Double.parseDouble(txnCharges) : 0.0);
        charges.setText(Html.fromHtml(context.getString(R.string.txn_charges, txnCharges)));

        String txnAmt = data.getValueFromTxnDetails(0, "amount");
        txnAmt = Utils.parseAmount(!TextUtils.isEmpty(txnAmt) && data.getStatus().
                equals("SUCCESS") ? Double.parseDouble(txnAmt) : 0.0);
        amount.setText(Html.fromHtml(context.getString(R.string.amount, txnAmt)));

        String netTxnAmount = data.getValueFromTxnDetails(0, "netTransactionAmount");
        netTxnAmount = Utils.parseAmount(!TextUtils.isEmpty(netTxnAmount) && data.getStatus().
                equals("SUCCESS") ? Double.parseDouble(netTxnAmount) : 0.0);

        // Cash label: isPayable YES gives refunded for the transactionRefund API and paid
        // otherwise, and any other value gives collected. A first entry whose transaction_type is
        // MERCHANT_TRANSACTION, in any case, then overwrites it with the net_amount label. All
        // labels use the same net amount.
        if (data.getValueFromActivityMetaData("isPayable").equals("YES")) {
            if (data.getApiName().equals("transactionRefund")) {
                cashPaid.setText(Html.fromHtml(context.getString(R.string.cash_refunded, netTxnAmount)));

            } else {
                cashPaid.setText(Html.fromHtml(context.getString(R.string.cash_paid, netTxnAmount)));
            }
        } else {
            cashPaid.setText(Html.fromHtml(context.getString(R.string.cash_collected, netTxnAmount)));
        }
        if (data.getValueFromTxnDetails(0, "transaction_type").equalsIgnoreCase("MERCHANT_TRANSACTION"))
            cashPaid.setText(Html.fromHtml(context.getString(R.string.net_amount, netTxnAmount)));
    }

    /**
     * Takes charges and net amount from the activity metadata with no status check. The amount
     * field always shows zero, still passed through Utils.parseAmount so its format matches the
     * other fields.
     */
    public final void bindChargesSummary(ActivityInquiryResponse.ActivityInfoList item, TextView txnCharge, TextView cashPaid, TextView txnTotal) {
        String txnCharges = item.getValueFromActivityMetaData("charges");
        txnCharges = Utils.parseAmount(!TextUtils.isEmpty(txnCharges) ? Double.parseDouble(txnCharges) : 0.0);
        txnCharge.setText(Html.fromHtml(context.getString(R.string.txn_charges, txnCharges)));

        String txnAmt = item.getValueFromActivityMetaData("netTransactionAmount");
        txnAmt = Utils.parseAmount(!TextUtils.isEmpty(txnAmt) ? Double.parseDouble(txnAmt) : 0.0);

        if (item.getValueFromActivityMetaData("isPayable").equals("YES")) {
            cashPaid.setText(Html.fromHtml(context.getString(R.string.cash_paid, txnAmt)));
        } else {
            cashPaid.setText(Html.fromHtml(context.getString(R.string.cash_collected, txnAmt)));
        }
        txnAmt = "0.00";
        txnAmt = Utils.parseAmount(Double.parseDouble(txnAmt));
        txnTotal.setText(Html.fromHtml(context.getString(R.string.amount, txnAmt)));
    }

    /**
     * Like bindChargesSummary, but each metadata value counts only when the item status is
     * SUCCESS, and the amount field shows totalAmount instead of zero. Example: a FAIL item with
     * charges 5 shows charges, cash and amount all as the parseAmount form of 0.0.
     */
    public final void bindTotalSummary(ActivityInquiryResponse.ActivityInfoList item, TextView txnCharge, TextView cashPaid, TextView txnTotal) {
        String txnCharges = item.getValueFromActivityMetaData("charges");
        txnCharges = Utils.parseAmount(!TextUtils.isEmpty(txnCharges) && item.getStatus().equals(
                "SUCCESS") ? Double.parseDouble(txnCharges) : 0.0);
        txnCharge.setText(Html.fromHtml(context.getString(R.string.txn_charges, txnCharges)));

        String txnAmt = item.getValueFromActivityMetaData("netTransactionAmount");
        txnAmt = Utils.parseAmount(!TextUtils.isEmpty(txnAmt) && item.getStatus().equals(
                "SUCCESS") ? Double.parseDouble(txnAmt) : 0.0);

        if (item.getValueFromActivityMetaData("isPayable").equals("YES")) {
            cashPaid.setText(Html.fromHtml(context.getString(R.string.cash_paid, txnAmt)));
        } else {
            cashPaid.setText(Html.fromHtml(context.getString(R.string.cash_collected, txnAmt)));
        }

        txnAmt = item.getValueFromActivityMetaData("totalAmount");
        txnAmt = Utils.parseAmount(!TextUtils.isEmpty(txnAmt) && item.getStatus().equals(
                "SUCCESS") ? Double.parseDouble(txnAmt) : 0.0);
        txnTotal.setText(Html.fromHtml(context.getString(R.string.amount, txnAmt)));
    }

    /**
     * Adds one row per transaction entry, in list order. The reference label is visible on the
     * first row and INVISIBLE, keeping its space, on the others.
     */
    public final void addTxnDetailRows(ActivityInquiryResponse.ActivityInfoList data, LinearLayout linearLayout) {
        List<Map<String, String>> txnDetail = data.getTransactionDetails();
        if (txnDetail != null && txnDetail.size() > 0) {
            for (Map<String, String> ignored : txnDetail) {
                int index = txnDetail.indexOf(ignored);
                View viewEntry = LayoutInflater.from(context).inflate(R.layout.activity_inquiry_txns_item, null, false);
                String amt = data.getValueFromTxnDetails(index, "amount");
                String refNumber = data.getValueFromTxnDetails(index, "referenceNumber");
                String status = data.getValueFromTxnDetails(index, "status");
                if (txnDetail.indexOf(ignored) == 0) {
                    viewEntry.findViewById(R.id.textViewrefNoLabel).setVisibility(View.VISIBLE);
                } else {
                    viewEntry.findViewById(R.id.textViewrefNoLabel).setVisibility(View.INVISIBLE);
                }
                amt = Utils.parseAmount(amt);
                TextView refNo = (TextView) viewEntry.findViewById(butterknife.R.id.text2);
                // A single entry shows only its reference in textSingleRefNo and hides the amount
                // and text2 views. With more entries each row shows the amount with the rupee
                // symbol and its reference in text2. An empty reference shows as a dash.
                if (txnDetail.size() == 1) {
                    viewEntry.findViewById(R.id.text1).setVisibility(View.GONE);
                    viewEntry.findViewById(butterknife.R.id.text2).setVisibility(View.GONE);
                    TextView textViewSingle = (TextView) viewEntry.findViewById(R.id.textSingleRefNo);
                    textViewSingle.setText(!TextUtils.isEmpty(refNumber) ? refNumber : "-");
                    textViewSingle.setVisibility(View.VISIBLE);
                } else {
                    TextView amountText = (TextView) viewEntry.findViewById(R.id.text1);
                    amountText.setText(context.getString(R.string.rupees_with_indian_ruppee_symbol, amt));
                }
                refNo.setText(!TextUtils.isEmpty(refNumber) ? refNumber : "-");
                int icon = 0;
                // The entry's own status, not the item status, picks the icon: a check for SUCCESS
                // and a cross for any other value. It is drawn at the end of the reference text.
                if (status.equals("SUCCESS")) {
                    icon = R.drawable.ic_check_black_24dp;
                } else {
                    icon = R.drawable.ic_close_black_24dp;
                }
                if (icon > 0) {
                    refNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
                }
                linearLayout.addView(viewEntry);
            }
        }
    }

    /**
     * Adds one row with the metadata reference number and its label, hiding the amount and text2
     * views. With filterFailed true the row is added only when metadata status is SUCCESS; with
     * false it is always added.
     */
    public final void addReferenceRow(ActivityInquiryResponse.ActivityInfoList data, LinearLayout layout, boolean filterFailed) {
        String status =  data.getValueFromActivityMetaData("status");
        if(!filterFailed || (filterFailed && status.equals("SUCCESS"))) {
            View viewEntry = LayoutInflater.from(context).inflate(R.layout.activity_inquiry_txns_item, null, false);
            String refNumber = data.getValueFromActivityMetaData("referenceNumber");
            TextView textViewSingle = (TextView) viewEntry.findViewById(R.id.textSingleRefNo);
            textViewSingle.setText(!TextUtils.isEmpty(refNumber) ? refNumber : "-");
            textViewSingle.setVisibility(View.VISIBLE);
            viewEntry.findViewById(R.id.textViewrefNoLabel).setVisibility(View.VISIBLE);
            viewEntry.findViewById(R.id.text1).setVisibility(View.GONE);
            viewEntry.findViewById(butterknife.R.id.text2).setVisibility(View.GONE);
            layout.addView(viewEntry);
        }
    }
}
