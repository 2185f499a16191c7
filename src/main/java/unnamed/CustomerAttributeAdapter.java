/*
 * RecyclerView adapter that shows customer attributes as label and value rows. Submitted lists are
 * diffed through the static item callback. bindItem either shows a row with its label and a
 * colon-prefixed value, or collapses the row to zero size when the attribute is marked not
 * visible.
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
import in.dravivo.network.response.BajajAutoGetCollectionAmountResponse;

public class CustomerAttributeAdapter extends
        ListAdapter<BajajAutoGetCollectionAmountResponse.CustomerAttributes, CustomerAttributeAdapter.AttributeViewHolder> {

    public CustomerAttributeAdapter() {
        super(diffCallback);
    }

    public static DiffUtil.ItemCallback<BajajAutoGetCollectionAmountResponse.CustomerAttributes> diffCallback = new DiffUtil.ItemCallback<BajajAutoGetCollectionAmountResponse.CustomerAttributes>() {
        // Whether two entries are the same item is decided by the item's own equals method.
        @Override
        public boolean areItemsTheSame(@NonNull BajajAutoGetCollectionAmountResponse.CustomerAttributes oldItem, @NonNull BajajAutoGetCollectionAmountResponse.CustomerAttributes newItem) {
            return oldItem.equals(newItem);
        }

        // Contents are compared by label only, so items judged the same that share a label are not
        // rebound even if their values differ.
        @Override
        public boolean areContentsTheSame(@NonNull BajajAutoGetCollectionAmountResponse.CustomerAttributes oldItem, @NonNull BajajAutoGetCollectionAmountResponse.CustomerAttributes newItem) {
            return oldItem.getLabel().equals(newItem.getLabel());
        }
    };

    @Override
    public void onBindViewHolder(@NonNull AttributeViewHolder holder, int position) {
        // NO_POSITION is -1; nothing is bound for it.
        if(position == RecyclerView.NO_POSITION) {
            return;
        } else {
            bindItem(getItem(position), holder, position);
        }
    }

    @NonNull
    @Override
    public AttributeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setu_aggregate, parent, false);

        return new AttributeViewHolder(view);
    }

    public final void bindItem(BajajAutoGetCollectionAmountResponse.CustomerAttributes attributes, AttributeViewHolder holder, int pos) {
        // Hidden items still hold an adapter position, so the row is set to GONE with 0 by 0
        // layout params to take no space. Visible rows get match-parent width and wrap-content
        // height again, because a recycled view may still carry the zero params.
        if (attributes.getVisible()) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.labelView.setText(attributes.getLabel());
            holder.valueView.setText(" : " + attributes.getValue());
        } else {
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }
    }

    public static class AttributeViewHolder extends RecyclerView.ViewHolder {
        public final TextView labelView, valueView;

        /**
         * Both text views are found once when the row is created, so binding only sets text.
         */
        public AttributeViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.tv_key);
            valueView = itemView.findViewById(R.id.tv_value);
        }
    }
}
