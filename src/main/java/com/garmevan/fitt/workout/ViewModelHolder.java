/*
 * Abstract handle built from an owner that is both a LifecycleOwner and ViewTagData; create passes
 * that owner, with its view model store, to ViewModelHolderImpl.
 */
package com.garmevan.fitt.workout;

import androidx.lifecycle.LifecycleOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class ViewModelHolder {
    public static <T extends LifecycleOwner & ViewTagData> ViewModelHolder create(T owner) {
        return new ViewModelHolderImpl(owner, owner.getViewModelStore());
    }

    public abstract void clear();

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd,
                              PrintWriter writer, String[] args);
}
