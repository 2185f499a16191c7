/*
 * Shows wallet loads as four-line cards from the adapter's own copy of the list, which updateList
 * replaces as a whole. A tap packs the transaction's status, message, reference, date, amount,
 * charge and position into a Bundle and starts the status activity with it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.ui.activities.RazorPayWalletAccountStatusActivity;
import in.dravivo.network.response.RazorPayTransactionDetailsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallet loads through the payment gateway (Razorpay): type, date, amount, status and order
 * reference of each. A tap opens the status of that load; the list can be replaced with a filtered
 * one.
 */
public class RazorPayWalletAdapter extends RecyclerView.Adapter<RazorPayWalletAdapter.TxnViewHolder> {

    private final Context context;
    /**
     * A private copy: changes to the caller's list show only after updateList hands them in.
     */
    private final List<RazorPayTransactionDetailsResponse.TxnDetail> transactions = new ArrayList<>();

    /**
     * A null transactions list starts the adapter empty.
     */
    public RazorPayWalletAdapter(Context context, ArrayList<String> names, List<RazorPayTransactionDetailsResponse.TxnDetail> transactions) {
        this.context = context;
        if (transactions != null) {
            this.transactions.addAll(transactions);
        }
    }

    /** Shows the given transactions instead (e.g. those matching the search text). */
    public void updateList(List<RazorPayTransactionDetailsResponse.TxnDetail> filtered) {
        // Cleared before adding, so the new list replaces the old rather than extending it; a null
        // list leaves no rows.
        transactions.clear();
        if (filtered != null) {
            transactions.addAll(filtered);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TxnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TxnViewHolder(ListRowViews.card(context));
    }

    @Override
    public void onBindViewHolder(@NonNull TxnViewHolder holder, int position) {
        RazorPayTransactionDetailsResponse.TxnDetail txn = transactions.get(position);
        // Type and amount share the title line, two spaces apart; the amount goes through
        // ListRowViews.rupees.
        holder.title.setText(txn.getTransactionType() + "  " + ListRowViews.rupees(txn.getTransactionAmount()));
        holder.date.setText(ListRowViews.labelled("Date", txn.getTransactionDate()));
        holder.status.setText(ListRowViews.labelled("Status", txn.getTransactionStatus()));
        holder.reference.setText(ListRowViews.labelled("Reference", txn.getPartnerReferenceNo()));
        // The listener keeps the transaction bound here, while the position is read only when
        // tapped.
        holder.itemView.setOnClickListener(v -> openStatus(txn, holder.getAdapterPosition()));
    }

    /**
     * Every value goes in as a string taken straight from the response, so amount and charge are
     * the raw strings, not the rupee text shown on the card.
     */
    private void openStatus(RazorPayTransactionDetailsResponse.TxnDetail txn, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("TRANSACTION_STATUS", txn.getTransactionStatus());
        bundle.putString("TRANSACTION_MESSAGE", txn.getTransactionMessage());
        bundle.putString("REFERENCE_NUMBER", txn.getPartnerReferenceNo());
        bundle.putString("TXN_DATE", txn.getTransactionDate());
        bundle.putString("TXN_AMOUNT", txn.getTransactionAmount());
        bundle.putString("TXN_CHARGES", txn.getTransactionCharge());
        bundle.putInt("POSITION", position);
        Intent intent = new Intent(context, RazorPayWalletAccountStatusActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    static class TxnViewHolder extends RecyclerView.ViewHolder {
        final TextView title, date, status, reference;

        TxnViewHolder(@NonNull LinearLayout card) {
            super(card);
            title = ListRowViews.addLine(card, 15, true);
            date = ListRowViews.addLine(card, 14, false);
            status = ListRowViews.addLine(card, 14, false);
            reference = ListRowViews.addLine(card, 14, false);
        }
    }
}
