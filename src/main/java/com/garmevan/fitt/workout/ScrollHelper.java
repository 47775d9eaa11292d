/*
 * Adapts AutoScrollHelper's three hooks to abstract methods that a subclass implements;
 * AutoScrollHelper decides when to scroll and then calls them.
 */
package com.garmevan.fitt.workout;

import android.view.View;

import androidx.core.widget.AutoScrollHelper;

/**
 * Auto-scrolls its target while a touch is held near an edge, asking the subclass whether and how
 * the target scrolls.
 */
public abstract class ScrollHelper extends AutoScrollHelper {

    public ScrollHelper(View target) {
        super(target);
    }

    public abstract boolean canScroll(int direction);

    public abstract boolean canScrollHorizontally(int direction);

    public abstract void scrollBy(int deltaX, int deltaY);

    @Override
    public boolean canTargetScrollVertically(int direction) {
        // canScroll answers for the vertical axis only; horizontal questions go to
        // canScrollHorizontally.
        return canScroll(direction);
    }

    @Override
    public boolean canTargetScrollHorizontally(int direction) {
        return canScrollHorizontally(direction);
    }

    @Override
    public void scrollTargetBy(int deltaX, int deltaY) {
        // The deltas arrive in pixels for the current animation step.
        scrollBy(deltaX, deltaY);
    }
}
