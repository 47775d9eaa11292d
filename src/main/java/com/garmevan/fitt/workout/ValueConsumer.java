/*
 * Abstract consumer of a value. accept forwards the value to onResult with null options, and
 * subclasses supply onResult and release.
 */
package com.garmevan.fitt.workout;

import android.annotation.SuppressLint;

public abstract class ValueConsumer<I> {
    public abstract void onResult(@SuppressLint({"UnknownNullness"}) I value, LaunchOptions options);
    public abstract void release();

    public void accept(@SuppressLint({"UnknownNullness"}) I value) {
        onResult(value, null);
    }

}
