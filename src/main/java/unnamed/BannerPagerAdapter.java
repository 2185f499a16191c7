/*
 * Builds each banner page in code and fills it from a BannerItem. onCreateViewHolder makes a
 * FrameLayout holding a full-size image with a caption pinned to its bottom, and hands both views
 * to the holder so binding needs no view lookups. onBindViewHolder passes the image text to
 * BannerImages.load and shows or hides the caption. The list is kept by reference as passed, so
 * changes to it appear only after the owner notifies the adapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * ViewPager2 adapter of the login screen's banner slider: each page shows the banner image full
 * size with its description, if any, along the bottom.
 */
public class BannerPagerAdapter extends RecyclerView.Adapter<BannerPagerAdapter.BannerViewHolder> {

    private final Context context;
    private final List<BannerItem> items;

    public BannerPagerAdapter(Context context, List<BannerItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewPager2 requires pages that fill the pager.
        FrameLayout page = new FrameLayout(context);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView description = new TextView(context);
        // Converts 8 dp to pixels: on a density 2.0 screen 8 * 2.0 = 16 px; the int cast
        // truncates, so 8 * 1.33 = 10.64 becomes 10.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        description.setPadding(padding, padding, padding, padding);
        // ARGB value with alpha 0x80, about half-opaque black, so the white text stays readable
        // over any image.
        description.setBackgroundColor(0x80000000);
        description.setTextColor(Color.WHITE);
        // Added after the image so it draws on top of it; Gravity.BOTTOM in the FrameLayout params
        // keeps it on the lower edge.
        page.addView(description, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return new BannerViewHolder(page, image, description);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        BannerItem item = items.get(position);
        // BannerImages.load clears the image for an empty string, so a reused page does not keep
        // the previous banner's picture.
        BannerImages.load(holder.image, item.getImageUrl());
        // Both branches set the visibility because holders are reused: a page hidden for an empty
        // caption must be shown again when rebound to an item with text.
        if (TextUtils.isEmpty(item.getDescription())) {
            holder.description.setVisibility(android.view.View.GONE);
        } else {
            holder.description.setVisibility(android.view.View.VISIBLE);
            holder.description.setText(item.getDescription());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages, so onBindViewHolder is never asked for a position.
        return items == null ? 0 : items.size();
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView description;

        BannerViewHolder(@NonNull FrameLayout itemView, ImageView image, TextView description) {
            super(itemView);
            this.image = image;
            this.description = description;
        }
    }
}
