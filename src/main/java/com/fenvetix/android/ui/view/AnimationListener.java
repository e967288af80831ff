package com.fenvetix.android.ui.view;

import android.view.animation.Animation;

/**
 * Animation listener with empty callbacks, so callers override only the ones they need.
 */
public abstract class AnimationListener implements Animation.AnimationListener {
    /**
     * Each callback does nothing unless overridden, so a subclass declares only the ones it uses.
     */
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
