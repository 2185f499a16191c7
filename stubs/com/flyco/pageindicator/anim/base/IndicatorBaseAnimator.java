/*
 * Stand-in for FlycoPageIndicator's animator base (com.flyco.pageindicator), which no registry
 * here serves. An animation that a page indicator plays on the dot of the selected page.
 */
package com.flyco.pageindicator.anim.base;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class IndicatorBaseAnimator {

    protected long duration = 200;
    protected AnimatorSet animatorSet = new AnimatorSet();

    /** Fills animatorSet with the animators for the given view. */
    public abstract void setAnimation(View view);

    public void playOn(View view) {
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setAlpha(1f);
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
