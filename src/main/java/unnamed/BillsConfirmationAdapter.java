/*
 * Keeps its own copy of the chosen loan collections and binds each one to a card of five text
 * lines built by ListRowViews. submitList replaces the whole copy and redraws every row.
 * onBindViewHolder writes amounts in rupees with two decimals and uses the edited amount in place
 * of the due amount when there is one.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.network.response.FullertonGetCollectionAmountResponse;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The Fullerton loan accounts (LAN ids) chosen for repayment, on the confirmation screen: LAN id,
 * customer, EMI, due date and the amount being paid (the edited amount when one was entered).
 */
public class BillsConfirmationAdapter extends RecyclerView.Adapter<BillsConfirmationAdapter.LanViewHolder> {

    /**
     * Owned by the adapter: submitList copies the caller's items in, so items later added to or
     * removed from the caller's list only reach the rows on the next submitList.
     */
    private final ArrayList<FullertonGetCollectionAmountResponse.Collection> collections = new ArrayList<>();

    public BillsConfirmationAdapter() {
    }

    public void submitList(ArrayList<FullertonGetCollectionAmountResponse.Collection> selected) {
        collections.clear();
        // A null list leaves the adapter empty instead of failing.
        if (selected != null) {
            collections.addAll(selected);
        }
        notifyDataSetChanged();
    }

    private static String amount(Double value) {
        // Null is passed on as null; otherwise, for example, 1250.5 becomes the rupee sign
        // followed by 1250.50, and Locale.ENGLISH keeps a dot as the decimal separator.
        return value == null ? null : "\u20B9" + String.format(Locale.ENGLISH, "%.2f", value);
    }

    @NonNull
    @Override
    public LanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanViewHolder(ListRowViews.card(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull LanViewHolder holder, int position) {
        FullertonGetCollectionAmountResponse.Collection collection = collections.get(position);
        holder.lanId.setText(ListRowViews.labelled("LAN ID", collection.getLanId()));
        holder.customer.setText(ListRowViews.labelled("Customer", collection.getCustomerName()));
        holder.emi.setText(ListRowViews.labelled("EMI", amount(collection.getEmi())));
        holder.dueDate.setText(ListRowViews.labelled("Due date", collection.getDueDate()));
        // An edited amount wins, and only when none was entered is the due amount shown: with a
        // due amount of 5000 and an update of 2000 the line shows 2000.00.
        Double paying = collection.getUpdateAmount() != null ? collection.getUpdateAmount() : collection.getDueAmount();
        holder.amount.setText(ListRowViews.labelled("Amount", amount(paying)));
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    static class LanViewHolder extends RecyclerView.ViewHolder {
        final TextView lanId, customer, emi, dueDate, amount;

        LanViewHolder(@NonNull LinearLayout card) {
            super(card);
            lanId = ListRowViews.addLine(card, 15, true);
            customer = ListRowViews.addLine(card, 14, false);
            emi = ListRowViews.addLine(card, 14, false);
            dueDate = ListRowViews.addLine(card, 14, false);
            amount = ListRowViews.addLine(card, 14, true);
        }
    }
}
