/*
 * Mutable statics, so a change is seen by every later reader.
 */
package com.garmevan.fitt.workout;

/**
 * Start values of ColumnValue's label range.
 */
public class Defaults {
    public static int startIndex = 0;
    public static int endIndex = 0;
}
