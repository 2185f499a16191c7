/*
 * Binds each earnings entry to a horizontal card, with the label stretching on the left and the
 * amount right-aligned after it. Taps go to the constructor's context only when that context
 * implements OnItemClickListener, and the row's current position picks the entry.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.network.response.GetAgentEarningsReportResponse;

import java.util.List;

/**
 * The agent's earnings per transaction kind: label and amount of each; a tap asks the listener to
 * show the details of that kind.
 */
public class EarningsAdapter extends RecyclerView.Adapter<EarningsAdapter.EarningViewHolder> {

    /** Told which earnings row was tapped. */
    public interface OnItemClickListener {
        void onItemClick(int position, GetAgentEarningsReportResponse.EarningsDetail earningsDetail);
    }

    private final List<GetAgentEarningsReportResponse.EarningsDetail> earnings;
    private final Context context;

    public EarningsAdapter(List<GetAgentEarningsReportResponse.EarningsDetail> earnings, Context context) {
        this.earnings = earnings;
        this.context = context;
    }

    @NonNull
    @Override
    public EarningViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The card from ListRowViews is made horizontal. The label has weight 1 and zero width, so
        // it fills whatever space the amount, sized to its content, leaves.
        LinearLayout row = ListRowViews.card(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView label = new TextView(context);
        row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView amount = new TextView(context);
        amount.setGravity(Gravity.END);
        row.addView(amount, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new EarningViewHolder(row, label, amount);
    }

    @Override
    public void onBindViewHolder(@NonNull EarningViewHolder holder, int position) {
        GetAgentEarningsReportResponse.EarningsDetail earning = earnings.get(position);
        holder.label.setText(earning.getTransactionLabel());
        holder.amount.setText(ListRowViews.rupees(earning.getAmount()));
        holder.itemView.setOnClickListener(v -> {
            // Read when the tap happens, so a row that moved reports its current entry; taps at
            // NO_POSITION are dropped.
            int adapterPosition = holder.getAdapterPosition();
            // With any other context taps do nothing, so the hosting activity has to implement
            // OnItemClickListener.
            if (context instanceof OnItemClickListener && adapterPosition != RecyclerView.NO_POSITION) {
                ((OnItemClickListener) context).onItemClick(adapterPosition, earnings.get(adapterPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return earnings == null ? 0 : earnings.size();
    }

    static class EarningViewHolder extends RecyclerView.ViewHolder {
        final TextView label, amount;

        /**
         * The views are created in onCreateViewHolder and passed in, not found by id.
         */
        EarningViewHolder(@NonNull LinearLayout row, TextView label, TextView amount) {
            super(row);
            this.label = label;
            this.amount = amount;
        }
    }
}
