/*
 * Contract for passing a single failure to whoever listens.
 */
package com.garmevan.fitt.workout;

public interface ErrorCallback {
    void onError(Throwable throwable);
}
