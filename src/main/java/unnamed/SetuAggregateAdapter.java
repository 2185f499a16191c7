/*
 * Shows the label : value lines of a Setu collection amount response in a RecyclerView. submitList
 * copies the given lines into the adapter's own list and redraws every row. onBindViewHolder then
 * writes each line's label and value into a row inflated from item_setu_aggregate.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.network.response.SETUGetCollectionAmountResponse;

import java.util.ArrayList;

/**
 * The loan details returned for a Setu repayment (due amount, EMI, due date ...) as label : value
 * lines.
 */
public class SetuAggregateAdapter extends RecyclerView.Adapter<SetuAggregateAdapter.LineViewHolder> {

    /**
     * The adapter's own copy of the lines. Because submitList copies into it, later changes to the
     * caller's list do not reach the rows until submitList is called again.
     */
    private final ArrayList<SETUGetCollectionAmountResponse.DisplayData> lines = new ArrayList<>();

    public SetuAggregateAdapter() {
    }

    public void submitList(ArrayList<SETUGetCollectionAmountResponse.DisplayData> displayData) {
        lines.clear();
        // A null list leaves the rows empty instead of failing.
        if (displayData != null) {
            lines.addAll(displayData);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setu_aggregate, parent, false);
        return new LineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LineViewHolder holder, int position) {
        SETUGetCollectionAmountResponse.DisplayData line = lines.get(position);
        holder.labelView.setText(line.getLabel());
        // The separator is put in front of the value, so label EMI and value 1500 read as EMI :
        // 1500 across the two views.
        holder.valueView.setText(" : " + line.getValue());
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    static class LineViewHolder extends RecyclerView.ViewHolder {
        final TextView labelView, valueView;

        LineViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.tv_key);
            valueView = itemView.findViewById(R.id.tv_value);
        }
    }
}
