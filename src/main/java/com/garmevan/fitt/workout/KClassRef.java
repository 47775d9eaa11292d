/*
 * Wraps one Class object and overrides neither equals nor hashCode.
 */
package com.garmevan.fitt.workout;

/**
 * A plain reference to a Java class.
 */
public class KClassRef implements KClassInterface {
    public final Class<?> jClass;

    public KClassRef(Class<?> jClass) {
        this.jClass = jClass;
    }
}
