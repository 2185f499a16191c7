/*
 * Shows each transaction from response.getTxnDetails() on a card that ListRowViews builds, with
 * six text lines. The title joins the transaction type and the rupee amount; each of the other
 * lines pairs a label with its value. A tap calls onItemCLicked on the screen, and only when the
 * context is a TataAIGRefundActivity.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.ui.activities.TataAIGRefundActivity;
import in.dravivo.network.response.AIGRefundResponse;

/**
 * The Tata AIG policy transactions that can be refunded: date, type, amount, charge, status and
 * references of each. A tap opens the refund of that transaction on the screen.
 */
public class AIGRefundAdapter extends RecyclerView.Adapter<AIGRefundAdapter.RefundViewHolder> {

    private final Context context;
    private final AIGRefundResponse response;

    public AIGRefundAdapter(Context context, AIGRefundResponse response) {
        this.context = context;
        this.response = response;
    }

    @NonNull
    @Override
    public RefundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RefundViewHolder(ListRowViews.card(context));
    }

    @Override
    public void onBindViewHolder(@NonNull RefundViewHolder holder, int position) {
        // The position is read when the tap happens, not when the row is bound, so it reflects
        // where the row is at that moment.
        holder.itemView.setOnClickListener(v -> {
            if (context instanceof TataAIGRefundActivity) {
                ((TataAIGRefundActivity) context).onItemCLicked(holder.getAdapterPosition());
            }
        });
        // Safe only because getItemCount returns 0 when the response or its list is null, so no
        // row is bound in that case.
        AIGRefundResponse.TransactionDetails txn = response.getTxnDetails().get(position);
        // Two spaces separate the type from the formatted amount.
        holder.title.setText(txn.getTransactionType() + "  " + ListRowViews.rupees(txn.getTransactionAmount()));
        holder.date.setText(ListRowViews.labelled("Date", txn.getTransactionDate()));
        holder.charge.setText(ListRowViews.labelled("Charge", ListRowViews.rupees(txn.getTransactionCharge())));
        holder.status.setText(ListRowViews.labelled("Status", txn.getTransactionStatus()));
        holder.reference.setText(ListRowViews.labelled("Reference", txn.getDravivoRefNo()));
        holder.partnerReference.setText(ListRowViews.labelled("Partner reference", txn.getPartnerRefNo()));
    }

    @Override
    public int getItemCount() {
        // A null response and a null list both count as an empty list.
        return response == null || response.getTxnDetails() == null ? 0 : response.getTxnDetails().size();
    }

    static class RefundViewHolder extends RecyclerView.ViewHolder {
        final TextView title, date, charge, status, reference, partnerReference;

        RefundViewHolder(@NonNull LinearLayout card) {
            super(card);
            // Lines are added top to bottom in this order; the title uses (16, true) and the other
            // five use (14, false).
            title = ListRowViews.addLine(card, 16, true);
            date = ListRowViews.addLine(card, 14, false);
            charge = ListRowViews.addLine(card, 14, false);
            status = ListRowViews.addLine(card, 14, false);
            reference = ListRowViews.addLine(card, 14, false);
            partnerReference = ListRowViews.addLine(card, 14, false);
        }
    }
}
