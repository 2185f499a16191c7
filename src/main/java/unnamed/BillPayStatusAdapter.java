/*
 * Shows bill-payment status enquiry results as RecyclerView rows, one per entry in the list given
 * to the constructor. onCreateViewHolder inflates a row, and the view holder caches that row's
 * text and image views. onBindViewHolder fills those views from the entry at that position, picks
 * one of three status stylings, formats the amount and sets a click listener. A click reaches the
 * owning screen only when the adapter's context is a BillPayStatusEnquiryDetailActivity. The
 * listener uses the static accessors at the end: it first builds an analytics map through
 * trackClick and trackEvent, then passes the entry's reference number to that activity.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.BillPayStatusEnquiryDetailActivity;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;
import in.dravivo.network.response.BillPayStatusEnquiryModelResponse;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class BillPayStatusAdapter extends RecyclerView.Adapter<BillPayStatusAdapter.BillPayStatusViewHolder> {
    /**
     * Used for resource lookups while binding. When it is a BillPayStatusEnquiryDetailActivity, it
     * also receives row clicks.
     */
    public final Context context;
    /**
     * Entries in display order; position n of the RecyclerView binds billList.get(n).
     */
    public final List<BillPayStatusEnquiryModelResponse.Response> billList;

    /**
     * Holds a row's views, looked up once per inflated row so that binding does not search the
     * layout again.
     */
    public static class BillPayStatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;
        public final TextView dateText;
        public final TextView valueText;
        public final TextView billerNameText;
        public final TextView amountText;
        public ImageView statusIcon;
        public TextView statusText;
        public final TextView categoryText;

        /**
         * Each lookup expects its id inside activity_bill_pay_status_row; findViewById returns
         * null for an id it cannot find, and the first setText on that field then throws.
         */
        public BillPayStatusViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.txt_date_value);
            valueText = itemView.findViewById(R.id.txt_value);
            billerNameText = itemView.findViewById(R.id.biller_name);
            amountText = itemView.findViewById(R.id.textView_amount);
            statusIcon = itemView.findViewById(R.id.txn_status);
            statusText = itemView.findViewById(R.id.status_text_view);
            categoryText = itemView.findViewById(R.id.biller_category_value);
        }

        /**
         * These static accessors are how onBindViewHolder reaches the holder's final text views.
         */
        public static TextView getAmountText(BillPayStatusViewHolder holder) {
            return holder.amountText;
        }

        public static TextView getCategoryText(BillPayStatusViewHolder holder) {
            return holder.categoryText;
        }

        public static TextView getBillerNameText(BillPayStatusViewHolder holder) {
            return holder.billerNameText;
        }

        public static TextView getDateText(BillPayStatusViewHolder holder) {
            return holder.dateText;
        }

        public static TextView getValueText(BillPayStatusViewHolder holder) {
            return holder.valueText;
        }
    }

    public BillPayStatusAdapter(Context context, List<BillPayStatusEnquiryModelResponse.Response> billList) {
        this.context = context;
        this.billList = billList;
    }

    @Override
    public BillPayStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; passing
        // parent still lets the row's layout params be resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_bill_pay_status_row, parent, false);
        return new BillPayStatusViewHolder(view);
    }

    /**
     * Collects the biller, transaction type, reference id, amount and the current
     * NewWelcomeFragment.balance into a key-value map; trackClick calls it with item set to "BILL
     * PAYMENTS STATUS ENQUIRY".
     */
    public final void trackEvent(String item, String itemId, String option, Float itemPrice) {
        HashMap<String, Object> billPayEventValue = new HashMap<>();
        billPayEventValue.put("Biller", itemId);
        billPayEventValue.put("Transaction Type", item);
        billPayEventValue.put("Transaction Id", option);
        billPayEventValue.put("Transaction Value", itemPrice);
        billPayEventValue.put("Wallet Balance", NewWelcomeFragment.balance);
    }

    @Override
    public void onBindViewHolder(@NonNull BillPayStatusViewHolder holder, final int position) {
        // When the list is null, nothing in the row is bound.
        if (billList != null) {
            BillPayStatusViewHolder.getBillerNameText(holder).setText("Biller Name : " + billList.get(position).getPartnerService());
            BillPayStatusViewHolder.getCategoryText(holder).setText("Biller Category : " + billList.get(position).getBillCategory());
            String trxDateTime = billList.get(position).getTransactionDateTime();
            BillPayStatusViewHolder.getDateText(holder).setText(trxDateTime);
            // Fetched once per bind and placed in front of the formatted amount below.
            String rupee = context.getResources().getString(R.string.rupees_symbol);
            // A null reference number falls back to a string resource rather than showing the text
            // "null".
            if (billList.get(position).getDravivoReferenceNumber() == null) {
                BillPayStatusViewHolder.getValueText(holder).setText(R.string.not_available_txn_id);
            } else {
                BillPayStatusViewHolder.getValueText(holder).setText(billList.get(position).getDravivoReferenceNumber());
            }
            // Status matching ignores case, so "success" and "Success" both get the green styling.
            // Any status other than SUCCESS, FAILED or PENDING also gets the success styling,
            // while still showing its own text.
            if (billList.get(position).getTransactionStatus().equalsIgnoreCase("SUCCESS")) {
                showSuccessStatus(context, holder, billList.get(position).getTransactionStatus());
            } else if (billList.get(position).getTransactionStatus().equalsIgnoreCase("FAILED")) {
                showFailedStatus(context, holder, billList.get(position).getTransactionStatus());
            } else if (billList.get(position).getTransactionStatus().equalsIgnoreCase("PENDING")) {
                showPendingStatus(context, holder, billList.get(position).getTransactionStatus());
            } else {
                showSuccessStatus(context, holder, billList.get(position).getTransactionStatus());
            }

            // With no amount the amount text is cleared, so a recycled row does not keep the
            // amount it had before.
            if (billList.get(position).getTransactionAmount() != null) {
                // The amount is converted through its string form into a double, and DecimalFormat
                // "0.00" always writes two decimals. For example, 150.5 is shown as the rupee
                // symbol followed by 150.50, and 7 as 7.00.
                double amountValue = Double.parseDouble(String.valueOf(billList.get(position).getTransactionAmount()));
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                BillPayStatusViewHolder.getAmountText(holder).setText(rupee + decimalFormat.format(amountValue));
            } else {
                BillPayStatusViewHolder.getAmountText(holder).setText("");
            }

            // Each bind sets a new listener, replacing the one a recycled row had. The listener
            // captures this bind's position and reads the entry at that index when clicked.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With any other kind of context, the click does nothing.
                    if (getContext(BillPayStatusAdapter.this) instanceof BillPayStatusEnquiryDetailActivity) {
                        // Tracking runs before the activity callback. The reference number passed
                        // on may be null, as the earlier null check allows.
                        trackClick(BillPayStatusAdapter.this, "BILL PAYMENTS STATUS ENQUIRY", getBills(BillPayStatusAdapter.this).get(position).getPartnerService(), getBills(BillPayStatusAdapter.this).get(position).getDravivoReferenceNumber(), getBills(BillPayStatusAdapter.this).get(position).getTransactionAmount());
                        ((BillPayStatusEnquiryDetailActivity) getContext(BillPayStatusAdapter.this)).onItemClicked(getBills(BillPayStatusAdapter.this).get(position).getDravivoReferenceNumber());
                    }
                }
            });
        }
    }

    /**
     * The three status helpers differ only in icon and text colour; all share the same rounded
     * background and show the status text as given.
     */
    public final void showSuccessStatus(final Context context, BillPayStatusViewHolder holder, String txnStatus) {
        holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.rounded_tv_green));
        holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_sucess_circle_green));
        holder.statusText.setTextColor(context.getResources().getColor(R.color.success_green_dark));
        holder.statusText.setText(txnStatus);
    }

    public final void showPendingStatus(final Context context, BillPayStatusViewHolder holder, String txnStatus) {
        holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.rounded_tv_green));
        holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_warning__circle_brown));
        holder.statusText.setTextColor(context.getResources().getColor(R.color.airtel_pending_dark));
        holder.statusText.setText(txnStatus);
    }

    public final void showFailedStatus(final Context context, BillPayStatusViewHolder holder, String txnStatus) {
        holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.rounded_tv_green));
        holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cross_circle_red));
        holder.statusText.setTextColor(context.getResources().getColor(R.color.cms_failed_txt_color));
        holder.statusText.setText(txnStatus);
    }

    /**
     * Static accessors used by the anonymous click listener to reach the adapter's list and
     * context.
     */
    public static List<BillPayStatusEnquiryModelResponse.Response> getBills(BillPayStatusAdapter adapter) {
        return adapter.billList;
    }

    public static Context getContext(BillPayStatusAdapter adapter) {
        return adapter.context;
    }

    public static void trackClick(BillPayStatusAdapter adapter, String item, String itemId, String option, Float itemPrice) {
        adapter.trackEvent(item, itemId, option, itemPrice);
    }

    @Override
    public int getItemCount() {
        // The row count is the list size at the moment RecyclerView asks.
        return billList.size();
    }
}
