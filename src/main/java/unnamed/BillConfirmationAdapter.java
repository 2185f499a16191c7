/*
 * Shows the selected collections from an adapter-owned list that submitList refills, redrawing
 * every row. Each row is a card from ListRowViews.card with three lines added by
 * ListRowViews.addLine; binding writes the collection id, the amount parsed by ModelsUtils and
 * passed through ListRowViews.rupees, and the epoch date converted by DateUtils with the pattern
 * dd/MM/yyyy.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.network.response.FlipkartGetCollectionAmountResponse;
import in.dravivo.uicontrollibrary.utils.DateUtils;

import java.util.ArrayList;

/**
 * The Flipkart collections chosen for deposit, on the confirmation screen: collection id, amount
 * and date of each.
 */
public class BillConfirmationAdapter extends RecyclerView.Adapter<BillConfirmationAdapter.BillViewHolder> {

    /**
     * Owned by the adapter: submitList copies into it, so later edits to the caller's list change
     * no rows until it is submitted again.
     */
    private final ArrayList<FlipkartGetCollectionAmountResponse.Collection> collections = new ArrayList<>();

    public BillConfirmationAdapter() {
    }

    public void submitList(ArrayList<FlipkartGetCollectionAmountResponse.Collection> selected) {
        collections.clear();
        // A null selection simply leaves the list empty.
        if (selected != null) {
            collections.addAll(selected);
        }
        // The whole list is replaced without diffing, so every row is redrawn.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BillViewHolder(ListRowViews.card(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull BillViewHolder holder, int position) {
        FlipkartGetCollectionAmountResponse.Collection collection = collections.get(position);
        holder.id.setText(ListRowViews.labelled("Collection ID", collection.getId()));
        holder.amount.setText(ListRowViews.labelled("Amount", ListRowViews.rupees(ModelsUtils.parseAmount(collection.getAmount()))));
        // A null datetime passes null to labelled rather than calling the converter with it.
        holder.date.setText(ListRowViews.labelled("Collection date",
                collection.getDatetime() == null ? null : DateUtils.convertEpochToLocalTime(collection.getDatetime(), "dd/MM/yyyy")));
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    static class BillViewHolder extends RecyclerView.ViewHolder {
        final TextView id, amount, date;

        BillViewHolder(@NonNull LinearLayout card) {
            super(card);
            // The order of the addLine calls sets the order of the lines on the card; the first
            // gets size 15 and true, the other two 14 and false.
            id = ListRowViews.addLine(card, 15, true);
            amount = ListRowViews.addLine(card, 14, false);
            date = ListRowViews.addLine(card, 14, false);
        }
    }
}
