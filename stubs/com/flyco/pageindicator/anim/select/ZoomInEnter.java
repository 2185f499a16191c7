/*
 * Stand-in for FlycoPageIndicator's ZoomInEnter select animation (com.flyco.pageindicator),
 * which no registry here serves: the selected dot grows in from a smaller size.
 */
package com.flyco.pageindicator.anim.select;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.pageindicator.anim.base.IndicatorBaseAnimator;

public class ZoomInEnter extends IndicatorBaseAnimator {

    public ZoomInEnter() {
        duration = 200;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
    }
}
