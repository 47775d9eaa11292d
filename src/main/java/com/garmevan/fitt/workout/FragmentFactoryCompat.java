/*
 * Abstract base whose subclasses supply view lookup by id and report whether their view exists.
 */
package com.garmevan.fitt.workout;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class FragmentFactoryCompat {
    public abstract View findView(int id);

    public abstract boolean hasViewCreated();

    @Deprecated
    public Fragment instantiateFragment(Context context,
                                              String className, Bundle args) {
        // Delegates to the framework's deprecated Fragment.instantiate, which creates the named
        // class by reflection.
        return Fragment.instantiate(context, className, args);
    }
}
