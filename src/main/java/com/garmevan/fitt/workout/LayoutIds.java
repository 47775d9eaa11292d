/*
 * Holds one integer layout identifier as a named compile-time constant.
 */
package com.garmevan.fitt.workout;

public final class LayoutIds {
    public static final int mainLayout = 2131755087;
}
