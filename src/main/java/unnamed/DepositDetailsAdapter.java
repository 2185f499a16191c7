package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The ICICI deposit details (customer, account, amount ...) as label / value lines.
 */
public class DepositDetailsAdapter extends RecyclerView.Adapter<DepositDetailsAdapter.LineViewHolder> {

    private final ArrayList<DepositDetailItem> items = new ArrayList<>();

    public DepositDetailsAdapter() {
    }

    public void submitList(ArrayList<DepositDetailItem> details) {
        items.clear();
        if (details != null) {
            items.addAll(details);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = ListRowViews.card(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = ListRowViews.dp(context, 6);
        row.setPadding(padding * 2, padding, padding * 2, padding);
        TextView label = new TextView(context);
        row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView value = new TextView(context);
        value.setGravity(Gravity.END);
        row.addView(value, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return new LineViewHolder(row, label, value);
    }

    @Override
    public void onBindViewHolder(@NonNull LineViewHolder holder, int position) {
        DepositDetailItem item = items.get(position);
        holder.label.setText(item.getKey());
        holder.value.setText(item.getValue());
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
