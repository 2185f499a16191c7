/*
 * Lists the Tata AIG transactions of a refund response as cards built in code: a bold title, then
 * amount, date, status and reference lines. Each bind attaches a click listener. When the context
 * is a TataAIGFetchPDFActivity, the listener passes the row's position to its onItemCLicked; with
 * any other context, taps do nothing. The list is held by reference, and a null list shows no
 * rows.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.ui.activities.TataAIGFetchPDFActivity;
import in.dravivo.network.response.AIGRefundResponse;

import java.util.ArrayList;

/**
 * The Tata AIG policy purchases whose policy document can be fetched: date, narration, amount,
 * status and reference of each. A tap fetches that policy document on the screen.
 */
public class TransactionListAdapter3 extends RecyclerView.Adapter<TransactionListAdapter3.TxnViewHolder> {

    private final Context context;
    private final ArrayList<AIGRefundResponse.TransactionDetails> transactions;

    public TransactionListAdapter3(Context context, ArrayList<AIGRefundResponse.TransactionDetails> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @NonNull
    @Override
    public TxnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cards are built from the adapter's own context, not from the parent's.
        return new TxnViewHolder(ListRowViews.card(context));
    }

    @Override
    public void onBindViewHolder(@NonNull TxnViewHolder holder, int position) {
        // The position is read when the tap happens rather than captured at bind time, so a row
        // that has moved since binding reports where it is now.
        holder.itemView.setOnClickListener(v -> {
            if (context instanceof TataAIGFetchPDFActivity) {
                ((TataAIGFetchPDFActivity) context).onItemCLicked(holder.getAdapterPosition());
            }
        });
        AIGRefundResponse.TransactionDetails txn = transactions.get(position);
        // The narration is the title. When it is null, the transaction type is used instead.
        holder.title.setText(txn.getTransactionNarration() != null ? txn.getTransactionNarration() : txn.getTransactionType());
        holder.amount.setText(ListRowViews.labelled("Amount", ListRowViews.rupees(txn.getTransactionAmount())));
        holder.date.setText(ListRowViews.labelled("Date", txn.getTransactionDate()));
        holder.status.setText(ListRowViews.labelled("Status", txn.getTransactionStatus()));
        holder.reference.setText(ListRowViews.labelled("Reference", txn.getDravivoRefNo()));
    }

    @Override
    public int getItemCount() {
        return transactions == null ? 0 : transactions.size();
    }

    static class TxnViewHolder extends RecyclerView.ViewHolder {
        final TextView title, amount, date, status, reference;

        TxnViewHolder(@NonNull LinearLayout card) {
            super(card);
            title = ListRowViews.addLine(card, 16, true);
            amount = ListRowViews.addLine(card, 14, false);
            date = ListRowViews.addLine(card, 14, false);
            status = ListRowViews.addLine(card, 14, false);
            reference = ListRowViews.addLine(card, 14, false);
        }
    }
}
