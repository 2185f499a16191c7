/*
 * Lists the batch steps of a money transfer response as cards built in code by ListRowViews. Each
 * card has a bold title with the step number and amount, followed by status, date, bank RRN and
 * reference lines. A null list shows no rows.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.network.response.MoneyTransferResponse;

import java.util.List;

/**
 * The parts (batch steps) of a money transfer split into several bank transfers: step, amount,
 * status, time, bank RRN and reference of each.
 */
public class TransactionAmountAdapter extends RecyclerView.Adapter<TransactionAmountAdapter.StepViewHolder> {

    /**
     * Kept by reference, not copied. Changes to the caller's list need a notify call on this
     * adapter before they show.
     */
    private final List<MoneyTransferResponse.MTBatchSteps> steps;

    public TransactionAmountAdapter(List<MoneyTransferResponse.MTBatchSteps> steps) {
        this.steps = steps;
    }

    @NonNull
    @Override
    public StepViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StepViewHolder(ListRowViews.card(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull StepViewHolder holder, int position) {
        MoneyTransferResponse.MTBatchSteps step = steps.get(position);
        // When the step number is null, the row's 1-based position is shown instead, so the first
        // row without a number reads Transfer 1.
        Integer number = step.getStep();
        holder.title.setText("Transfer " + (number != null ? number : position + 1) + "  " + ListRowViews.rupees(step.getAmount()));
        holder.status.setText(ListRowViews.labelled("Status", step.getStatus()));
        holder.time.setText(ListRowViews.labelled("Date", step.getTxnDateTime()));
        holder.rrn.setText(ListRowViews.labelled("Bank RRN", step.getBankRRN()));
        holder.reference.setText(ListRowViews.labelled("Reference", step.getDravivoRefNumber()));
    }

    @Override
    public int getItemCount() {
        return steps == null ? 0 : steps.size();
    }

    static class StepViewHolder extends RecyclerView.ViewHolder {
        final TextView title, status, time, rrn, reference;

        StepViewHolder(@NonNull LinearLayout card) {
            super(card);
            // Lines are added to the card in this order, which is their top-to-bottom order. The
            // title uses size 15 with the bold flag; the other lines use 14 without it.
            title = ListRowViews.addLine(card, 15, true);
            status = ListRowViews.addLine(card, 14, false);
            time = ListRowViews.addLine(card, 14, false);
            rrn = ListRowViews.addLine(card, 14, false);
            reference = ListRowViews.addLine(card, 14, false);
        }
    }
}
