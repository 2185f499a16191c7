/*
 * Shows collection records as selectable cards in a RecyclerView, filling each card with the
 * record's id, its amount formatted as rupees, and its date. ListAdapter diffs each new list with
 * the static callback, and every bind attaches a click handler that passes the bound record to the
 * listener given through setListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.ui.util.CheckableCardView;
import in.dravivo.network.response.FlipkartGetCollectionAmountResponse.Collection;
import in.dravivo.uicontrollibrary.utils.DateUtils;

public class CollectionAdapter2 extends ListAdapter<Collection, CollectionAdapter2.Collection2ViewHolder> {

    /**
     * Items count as the same when equals holds, and their contents count as unchanged when their
     * ids match.
     */
    public static DiffUtil.ItemCallback<Collection> diffCallback = new DiffUtil.ItemCallback<Collection>() {
        @Override
        public boolean areItemsTheSame(@NonNull Collection oldItem, @NonNull Collection newItem) {
            return newItem.equals(oldItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Collection oldItem, @NonNull Collection newItem) {
            // getId must be non-null on the old item, or this call throws.
            return oldItem.getId().equals(newItem.getId());
        }
    };
    /**
     * Must be set before any card is clicked, because the click handler calls it without a null
     * check.
     */
    public OnCardClickListener listener;

    public CollectionAdapter2() {
        super(diffCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull Collection2ViewHolder holder, int position) {
        // Checks that the position is a real adapter position before looking up an item.
        if (position != RecyclerView.NO_POSITION) {
            // Kept final so the anonymous click handler can capture the record bound here.
            final Collection collection = getItem(position);
            bindItem(holder, collection);
            // Replaces any handler left by an earlier bind, so a reused holder always reports the
            // record it currently shows.
            holder.cardView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onCardClicked(collection);
                }
            });
        }
    }

    @NonNull
    @Override
    public Collection2ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flipkart_bill_selection, parent, false);
        return new Collection2ViewHolder(view);
    }

    public final void bindItem(Collection2ViewHolder holder, Collection collection) {

        holder.collectionIdText.setText(collection.getId());
        // The raw amount goes through ModelsUtils.parseAmount and is then placed into the rupees
        // string resource.
        holder.amountText.setText(holder.itemView.getContext().getResources().getString(R.string.rupees, ModelsUtils.parseAmount(collection.getAmount())));
        // Formats the epoch value as day, month and year in local time.
        holder.dateText.setText(DateUtils.convertEpochToLocalTime(collection.getDatetime(), "dd/MM/yyyy"));

    }

    public interface OnCardClickListener {
        void onCardClicked(Collection collection);
    }

    public void setListener(OnCardClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up each child view once when the holder is created, so binding does no view searches.
     */
    public class Collection2ViewHolder extends RecyclerView.ViewHolder {

        public TextView collectionIdHint;
        public TextView amountHint;
        public TextView dateHint;
        public TextView collectionIdText;
        public TextView amountText;
        public TextView dateText;
        public CheckableCardView cardView;

        public Collection2ViewHolder(@NonNull View itemView) {
            super(itemView);
            collectionIdHint = itemView.findViewById(R.id.tv_hint_collection_id);
            amountHint = itemView.findViewById(R.id.tv_hint_amount);
            dateHint = itemView.findViewById(R.id.tv_hint_collection_date);
            collectionIdText = itemView.findViewById(R.id.tv_value_collection_id);
            amountText = itemView.findViewById(R.id.tv_value_collection_amount);
            dateText = itemView.findViewById(R.id.tv_value_collection_date);
            cardView = itemView.findViewById(R.id.cv_data);
        }
    }
}
