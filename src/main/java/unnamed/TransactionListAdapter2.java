/*
 * Shows transaction rows in a RecyclerView, with a text filter over payer handle, payer name,
 * amount and formatted date. It keeps two lists: allTransactions, filled only by setTransactions,
 * and transactions, the rows on screen, which the filter replaces with a matching subset. Tapping
 * a settled row opens a details dialog built from the row, while tapping a pending row records its
 * position in selectedPosition and asks the activity for a status inquiry. showInquiryDialog later
 * shows the inquiry result and writes it back through updateTransaction. setTransactions must run
 * before any filtering, since the filter reads allTransactions.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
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
import in.dravivo.merchant.ui.activities.ViewTransactionActivity;
import in.dravivo.network.response.StatusEnquiryResponse;

import java.util.ArrayList;
import java.util.List;

public class TransactionListAdapter2 extends RecyclerView.Adapter<TransactionListAdapter2.TransactionViewHolder> implements Filterable {

    /**
     * Rows currently shown, read by getItemCount and binding. After a filter it is the filter's
     * result list, which for a null query is the allTransactions object itself.
     */
    public List<StatusEnquiryResponse.TransactionDetails> transactions;
    /**
     * Unfiltered copy, set only by setTransactions; it stays null until then.
     */
    public List<StatusEnquiryResponse.TransactionDetails> allTransactions;
    public final ViewTransactionActivity activity;
    /**
     * Position of the pending row whose inquiry is in flight, -1 until a pending row is tapped.
     * showInquiryDialog writes its result to this index, so it must only be called after such a
     * tap.
     */
    public int selectedPosition = -1;
    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            List<StatusEnquiryResponse.TransactionDetails> results;
            if (charSequence != null) {
                results = filterTransactions(charSequence.toString());
                filterResults.values = results;
                filterResults.count = results.size();
            } else {
                filterResults.count = allTransactions.size();
                filterResults.values = allTransactions;
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // publishResults runs on the UI thread. With no match, the shown list becomes a fresh
            // empty list and the activity shows its no-transaction text.
            if (filterResults.count > 0) {
                activity.hideNoTxnText();
                transactions = (List<StatusEnquiryResponse.TransactionDetails>) filterResults.values;
                notifyDataSetChanged();
            } else {
                transactions = new ArrayList<>();
                notifyDataSetChanged();
                activity.showNoTxnText();
            }
        }
    };

    public TransactionListAdapter2(List<StatusEnquiryResponse.TransactionDetails> transactions, ViewTransactionActivity activity) {
        this.transactions = transactions;
        this.activity = activity;
    }

    /**
     * Case-insensitive substring match; the query must already be lower case, because only the
     * fields are lowered here. The date is matched in its displayed form: a stored time of
     * 14:30:00 becomes "02:30 pm", so the query "pm" matches every afternoon row. Each getter used
     * here must return non-null.
     */
    public final boolean matches(String query, StatusEnquiryResponse.TransactionDetails t) {
        String payerHandle = t.getPayerHandleValue().toLowerCase();
        String payerName = t.getPayerName().toLowerCase();
        String amount = t.getTransactionAmount().toLowerCase();
        String dateTime = DateUtils2.reformatDate(t.getTransactionDate(), "yyyy-MM-dd HH:mm:ss",
                "dd MMM yyyy hh:mm a").toLowerCase();
        return payerHandle.contains(query) || payerName.contains(query) || amount.contains(query) || dateTime.contains(query);
    }

    /**
     * Scans allTransactions in order, so the shown rows keep the full list's order. The query is
     * lowered once per row.
     */
    public final List<StatusEnquiryResponse.TransactionDetails> filterTransactions(String queryString) {
        List<StatusEnquiryResponse.TransactionDetails> filtered = new ArrayList<>();
        for (StatusEnquiryResponse.TransactionDetails txn : allTransactions) {
            if (matches(queryString.toLowerCase(), txn)) {
                filtered.add(txn);
            }
        }
        return filtered;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public int getItemCount() {
        // Counts the shown, possibly filtered list, not allTransactions.
        return transactions.size();
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        StatusEnquiryResponse.TransactionDetails data = transactions.get(position);
        if (data != null) {
            holder.mobileNumber.setText(data.getPayerHandleValue());
            // The name line is hidden when it would only repeat the handle.
            if (!data.getPayerHandleValue().equals(data.getPayerName())) {
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText(data.getPayerName());
            } else {
                holder.name.setVisibility(View.GONE);
            }
            String date = DateUtils2.reformatDate(data.getTransactionDate(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy hh:mm a");
            holder.dateTime.setText(date);
            // The amount is formatted through the rupees_in_bold string and rendered as HTML.
            holder.amount.setText(Html.fromHtml(activity.getResources().getString(R.string.rupees_in_bold, data.getTransactionAmount())));
            holder.icon.setImageResource(TxnRouter.getIconRes(data.getTransactionType()));
            String transactionStatus = data.getTransactionStatus();

            // Status matching here is case-sensitive. Only SUCCESS, FAIL, REJECTED and PENDING set
            // the icon; any other status leaves statusIcon and progressBar as the recycled holder
            // last had them.
            if (transactionStatus.equals("SUCCESS")) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.statusIcon.setImageResource(R.drawable.ic_sucess_circle_green);
                holder.statusIcon.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            } else if (transactionStatus.equals("FAIL") || transactionStatus.equals("REJECTED")) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.statusIcon.setImageResource(R.drawable.ic_fail_red);
                holder.statusIcon.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            } else if (transactionStatus.equals("PENDING")) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.statusIcon.setImageResource(R.drawable.ic_success_orange);
                holder.statusIcon.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            }
        }
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so layout params come from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_transaction_list_item, parent, false);
        return new TransactionViewHolder(activity, view);
    }

    /**
     * Inner class, so its click handling can read the adapter's transactions and set
     * selectedPosition.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView mobileNumber;
        public TextView name;
        public ImageView icon;
        public TextView amount;
        public final ViewTransactionActivity activity;
        public ImageView statusIcon;
        public TextView dateTime;
        public ProgressBar progressBar;

        public TransactionViewHolder(ViewTransactionActivity activity, View view) {
            super(view);
            this.activity = activity;
            mobileNumber = view.findViewById(R.id.textViewMobileNumber);
            name = view.findViewById(R.id.textViewName);
            amount = view.findViewById(R.id.textViewTxnAmount);
            icon = view.findViewById(R.id.imageViewTxnIcon);
            statusIcon = view.findViewById(R.id.imageViewStatus);
            dateTime = view.findViewById(R.id.textViewDateTime);
            progressBar = view.findViewById(R.id.progressBar);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A row tapped after the list changed but before it is laid out again has no position.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                handleItemClick(getAdapterPosition());
            }
        }

        /**
         * position indexes the shown list, which may be filtered.
         */
        public void handleItemClick(int position) {
            StatusEnquiryResponse.TransactionDetails data = transactions.get(position);
            String transactionStatus = data.getTransactionStatus();
            // Any status other than PENDING, in any case, opens the dialog straight from the row's
            // data; a pending row instead triggers a fresh status lookup.
            if (!transactionStatus.equalsIgnoreCase("PENDING")) {
                // show detailed txn info dialog

                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_activity_inquiry_info, null, false);

                // init dialog
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity)
                        .setCancelable(true)
                        .setView(dialogView);

                // init dialog views
                ImageView txnTypeImageView = dialogView.findViewById(R.id.imageViewTxnIcon);
                TextView title = dialogView.findViewById(R.id.textViewTxnName);
                TextView senderReceiverDesiption = dialogView.findViewById(R.id.textViewPersonDetails);
                TextView txnDetailsDescription = dialogView.findViewById(R.id.textViewtxnDetails);
                TextView refNumberView = dialogView.findViewById(R.id.refNo);
                TextView totalAmount = dialogView.findViewById(R.id.textView_amount);
                TextView txnDateTimeDisplayTextView = dialogView.findViewById(R.id.textViewDate);
                LinearLayout llCharges = dialogView.findViewById(R.id.l2);
                ImageView statusImageView = dialogView.findViewById(R.id.imageViewTxnStatus);

                // set dialog views
                llCharges.setVisibility(View.GONE);
                refNumberView.setVisibility(View.VISIBLE);
                txnTypeImageView.setImageResource(TxnRouter.getIconRes(data.getTransactionType()));
                title.setText(data.getTransactionType());

                // Overrides the raw type set just above: underscores become spaces and the text is
                // lowered, so COLLECT_VIA_UPI shows as "collect via upi".
                title.setText(data.getTransactionType().replace("_", " ").toLowerCase());
                // Shows the name alone when it equals the handle, otherwise "name (handle)".
                if (data.getPayerName().equals(data.getPayerHandleValue())) {
                    senderReceiverDesiption.setText(data.getPayerName());
                } else {
                    senderReceiverDesiption.setText(data.getPayerName() + " (" + data.getPayerHandleValue() + ")");
                }
                String details = activity.getResources().getString(R.string.txn_details, data.getTransactionNarration());
                // The whole formatted string, narration included, is lower-cased before HTML
                // parsing.
                txnDetailsDescription.setText(Html.fromHtml(details.toLowerCase()));
                refNumberView.setText(Html.fromHtml(activity.getResources().getString(R.string.ref_number, data.getDravivoReferenceNo())));
                totalAmount.setText(Html.fromHtml(activity.getResources().getString(R.string.amount, data.getTransactionAmount())));
                // The dialog uses a short 24-hour date, unlike the list row: a stored 14:30:00 is
                // shown as 14:30.
                String txnDateTime = DateUtils2.reformatDate(data.getTransactionDate(), "yyyy-MM-dd HH:mm:ss", "dd/MM/yy HH:mm");
                txnDateTimeDisplayTextView.setText(Html.fromHtml(activity.getResources().getString(R.string.date_time, txnDateTime)));

                // Unlike onBindViewHolder, these checks ignore case.
                if (transactionStatus.equalsIgnoreCase("SUCCESS")) {
                    statusImageView.setImageResource(R.drawable.ic_sucess_circle_green);
                    statusImageView.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));

                } else if (transactionStatus.equalsIgnoreCase("FAIL") || transactionStatus.equalsIgnoreCase("REJECTED")) {
                    statusImageView.setImageResource(R.drawable.ic_fail_red);
                    statusImageView.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));

                } else if (transactionStatus.equalsIgnoreCase("PENDING")) {
                    statusImageView.setImageResource(R.drawable.ic_success_orange);
                    statusImageView.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
                }

                // handle dismiss button action on dialog
                dialogBuilder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                // show dialog
                AlertDialog dialog = dialogBuilder.create();
                dialog.show();
            } else {
                // make status inquiry api call
                selectedPosition = position;
                activity.showProgress();
                // The inquiry is keyed by the row's reference, with "BY-REFERENCE" passed to the
                // activity as the lookup mode.
                activity.fetchStatusInquiryData(activity.getDefaultStatusInquiryRequestByReference(data), "BY-REFERENCE");
            }
        }
    }

    /**
     * Shows an inquiry result in the same dialog layout as a tapped row, then writes it into the
     * row at selectedPosition. Only the first entry of getTxnDetails is used, so that list must be
     * non-empty.
     */
    public void showInquiryDialog(StatusEnquiryResponse response){
        StatusEnquiryResponse.TransactionDetails data = response.getTxnDetails().get(0);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_activity_inquiry_info, null, false);

        // init dialog
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity)
                .setCancelable(true)
                .setView(dialogView);

        // init dialog views
        ImageView txnTypeImageView = dialogView.findViewById(R.id.imageViewTxnIcon);
        TextView title = dialogView.findViewById(R.id.textViewTxnName);
        TextView senderReceiverDesiption = dialogView.findViewById(R.id.textViewPersonDetails);
        TextView txnDetailsDescription = dialogView.findViewById(R.id.textViewtxnDetails);
        TextView refNumberView = dialogView.findViewById(R.id.refNo);
        TextView totalAmount = dialogView.findViewById(R.id.textView_amount);
        TextView txnDateTimeDisplayTextView = dialogView.findViewById(R.id.textViewDate);
        LinearLayout llCharges = dialogView.findViewById(R.id.l2);
        ImageView statusImageView = dialogView.findViewById(R.id.imageViewTxnStatus);

        // set dialog views
        llCharges.setVisibility(View.GONE);
        refNumberView.setVisibility(View.VISIBLE);
        txnTypeImageView.setImageResource(TxnRouter.getIconRes(data.getTransactionType()));
        // Unlike handleItemClick, the raw type stays as the title, except COLLECT_VIA_UPI, which
        // gets its own wording.
        title.setText(data.getTransactionType());

        if(data.getTransactionType().equalsIgnoreCase("COLLECT_VIA_UPI")){
            title.setText("collect via UPI");
        }

        if (data.getPayerName().equals(data.getPayerHandleValue())) {
            senderReceiverDesiption.setText(data.getPayerName());
        } else {
            senderReceiverDesiption.setText(data.getPayerName() + " (" + data.getPayerHandleValue() + ")");
        }
        String details = activity.getResources().getString(R.string.txn_details, data.getTransactionNarration());
        txnDetailsDescription.setText(Html.fromHtml(details.toLowerCase()));
        refNumberView.setText(Html.fromHtml(activity.getResources().getString(R.string.ref_number, data.getDravivoReferenceNo())));
        totalAmount.setText(Html.fromHtml(activity.getResources().getString(R.string.amount, data.getTransactionAmount())));
        String txnDateTime = DateUtils2.reformatDate(data.getTransactionDate(), "yyyy-MM-dd HH:mm:ss", "dd/MM/yy HH:mm");
        txnDateTimeDisplayTextView.setText(Html.fromHtml(activity.getResources().getString(R.string.date_time, txnDateTime)));

        String transactionStatus = data.getTransactionStatus();
        if (transactionStatus.equalsIgnoreCase("SUCCESS")) {
            statusImageView.setImageResource(R.drawable.ic_sucess_circle_green);
            statusImageView.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));

        } else if (transactionStatus.equalsIgnoreCase("FAIL") || transactionStatus.equalsIgnoreCase("REJECTED")) {
            statusImageView.setImageResource(R.drawable.ic_fail_red);
            statusImageView.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));

        } else if (transactionStatus.equalsIgnoreCase("PENDING")) {
            statusImageView.setImageResource(R.drawable.ic_success_orange);
            statusImageView.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        }

        // handle dismiss button action on dialog
        dialogBuilder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        // show dialog
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        // hide progress view of previous running api call
        activity.hideProgress();

        // Replaces the tapped pending row with the inquiry result so its status icon is redrawn.
        // The row index comes from the earlier tap, not from the response.
        updateTransaction(selectedPosition, data);
    }

    /**
     * Copies the argument into two separate lists, so a later filter can swap the shown list
     * without touching the full one. A null or empty argument leaves both lists empty; the whole
     * list is then redrawn.
     */
    public void setTransactions(List<StatusEnquiryResponse.TransactionDetails> transactions) {
        this.transactions = new ArrayList<>();
        allTransactions = new ArrayList<>();
        if (transactions != null && transactions.size() > 0) {
            this.transactions.addAll(transactions);
            allTransactions.addAll(transactions);
        }
        notifyDataSetChanged();
    }

    /**
     * pos must be a valid index in the shown list, or set throws IndexOutOfBoundsException. The
     * row is notified, so it is rebound with the new data. The full-list lookup relies on
     * TransactionDetails.equals.
     */
    public void updateTransaction(int pos, StatusEnquiryResponse.TransactionDetails transaction) {
        StatusEnquiryResponse.TransactionDetails previous = transactions.set(pos, transaction);
        notifyItemChanged(pos);
        // the shown list may be filtered, so look up the same entry in the full list
        int fullIndex = allTransactions.indexOf(previous);
        // indexOf returns -1 when previous is no longer in the full list. For example, when the
        // shown list is the allTransactions object itself, the set above has already replaced it
        // there.
        if (fullIndex >= 0) {
            allTransactions.set(fullIndex, transaction);
        }
    }

    /**
     * Single-callback interface; nothing in this adapter calls it.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }
}
