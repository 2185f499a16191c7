/*
 * Lists cash collection transactions as cards built in code: a bold title of partner and total
 * amount, then date, status and reference lines. submitList copies the given list and redraws all
 * rows. Taps reach the screen only when the adapter's context implements
 * OnTransactionSelectedListener; otherwise they do nothing.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.network.response.CmsTransactionEnquiryResponse;

import java.util.ArrayList;
import java.util.Date;

/**
 * A customer's cash collection (CMS) transactions: partner and amount, date, status and reference
 * of each; a tap hands the transaction to the screen, an {@link OnTransactionSelectedListener}.
 */
public class TransactionListAdapter7 extends RecyclerView.Adapter<TransactionListAdapter7.TxnViewHolder> {

    /** Told which transaction was tapped. */
    public interface OnTransactionSelectedListener {
        void onTransactionSelected(CmsTransactionEnquiryResponse.Transaction transaction);
    }

    private final Context context;
    /**
     * The adapter's own list, empty until submitList is called, so nothing is shown before then.
     */
    private final ArrayList<CmsTransactionEnquiryResponse.Transaction> transactions = new ArrayList<>();

    public TransactionListAdapter7(Context context) {
        this.context = context;
    }

    /**
     * Replaces every row at once. A null list clears the rows.
     */
    public void submitList(ArrayList<CmsTransactionEnquiryResponse.Transaction> list) {
        transactions.clear();
        if (list != null) {
            transactions.addAll(list);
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
        CmsTransactionEnquiryResponse.Transaction txn = transactions.get(position);
        // The partner name is preferred. The partner field is used when the name is null.
        String partner = txn.getPartnerName() != null ? txn.getPartnerName() : txn.getPartner();
        holder.title.setText(partner + "  " + ListRowViews.rupees(txn.getTotalAmount()));
        // The time is read as milliseconds since the epoch and shown as day/month/year with a
        // 24-hour hour:minute. A null time passes null to labelled.
        holder.date.setText(ListRowViews.labelled("Date", txn.getTxnDateTime() == null ? null
                : DateFormat.format("dd/MM/yyyy HH:mm", new Date(txn.getTxnDateTime()))));
        holder.status.setText(ListRowViews.labelled("Status", txn.getTransactionStatus()));
        holder.reference.setText(ListRowViews.labelled("Reference", txn.getDravivoReferenceNumber()));
        // The listener captures the transaction bound here, so a tap reports that object. It is
        // set again on each bind, replacing the listener from the row's previous use.
        holder.itemView.setOnClickListener(v -> {
            if (context instanceof OnTransactionSelectedListener) {
                ((OnTransactionSelectedListener) context).onTransactionSelected(txn);
            }
        });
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
