/*
 * Base for keyed resource factories. checkState throws IllegalStateException on the main thread,
 * and create does not call it by itself.
 */
package com.garmevan.fitt.workout;

import android.os.Looper;

/**
 * Creates resources by key, off the main thread only.
 */
public abstract class ResourceManager {

    public void checkState() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access the resources on the main thread");
        }
    }

    public abstract Resource create(String key);
}
