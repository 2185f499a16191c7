/*
 * Stand-in for FlycoPageIndicator's FlycoPageIndicaor (com.flyco.pageindicator; the misspelt name
 * is the library's), which no registry here serves. Only the members the app calls: a row of
 * round dots, one per real page, that tracks its ViewPager's page and plays the select animation
 * on the dot of the newly selected page.
 */
package com.flyco.pageindicator.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.flyco.pageindicator.anim.base.IndicatorBaseAnimator;

import java.util.ArrayList;
import java.util.List;

public class FlycoPageIndicaor extends LinearLayout implements ViewPager.OnPageChangeListener {

    private static final int SELECT_COLOR = Color.WHITE;
    private static final int UNSELECT_COLOR = Color.parseColor("#88ffffff");

    private final List<View> dots = new ArrayList<>();
    private final int dotSize;
    private final int dotGap;

    private ViewPager viewPager;
    private int realCount;
    private int currentItem;
    private boolean isSnap;
    private Class<? extends IndicatorBaseAnimator> selectAnimClass;

    public FlycoPageIndicaor(Context context) {
        this(context, null);
    }

    public FlycoPageIndicaor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = Math.round(6 * density);
        dotGap = Math.round(8 * density);
    }

    /** true: the selection jumps when a page is selected; false: it also follows the scroll. */
    public FlycoPageIndicaor setIsSnap(boolean isSnap) {
        this.isSnap = isSnap;
        return this;
    }

    public FlycoPageIndicaor setSelectAnimClass(Class<? extends IndicatorBaseAnimator> selectAnimClass) {
        this.selectAnimClass = selectAnimClass;
        return this;
    }

    /** Binds to the pager; realCount is the number of real pages (dots), pages wrap modulo it. */
    public void setViewPager(ViewPager vp, int realCount) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL!");
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = vp;
        this.realCount = realCount;
        vp.addOnPageChangeListener(this);
        createDots();
        select(vp.getCurrentItem() % Math.max(1, realCount), false);
    }

    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
    }

    private void createDots() {
        removeAllViews();
        dots.clear();
        for (int i = 0; i < realCount; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(UNSELECT_COLOR);
            dot.setBackground(shape);
            LayoutParams lp = new LayoutParams(dotSize, dotSize);
            lp.leftMargin = i == 0 ? 0 : dotGap;
            addView(dot, lp);
            dots.add(dot);
        }
    }

    private void select(int index, boolean animate) {
        if (index < 0 || index >= dots.size()) {
            return;
        }
        int previous = currentItem;
        currentItem = index;
        for (int i = 0; i < dots.size(); i++) {
            ((GradientDrawable) dots.get(i).getBackground()).setColor(i == index ? SELECT_COLOR : UNSELECT_COLOR);
        }
        if (animate && previous != index && selectAnimClass != null) {
            try {
                selectAnimClass.newInstance().playOn(dots.get(index));
            } catch (Exception e) {
                // no animation when the class cannot be created
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!isSnap && realCount > 0) {
            int nearest = (positionOffset > 0.5f ? position + 1 : position) % realCount;
            select(nearest, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (realCount > 0) {
            select(position % realCount, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
