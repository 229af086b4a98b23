package com.jalbebex.research.module_media_revert.routine;

import android.view.animation.Animation;

/**
 * Animation.AnimationListener with empty callbacks; subclasses override the ones they need.
 */
public abstract class AcademeAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
