/*
 * RecyclerView adapter that shows one text row per support category entity, filled from its
 * getValue, and reports row taps to a listener as the adapter position. items starts null, so
 * setItems must be called before the list is laid out, because getItemCount reads its size.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity;

import java.util.ArrayList;

public class SupportCategoryAdapter extends RecyclerView.Adapter<SupportCategoryAdapter.CategoryViewHolder> {
    public final Context context;
    public ArrayList<SupportRequestMasterDataEntity> items;
    public final OnItemClickListener listener;

    public static class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public OnItemClickListener listener;
        public final TextView titleView;

        @Override
        public void onClick(View view) {
            // The position is passed on unchecked; while an update is pending it can be
            // RecyclerView.NO_POSITION (-1), so the listener should not index with it blindly.
            this.listener.onItemClicked(getAdapterPosition());
        }

        public CategoryViewHolder(@NonNull View view, Context context, OnItemClickListener onItemClickListener) {
            super(view);
            this.listener = onItemClickListener;
            this.titleView = (TextView) view.findViewById(R.id.tv_item);
            // The whole row view takes the click, not only the text.
            view.setOnClickListener(this);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(int i);
    }

    public SupportCategoryAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.listener = onItemClickListener;
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public void onBindViewHolder(@NonNull CategoryViewHolder categoryViewHolder, int i) {
        categoryViewHolder.titleView.setText(this.items.get(i).getValue());
    }

    @NonNull
    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed so layout params from the XML apply, with attachToRoot false
        // because RecyclerView adds the row itself.
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.support_request_category_item, viewGroup, false), this.context, this.listener);
    }

    public void setItems(ArrayList<SupportRequestMasterDataEntity> items) {
        // The caller's list is kept by reference; notifyDataSetChanged redraws every row since no
        // finer change is known.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public int getItemCount() {
        return this.items.size();
    }
}
