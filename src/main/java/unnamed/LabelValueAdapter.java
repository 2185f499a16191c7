/*
 * A base for lists that show each item as one horizontal row, with a label on the left and a value
 * aligned to the end. Subclasses supply only labelOf and valueOf. Row building, binding and item
 * count are handled here, so every subclass gets the same row shape.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Items shown as label / value lines, the value at the line's end.
 */
public abstract class LabelValueAdapter<T> extends RecyclerView.Adapter<LabelValueAdapter.LineViewHolder> {

    /**
     * Subclasses can read this list. It may be null, and then it counts as empty.
     */
    protected final List<T> items;

    protected LabelValueAdapter(List<T> items) {
        this.items = items;
    }

    protected abstract String labelOf(T item);

    protected abstract String valueOf(T item);

    @NonNull
    @Override
    public LineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = ListRowViews.card(context);
        // card() makes a vertical row, so it is turned horizontal to place label and value side by
        // side. Its 12dp padding is replaced with 12dp at the sides and 6dp at the top and bottom.
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = ListRowViews.dp(context, 6);
        row.setPadding(padding * 2, padding, padding * 2, padding);
        TextView label = new TextView(context);
        // A width of 0 with weight 1 on both views gives each one half of the row, whatever the
        // text length; longer text wraps inside its half.
        row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView value = new TextView(context);
        value.setGravity(Gravity.END);
        row.addView(value, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return new LineViewHolder(row, label, value);
    }

    @Override
    public void onBindViewHolder(@NonNull LineViewHolder holder, int position) {
        // The label and value are worked out again on every bind, so a changed item shows its new
        // text once the adapter is notified.
        T item = items.get(position);
        holder.label.setText(labelOf(item));
        holder.value.setText(valueOf(item));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class LineViewHolder extends RecyclerView.ViewHolder {
        final TextView label, value;

        LineViewHolder(@NonNull LinearLayout row, TextView label, TextView value) {
            super(row);
            this.label = label;
            this.value = value;
        }
    }
}
