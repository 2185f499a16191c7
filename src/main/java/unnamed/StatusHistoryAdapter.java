package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import in.dravivo.merchant.ui.activities.RechargesStatusEnquiryDetailActivity;
import in.dravivo.network.response.BillPayStatusEnquiryModelResponse;

import java.util.List;

/**
 * The recharges of a customer on the recharge status screen, shown like the bill payment status
 * rows (biller, category, date, reference, status, amount); a tap asks the screen for the current
 * status of that recharge by its reference number.
 */
public class StatusHistoryAdapter extends BillPayStatusAdapter {

    private final Context context;
    private final List<BillPayStatusEnquiryModelResponse.Response> recharges;

    public StatusHistoryAdapter(Context context, List<BillPayStatusEnquiryModelResponse.Response> recharges) {
        super(context, recharges);
        this.context = context;
        this.recharges = recharges;
    }

    @Override
    public void onBindViewHolder(@NonNull BillPayStatusViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (context instanceof RechargesStatusEnquiryDetailActivity && recharges != null && adapterPosition >= 0) {
                ((RechargesStatusEnquiryDetailActivity) context).onItemClicked(recharges.get(adapterPosition).getDravivoReferenceNumber());
            }
        });
    }
}
