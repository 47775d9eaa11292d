/*
 * A single-method callback that takes the latest value of type T.
 */
package com.garmevan.fitt.workout;

/**
 * Receives each new value of what it observes.
 */
public interface Observer<T> {
    void setValue(T value);
}
