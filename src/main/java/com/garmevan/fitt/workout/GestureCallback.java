/*
 * Declares callbacks that a gesture source calls with movement deltas and when the gesture ends.
 */
package com.garmevan.fitt.workout;

public interface GestureCallback {

    void onGestureEnd();

    void onGestureMove(float deltaX, float deltaY);

}
