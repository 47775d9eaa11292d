/*
 * Firebase component factory that ignores the container and, on every create call, returns the one
 * object given to its constructor.
 */
package com.garmevan.fitt.workout;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class InstanceComponentFactory implements ComponentFactory {
    public final Object value;
    @Override
    public final Object create(ComponentContainer container) {
        return value;
    }

    public InstanceComponentFactory(Object value) {
        this.value = value;
    }
}
