/*
 * Carries no event data, so implementers learn only that a touch was intercepted.
 */
package com.garmevan.fitt.workout;

// Called by MultihipMachineLayout each time it intercepts a touch event.
public interface TouchCallback {
    void onTouch();
}
