package com.garmevan.fitt.workout;

import lecho.lib.hellocharts.animation.ChartAnimationListener;
import lecho.lib.hellocharts.model.Viewport;

/**
 * Viewport animation as ViewportAnimator implements it.
 */
public interface ChartAnimator {
    void startAnimation(Viewport start, Viewport target);

    void stopAnimation();

    void setListener(ChartAnimationListener listener);
}
