/*
 * Holds a registry of observers for one value type.
 */
package com.garmevan.fitt.workout;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the observers registered with it, each once.
 */
public class FilterManager<T> {
    /**
     * LinkedHashSet keeps registration order and drops a second add of an equal observer; removing
     * an unknown observer does nothing.
     */
    public final Set<Observer<T>> listeners = new LinkedHashSet<>();

    public void addListener(Observer<T> listener) {
        listeners.add(listener);
    }

    public void removeListener(Observer<T> listener) {
        listeners.remove(listener);
    }
}
