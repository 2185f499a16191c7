/*
 * Shows a transaction history as cards built in code by ListRowViews. Each card has a bold title
 * of type and amount, then status, end time and transaction id lines. setTransactions copies the
 * given list into the adapter's own list and redraws every row, so the rows stay as they are until
 * it is called again.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.network.response.TxnHistoryResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The transactions of a transaction history: type, amount, status, time and id of each.
 */
public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.TxnViewHolder> {

    /**
     * Starts empty, so the adapter shows no rows before the first setTransactions.
     */
    private final List<TxnHistoryResponse.Transaction> transactions = new ArrayList<>();

    public TransactionHistoryAdapter() {
    }

    public void setTransactions(List<TxnHistoryResponse.Transaction> transactions) {
        this.transactions.clear();
        // A null list leaves the rows empty rather than failing.
        if (transactions != null) {
            this.transactions.addAll(transactions);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TxnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TxnViewHolder(ListRowViews.card(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull TxnViewHolder holder, int position) {
        TxnHistoryResponse.Transaction txn = transactions.get(position);
        holder.title.setText(txn.getTransactionType() + "  " + ListRowViews.rupees(txn.getAmount()));
        holder.status.setText(ListRowViews.labelled("Status", txn.getStatus()));
        // The date line shows the transaction's end time.
        holder.time.setText(ListRowViews.labelled("Date", txn.getTxnEndTime()));
        holder.id.setText(ListRowViews.labelled("Transaction ID", txn.getTxnId()));
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    static class TxnViewHolder extends RecyclerView.ViewHolder {
        final TextView title, status, time, id;

        TxnViewHolder(@NonNull LinearLayout card) {
            super(card);
            title = ListRowViews.addLine(card, 15, true);
            status = ListRowViews.addLine(card, 14, false);
            time = ListRowViews.addLine(card, 14, false);
            id = ListRowViews.addLine(card, 14, false);
        }
    }
}
