/*
 * Declares only the two abstract hooks; it keeps no state or timing of its own.
 */
package com.garmevan.fitt.workout;

/**
 * Chart data that animates: update moves it by a fraction, stop ends the animation.
 */
public abstract class Animator2 {
    public abstract void update(float f);

    public abstract void stop();
}
