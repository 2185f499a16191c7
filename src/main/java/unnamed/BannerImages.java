package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a banner image into an ImageView: an URL through Glide, or a drawable resource id that the
 * fallback banners carry as text.
 */
final class BannerImages {

    private BannerImages() {
    }

    static void load(ImageView imageView, String image) {
        if (TextUtils.isEmpty(image)) {
            imageView.setImageDrawable(null);
            return;
        }
        if (TextUtils.isDigitsOnly(image)) {
            imageView.setImageResource(Integer.parseInt(image));
            return;
        }
        Glide.with(imageView.getContext()).load(image).into(imageView);
    }
}
