/*
 * RecyclerView adapter that lists balance-account transactions, one row per entry, inflated from a
 * shared item layout. Binding fills each row with the amount after the currency symbol, the
 * settlement mode, a reformatted date and the reference number, then picks a pending, success or
 * failed badge from the status and mode strings. Tapping a row starts ManageAccountStatusActivity
 * with that transaction's fields as extras. The list is held by reference, and setTransactions
 * replaces its contents in place before refreshing every row.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.ManageAccountStatusActivity;
import in.dravivo.network.response.ManageBalanceAccountResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TxnListAdapter extends RecyclerView.Adapter<TxnListAdapter.TxnViewHolder> {

    /**
     * setTransactions calls clear and addAll on this list, so it must be mutable, and the caller's
     * list object changes with it.
     */
    public List<ManageBalanceAccountResponse.TxnDetail> transactions;
    public ArrayList<String> labels;
    public final Context context;

    public TxnListAdapter(Context context, ArrayList<String> labels, List<ManageBalanceAccountResponse.TxnDetail> transactions) {
        this.context = context;
        this.labels = labels;
        this.transactions = transactions;
    }

    /**
     * Looks up the row's views once per inflated row, so rebinding a recycled row needs no further
     * findViewById calls.
     */
    public static class TxnViewHolder extends RecyclerView.ViewHolder {
        public final TextView referenceText;
        public final TextView modeText;
        public final ImageView statusIcon;
        public final TextView statusText;
        /**
         * Captures the layout's original status text colors so a success row can restore them
         * after a recycled row was tinted for pending or failed.
         */
        final ColorStateList defaultStatusTextColors;
        public final TextView dateText;
        public TextView amountText;
        public TextView tertiaryText;
        public TextView secondaryText;

        public TxnViewHolder(View itemView) {
            super(itemView);
            modeText = itemView.findViewById(R.id.mode_value_text_view);
            referenceText = itemView.findViewById(R.id.reff_number_text_view);
            dateText = itemView.findViewById(R.id.date_time_text_view);
            amountText = itemView.findViewById(R.id.textView_amount);
            statusIcon = itemView.findViewById(R.id.txn_status);
            statusText = itemView.findViewById(R.id.status_text_view);
            defaultStatusTextColors = statusText.getTextColors();

        }

    }

    @Override
    public TxnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        view = inflater.inflate(R.layout.manage_account_list_item, parent, false);
        return new TxnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TxnViewHolder holder, int position) {
        String currency = context.getResources().getString(R.string.rupees_symbol);

        // The incoming date must match "yyyy-MM-dd HH:mm:ss.S"; a parsed date is shown as
        // day-month-year with a 12-hour time and an AM/PM marker, with two spaces between date and
        // time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
        Date formatedDate = null;
        try {
            formatedDate = sdf.parse(transactions.get(position).getTransactionDate());
        } catch (ParseException e) {
            // an unparsable date leaves formatedDate null and the raw text is shown
        }
        String format = formatedDate != null
                ? new SimpleDateFormat("dd-MM-yyyy  hh:mm a").format(formatedDate)
                : transactions.get(position).getTransactionDate();

        // The amount string follows the currency symbol directly, with no space or number
        // formatting.
        holder.amountText.setText(currency + transactions.get(position).getTransactionAmount());
        holder.modeText.setText(transactions.get(position).getSettlementMode());
        holder.dateText.setText(format);
        holder.referenceText.setText(transactions.get(position).getDravivoReferenceNo());

        // All comparisons ignore case. A PENDING status counts as pending only with the TO_BANK
        // mode; PENDING with any other mode matches no later branch and gets the failed badge.
        if (transactions.get(position).getTransactionStatus().equalsIgnoreCase("PENDING")
                && transactions.get(position).getSettlementMode().equalsIgnoreCase("TO_BANK")) {

            showPendingStatus(context, holder, transactions.get(position).getTransactionStatus());

        } else if (transactions.get(position).getTransactionStatus().equalsIgnoreCase("SUCCESS")) {

            showSuccessStatus(context, holder, transactions.get(position).getTransactionStatus());

        } else if (transactions.get(position).getTransactionStatus().equalsIgnoreCase("NEFT INITIATED")) {

            showPendingStatus(context, holder, transactions.get(position).getTransactionStatus());

        } else {
            // Any status not matched above, including an unknown one, is shown as failed.
            showFailedStatus(context, holder, transactions.get(position).getTransactionStatus());

        }

        // A new listener is set on every bind, replacing the one a recycled row carried, and it
        // captures the position given at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ManageAccountStatusActivity.class);

                Bundle bundle = new Bundle();
                ArrayList<String> arrayList = new ArrayList<String>();
                // Every pass writes the same keys from the tapped row's position, so the extras
                // hold only that transaction, whatever the list size.
                for (int i = 0; i < transactions.size(); i++) {
                    bundle.putString("TRANSACTION_STATUS", transactions.get(position).getTransactionStatus());
                    bundle.putString("TRANSACTION_MESSAGE", transactions.get(position).getTransactionMessage());
                    bundle.putInt("POSITION", position);
                    bundle.putString("TXN_DATE", transactions.get(position).getTransactionDate());
                    bundle.putString("TXN_SETTELED_MODE", transactions.get(position).getSettlementMode());
                    bundle.putString("TXN_AMOUNT", transactions.get(position).getTransactionAmount());
                    bundle.putString("TXN_CHARGES", transactions.get(position).getTransactionCharge());
                    bundle.putString("REFERENCE_NUMBER", transactions.get(position).getDravivoReferenceNo());

                    intent.putExtras(bundle);
                }
                context.startActivity(intent);
            }
        });
    }

    /**
     * Failed badge: red rounded background, red cross icon, the failed text color and the failed
     * label from resources.
     */
    public final void showFailedStatus(Context context, TxnViewHolder holder, String status) {
        holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.rounded_tv_red));
        holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cross_circle_red));
        holder.statusText.setTextColor(context.getResources().getColor(R.color.cms_failed_txt_color));
        holder.statusText.setText(context.getResources().getString(R.string.airtel_cms_status_failed));
    }

    /**
     * Pending badge, used both for PENDING to bank and for NEFT INITIATED: brown background, brown
     * warning icon, pending color and label.
     */
    public final void showPendingStatus(Context context, TxnViewHolder holder, String status) {
        holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.rounded_tv_brown));
        holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_warning__circle_brown));
        holder.statusText.setTextColor(context.getResources().getColor(R.color.airtel_pending_dark));
        holder.statusText.setText(context.getResources().getString(R.string.airtel_cms_status_pending));
    }

    public final void showSuccessStatus(Context context, TxnViewHolder holder, String status) {
        holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.rounded_tv_green));
        holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_sucess_circle_green));
        // Uses the colors saved in the holder instead of a resource color, which undoes the
        // pending or failed tint left on a reused row.
        holder.statusText.setTextColor(holder.defaultStatusTextColors);
        holder.statusText.setText(context.getResources().getString(R.string.airtel_cms_status_success));
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public void setTransactions(List<ManageBalanceAccountResponse.TxnDetail> txnDetails) {
        // If txnDetails is the same list object as transactions, clear empties it first and addAll
        // then adds nothing, leaving no rows.
        transactions.clear();
        transactions.addAll(txnDetails);
        // Rebinds every visible row, since no per-item change is reported.
        notifyDataSetChanged();

    }
}
