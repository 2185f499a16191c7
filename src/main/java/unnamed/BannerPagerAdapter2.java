/*
 * Builds each banner page as a bare ImageView when the ViewPager asks for it, adds it to the
 * container and returns the view itself as the page key. isViewFromObject then matches by identity
 * and destroyItem removes that same view. Views are not reused, so each page loads its image again
 * through BannerImages.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager adapter of the home screen's banner slider: one image page per banner; a tap on a page
 * is handed to the listener with the page's position.
 */
public class BannerPagerAdapter2 extends PagerAdapter {

    /** Told which banner page was tapped. */
    public interface OnBannerClickListener {
        void onBannerClicked(int position);
    }

    private final Context context;
    private final ArrayList<BannerItem> items;
    private final OnBannerClickListener listener;

    public BannerPagerAdapter2(Context context, ArrayList<BannerItem> items, OnBannerClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity is enough because instantiateItem returns the very view it added.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        BannerImages.load(image, items.get(position).getImageUrl());
        // The lambda keeps the position given when the page was built; with a null listener a tap
        // does nothing.
        image.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClicked(position);
            }
        });
        // The page has to be added to the container here; the pager does not add the returned
        // object itself.
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because every key comes from instantiateItem as an ImageView.
        container.removeView((View) object);
    }
}
