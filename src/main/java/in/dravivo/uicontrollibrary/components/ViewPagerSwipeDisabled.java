package in.dravivo.uicontrollibrary.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off, so that a step-by-step form moves on only through
 * its own buttons (setCurrentItem).
 */
public class ViewPagerSwipeDisabled extends ViewPager {

    private boolean swipeEnabled = true;

    public ViewPagerSwipeDisabled(Context context) {
        super(context);
    }

    public ViewPagerSwipeDisabled(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onTouchEvent(event);
    }
}
