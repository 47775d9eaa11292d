/*
 * Each getOrCreateKotlinClass call makes a new KClassRef, so two calls for the same class give
 * objects that compare unequal.
 */
package com.garmevan.fitt.workout;

/**
 * Reflection factory used when the full one is missing: a class maps to a plain reference to it,
 * which renders as the class name.
 */
public class ReflectionFactoryBase {

    public KClassInterface getOrCreateKotlinClass(Class<?> jClass) {
        return new KClassRef(jClass);
    }

    public String renderType(KClassRef type) {
        return type.jClass.getName();
    }
}
