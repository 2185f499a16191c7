/*
 * Shows the agent's gold orders as a RecyclerView list, one card per order. onCreateViewHolder
 * builds an empty padded card through ListRowViews, and the holder adds its six text lines to it
 * in a fixed order. onBindViewHolder then fills those lines from the order at that position. The
 * first line is the bold product name, and the other five are "label: value" lines that show "-"
 * for a missing value.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.ui.activities.ActivityGoldHistory;
import in.dravivo.network.response.GoldHistoryResponse;

import java.util.List;

/**
 * The agent's gold orders: product, quantity, amount, status, date and order id of each.
 */
public class GoldHistoryAdapter extends RecyclerView.Adapter<GoldHistoryAdapter.OrderViewHolder> {

    private final ActivityGoldHistory activity;
    private final List<GoldHistoryResponse.Response> orders;

    public GoldHistoryAdapter(ActivityGoldHistory activity, List<GoldHistoryResponse.Response> orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each card starts empty, and all of its text lines are added by OrderViewHolder, so both
        // the card and its lines come from ListRowViews.
        return new OrderViewHolder(ListRowViews.card(activity));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        GoldHistoryResponse.Response order = orders.get(position);
        holder.product.setText(order.getProductDescription());
        holder.quantity.setText(ListRowViews.labelled("Quantity", order.getQuantity()));
        // rupees puts the rupee sign before the amount, and labelled then adds the label in front,
        // so an amount of 500 shows as "Amount: " plus the sign and 500. A null or empty amount
        // becomes "-", and then "Amount: -".
        holder.amount.setText(ListRowViews.labelled("Amount", ListRowViews.rupees(order.getTransactionAmount())));
        holder.status.setText(ListRowViews.labelled("Status", order.getOrderStatus()));
        holder.date.setText(ListRowViews.labelled("Date", order.getOrderDate()));
        holder.orderId.setText(ListRowViews.labelled("Order ID", order.getOrderId()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows and onBindViewHolder never reads
        // from it.
        return orders == null ? 0 : orders.size();
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        final TextView product, quantity, amount, status, date, orderId;

        OrderViewHolder(@NonNull LinearLayout card) {
            super(card);
            // The order of these addLine calls is the top-to-bottom order of the card. The product
            // line is 15sp bold, and the rest are 14sp plain.
            product = ListRowViews.addLine(card, 15, true);
            quantity = ListRowViews.addLine(card, 14, false);
            amount = ListRowViews.addLine(card, 14, false);
            status = ListRowViews.addLine(card, 14, false);
            date = ListRowViews.addLine(card, 14, false);
            orderId = ListRowViews.addLine(card, 14, false);
        }
    }
}
