/*
 * Stand-in for androidx.percentlayout:percentlayout's PercentRelativeLayout, which no registry
 * here serves. Only the constructors the app calls (DateRangeControl extends it): a RelativeLayout.
 * The percent child attributes (layout_widthPercent ...) are not supported, since their
 * attribute declarations come with the library's resources.
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
