/*
 * Looks up the platform FontFamily class by reflection when constructed, and asks the subclass for
 * its factory method. If either lookup fails, both fields end up null, so createTypeface
 * implementations must check them.
 */
package com.garmevan.fitt.workout;

import android.graphics.Typeface;

import java.lang.reflect.Method;

/**
 * Finds the platform font family class and the method that makes a Typeface from families.
 * Both stay null where the platform lacks them.
 */
public abstract class TypefaceCompatBase {
    public Class<?> familyClass;
    public Method createMethod;

    public TypefaceCompatBase() {
        try {
            familyClass = Class.forName("android.graphics.FontFamily");
            // Called during the base constructor, before any subclass field initializers run, so
            // an override must not rely on subclass fields.
            createMethod = findCreateMethod(familyClass);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            familyClass = null;
            createMethod = null;
        }
    }

    public abstract Typeface createTypeface(Object family);

    public abstract Method findCreateMethod(Class<?> familyClass) throws NoSuchMethodException;
}
