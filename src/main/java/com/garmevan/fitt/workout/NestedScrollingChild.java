/*
 * Declares two calls: stop a nested scroll, and report whether nested scrolling is enabled.
 */
package com.garmevan.fitt.workout;

public interface NestedScrollingChild {

    void stopNestedScroll();

    boolean isNestedScrollingEnabled();
}
