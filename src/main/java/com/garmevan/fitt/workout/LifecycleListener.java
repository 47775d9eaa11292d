package com.garmevan.fitt.workout;

import androidx.lifecycle.LifecycleObserver;

/**
 * Marks a lifecycle observer.
 */
public interface LifecycleListener extends LifecycleObserver {
}
