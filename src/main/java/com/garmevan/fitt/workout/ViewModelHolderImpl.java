/*
 * Keeps a LifecycleOwner with its ViewModelStore; clear passes straight to ViewModelStore.clear.
 */
package com.garmevan.fitt.workout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Holds an owner's ViewModelStore; clear() empties it.
 */
public class ViewModelHolderImpl extends ViewModelHolder {
    public final LifecycleOwner owner;
    public final ViewModelStore store;

    public ViewModelHolderImpl(LifecycleOwner owner, ViewModelStore store) {
        this.owner = owner;
        this.store = store;
    }

    @Override
    public void clear() {
        store.clear();
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // dump writes one line: the prefix, then the owner's description from ObjectDescriber,
        // then a closing brace.
        StringBuilder sb = new StringBuilder(prefix);
        ObjectDescriber.appendDescription(owner, sb);
        writer.println(sb.append('}'));
    }
}
