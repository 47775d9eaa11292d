/*
 * Passes null through. Any other name is upper-cased with the default locale's rules.
 */
package com.garmevan.fitt.workout;

/**
 * Exercise names are shown and spoken upper-cased.
 */
public class StringHelper {

    public static String normalize(String name) {
        return name == null ? null : name.toUpperCase();
    }
}
