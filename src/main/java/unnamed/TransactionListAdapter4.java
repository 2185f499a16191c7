package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.network.response.AccountStatementResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The agent's account statement, page by page: narration and amount, date and time, closing
 * balance and reference of each entry; a tap asks the listener to show the entry's details.
 */
public class TransactionListAdapter4 extends RecyclerView.Adapter<TransactionListAdapter4.RowViewHolder> {

    private final Context context;
    private final List<AccountStatementResponse.TransactionsList> rows = new ArrayList<>();
    private final ActionListener listener;

    public TransactionListAdapter4(Context context, List<AccountStatementResponse.TransactionsList> rows, ActionListener listener) {
        this.context = context;
        this.listener = listener;
        if (rows != null) {
            this.rows.addAll(rows);
        }
    }

    /** Empties the list, e.g. before a new search. */
    public void clearItems() {
        rows.clear();
        notifyDataSetChanged();
    }

    /**
     * Puts a page of rows at its offset: rows from the offset on are replaced, so offset 0 starts
     * the list again and a later page is appended.
     */
    public void updateItems(List<AccountStatementResponse.TransactionsList> page, int offset) {
        int keep = Math.max(0, Math.min(offset, rows.size()));
        while (rows.size() > keep) {
            rows.remove(rows.size() - 1);
        }
        if (page != null) {
            rows.addAll(page);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowViewHolder(ListRowViews.card(context));
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        AccountStatementResponse.TransactionsList row = rows.get(position);
        holder.title.setText(row.getNarration() + "  " + ListRowViews.rupees(row.getTxnAmount()));
        holder.line1.setText(ListRowViews.labelled("Date", row.getTxnDate() + " " + (row.getTxnTime() != null ? row.getTxnTime() : "")));
        holder.line2.setText(ListRowViews.labelled("Closing balance", ListRowViews.rupees(String.format(java.util.Locale.ENGLISH, "%.2f", row.getClosingBalance()))));
        holder.line3.setText(ListRowViews.labelled("Reference", row.getTransactionReferenceNumber()));
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onClick(adapterPosition, rows.get(adapterPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowViewHolder extends RecyclerView.ViewHolder {
        final TextView title, line1, line2, line3;

        RowViewHolder(@NonNull LinearLayout card) {
            super(card);
            title = ListRowViews.addLine(card, 15, true);
            line1 = ListRowViews.addLine(card, 14, false);
            line2 = ListRowViews.addLine(card, 14, false);
            line3 = ListRowViews.addLine(card, 14, false);
        }
    }
}
