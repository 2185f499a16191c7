/*
 * Shows bill payment categories from an adapter-owned list and forwards taps to a listener. Each
 * constructor takes its listener from the context or fragment it is given when that object
 * implements BillerCategoryListener; otherwise the listener is null and taps are ignored. The
 * fragment constructor can fill the list at once, the context one leaves it empty until
 * submitList. Binding sets the name, then shows either the fixed more icon for "View All" or the
 * logo loaded by Glide, and sets a click listener carrying the bound category.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BillerCategoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of bill payment categories: logo and name of each; the "View All" entry shows the more
 * icon. A tap hands the category to the screen or fragment that built the adapter, which must be a
 * BillerCategoryListener of BillerCategoryEntity.
 */
public class BillerCategoryAdapter extends RecyclerView.Adapter<BillerCategoryAdapter.CategoryViewHolder> {

    private final BillerCategoryListener<BillerCategoryEntity> listener;
    private final List<BillerCategoryEntity> categories = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public BillerCategoryAdapter(Context context) {
        // instanceof cannot check the listener's type argument, which is why the cast is
        // unchecked.
        this.listener = context instanceof BillerCategoryListener ? (BillerCategoryListener<BillerCategoryEntity>) context : null;
    }

    @SuppressWarnings("unchecked")
    public BillerCategoryAdapter(Fragment fragment, ArrayList<BillerCategoryEntity> categories) {
        this.listener = fragment instanceof BillerCategoryListener ? (BillerCategoryListener<BillerCategoryEntity>) fragment : null;
        // A null list leaves the adapter empty rather than throwing.
        if (categories != null) {
            this.categories.addAll(categories);
        }
    }

    public void submitList(ArrayList<BillerCategoryEntity> categories) {
        // The same list may be handed in again after it was refilled, so it is copied first.
        List<BillerCategoryEntity> copy = categories == null ? new ArrayList<>() : new ArrayList<>(categories);
        this.categories.clear();
        this.categories.addAll(copy);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cms_biller, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        BillerCategoryEntity category = categories.get(position);
        holder.name.setText(category.getCategoryName());
        // Calling equalsIgnoreCase on the literal keeps a null name from throwing and matches
        // "View All" in any letter case.
        if ("View All".equalsIgnoreCase(category.getCategoryName())) {
            // Clearing cancels any Glide load still pending for this reused holder, so an earlier
            // logo request cannot finish later and replace the more icon.
            Glide.with(holder.itemView.getContext()).clear(holder.logo);
            holder.logo.setImageResource(R.drawable.ic_mores);
        } else {
            // Decodes the logo as a bitmap and caches it on disk with DiskCacheStrategy.ALL; when
            // the load fails, ic_mores is shown instead.
            Glide.with(holder.itemView.getContext())
                    .asBitmap().load(category.getLogoUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_mores)
                    .into(holder.logo);
        }
        // Set again on each bind so that a reused row hands over the category it now shows, not
        // the one it was first bound to.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelected(category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;

        CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are looked up once per holder from the item_cms_biller layout and kept
            // for every later bind.
            logo = itemView.findViewById(R.id.iv_biller);
            name = itemView.findViewById(R.id.tv_biller_name);
        }
    }
}
