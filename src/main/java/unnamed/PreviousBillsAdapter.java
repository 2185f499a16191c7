/*
 * Shows earlier paid bills as fixed-width tiles of header and sub-header, reading straight from
 * the list it was given. A tap passes the tapped bill and its position to the generic bill payment
 * activity, and only when that activity is the context.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.ui.activities.GenericBillPaymentActivity;
import in.dravivo.network.response.BillerCustomerDetailsResponse;

import java.util.List;

/**
 * The bills a customer paid before, as tiles of a list: header (biller) and sub-header (consumer).
 * A tap fills the bill payment screen with that biller and its saved values.
 */
public class PreviousBillsAdapter extends RecyclerView.Adapter<PreviousBillsAdapter.BillViewHolder> {

    private final Context context;
    private final List<BillerCustomerDetailsResponse.PreviousBill> bills;

    public PreviousBillsAdapter(Context context, List<BillerCustomerDetailsResponse.PreviousBill> bills) {
        this.context = context;
        this.bills = bills;
    }

    @NonNull
    @Override
    public BillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout card = ListRowViews.card(context);
        // Fixed width of 180 through ListRowViews.dp and wrapped height, so tiles line up across
        // the list.
        card.setLayoutParams(new RecyclerView.LayoutParams(ListRowViews.dp(context, 180), ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BillViewHolder(card);
    }

    @Override
    public void onBindViewHolder(@NonNull BillViewHolder holder, int position) {
        BillerCustomerDetailsResponse.PreviousBill bill = bills.get(position);
        holder.header.setText(bill.getHeader());
        holder.subHeader.setText(bill.getSubHeader());
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time, so the bill taken matches where the tile sits now; NO_POSITION
            // during a removal skips the call.
            int adapterPosition = holder.getAdapterPosition();
            if (context instanceof GenericBillPaymentActivity && adapterPosition != RecyclerView.NO_POSITION) {
                ((GenericBillPaymentActivity) context).onClickCalled(bills.get(adapterPosition), adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder never reaches bills.get on it.
        return bills == null ? 0 : bills.size();
    }

    static class BillViewHolder extends RecyclerView.ViewHolder {
        final TextView header, subHeader;

        BillViewHolder(@NonNull LinearLayout card) {
            super(card);
            header = ListRowViews.addLine(card, 15, true);
            subHeader = ListRowViews.addLine(card, 14, false);
        }
    }
}
