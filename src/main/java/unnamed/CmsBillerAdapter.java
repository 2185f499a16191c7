/*
 * Adapts a list of CMSBillerEntity items to a RecyclerView grid or list. A row whose biller name
 * is "View All" (in any case) gets a fixed icon and label; every other row loads the biller's logo
 * through Glide. Tapping any row passes that row's entity to the listener. A list arrives through
 * a constructor or through setBillers and goes to submitList, which diffs it against the current
 * list using DIFF_CALLBACK. The billers field only keeps a reference to the last list given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.CMSBillerEntity;

import java.util.ArrayList;
import java.util.List;

public class CmsBillerAdapter extends ListAdapter<CMSBillerEntity, CmsBillerAdapter.BillerViewHolder> {

    public BillerSelectionListener2 listener;
    public List<CMSBillerEntity> billers;
    /**
     * Two items count as the same if their entities are equal. Their contents count as unchanged
     * when the biller names match, so a change to another field alone with an equal name does not
     * rebind the row. Names must be non-null here.
     */
    public static DiffUtil.ItemCallback<CMSBillerEntity> DIFF_CALLBACK = new DiffUtil.ItemCallback<CMSBillerEntity>() {
        @Override
        public boolean areItemsTheSame(@NonNull CMSBillerEntity oldItem, @NonNull CMSBillerEntity newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull CMSBillerEntity oldItem, @NonNull CMSBillerEntity newItem) {
            return oldItem.getBillerName().equals(newItem.getBillerName());
        }
    };

    public CmsBillerAdapter(BillerSelectionListener2 listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    /**
     * ListAdapter ignores a submitList call that passes the list instance it already holds. The
     * per-index and full-set notifications then make rows rebind from the current list anyway.
     * indexOf returns the first equal match, so duplicate entries notify the same index. The
     * argument must not be null, because the loop iterates it.
     */
    public void setBillers(ArrayList<CMSBillerEntity> billers) {
        this.billers = billers;
        submitList(billers);
        for (CMSBillerEntity billerEntity : billers) {
            notifyItemChanged(billers.indexOf(billerEntity));
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BillerViewHolder holder, int position) {
        // Guards against binding a holder that has no adapter position.
        if (position == RecyclerView.NO_POSITION){
            return;
        }

        CMSBillerEntity billerEntity = getItem(position);
        if (billerEntity != null && billerEntity.getBillerName().equalsIgnoreCase("View All")) {
            bindViewAll(holder, billerEntity);
        } else {
            bindBiller(holder, billerEntity);
        }

        // The entity is captured at bind time, so a click always reports the item this row was
        // last bound to. The listener must be non-null when a click happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBillerSelected(billerEntity);
            }
        });
    }


    @NonNull
    @Override
    public BillerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cms_biller, parent, false);
        return new BillerViewHolder(view);
    }


    public final void bindBiller(BillerViewHolder holder, CMSBillerEntity biller) {
        // Caches at every disk level and shows the same fallback drawable both while loading and
        // when the URL fails.
        Glide.with(holder.itemView.getContext())
                .asBitmap().load(biller.getLogoUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_loan_repayment_setu)
                .placeholder(R.drawable.ic_loan_repayment_setu)
                .into(holder.logo);
        holder.name.setText(biller.getBillerName());
    }

    public final void bindViewAll(BillerViewHolder holder, CMSBillerEntity biller) {
        // Loads a local drawable instead of anything from the entity. The label is fixed text
        // whatever casing the entity's name used.
        Glide.with(holder.itemView.getContext())
                .asBitmap().load(R.drawable.ic_mores)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_loan_repayment_setu)
                .placeholder(R.drawable.ic_loan_repayment_setu)
                .into(holder.logo);
        holder.name.setText("View All");
    }

    /**
     * Stores the listener and list, then submits the list for diffing, just as setBillers does
     * without the extra notifications.
     */
    public CmsBillerAdapter(BillerSelectionListener2 listener, List<CMSBillerEntity> billers) {
        super(DIFF_CALLBACK);
        this.listener = listener;
        this.billers = billers;
        submitList(billers);
    }

    /**
     * Caches the logo and name views of the item_cms_biller layout so binding does not look them
     * up again.
     */
    public class BillerViewHolder extends RecyclerView.ViewHolder {

        public ImageView logo;
        public TextView name;

        public BillerViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_biller);
            name = itemView.findViewById(R.id.tv_biller_name);
        }
    }


}
