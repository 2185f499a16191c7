package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list loaded page by page, one card a row: a title and three lines, which the subclass fills;
 * a tap hands the row to the subclass.
 */
public abstract class PagedCardAdapter<T> extends RecyclerView.Adapter<PagedCardAdapter.RowViewHolder> {

    private final Context context;
    private final List<T> rows = new ArrayList<>();

    protected PagedCardAdapter(Context context, List<T> rows) {
        this.context = context;
        if (rows != null) {
            this.rows.addAll(rows);
        }
    }

    /** Empties the list, e.g. before a new search. */
    public void clear() {
        rows.clear();
        notifyDataSetChanged();
    }

    /**
     * Puts a page of rows at its offset: rows from the offset on are replaced, so offset 0 starts
     * the list again and a later page is appended.
     */
    public void addItems(List<T> page, int offset) {
        int keep = Math.max(0, Math.min(offset, rows.size()));
        while (rows.size() > keep) {
            rows.remove(rows.size() - 1);
        }
        if (page != null) {
            rows.addAll(page);
        }
        notifyDataSetChanged();
    }

    protected abstract void bind(RowViewHolder holder, T row);

    protected abstract void onRowClicked(int position, T row);

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowViewHolder(ListRowViews.card(context));
    }

    @Override
    public void onBindViewHolder(@NonNull final RowViewHolder holder, int position) {
        bind(holder, rows.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onRowClicked(adapterPosition, rows.get(adapterPosition));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {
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
