/*
 * Static helpers that set a content description or tooltip text on a SupportMenuItem. Each returns
 * the MenuItem given back by the item's own setter, so calls can be chained.
 */
package unnamed;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemCompat2 {

    @NonNull
    public static MenuItem withContentDescription(SupportMenuItem item
            , @Nullable CharSequence description) {
        return item.setContentDescription_2(description);
    }

    @NonNull
    public static MenuItem withTooltipText(SupportMenuItem item
            , @Nullable CharSequence tooltipText) {
        return item.setTooltipText_2(tooltipText);
    }
}
