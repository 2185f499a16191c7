package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.network.response.FetchBillModelResponse;

import java.util.List;

/**
 * The details of a fetched bill (bill amount, due date, charges ...) as label / value lines.
 */
public class DisplayObjectAdapter extends RecyclerView.Adapter<DisplayObjectAdapter.LineViewHolder> {

    private final Context context;
    private final List<FetchBillModelResponse.Response.DisplayObject> displayObjects;

    public DisplayObjectAdapter(Context context, List<FetchBillModelResponse.Response.DisplayObject> displayObjects) {
        this.context = context;
        this.displayObjects = displayObjects;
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
        FetchBillModelResponse.Response.DisplayObject item = displayObjects.get(position);
        holder.label.setText(item.getLabel());
        holder.value.setText(item.getValue());
    }

    @Override
    public int getItemCount() {
        return displayObjects == null ? 0 : displayObjects.size();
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
