/*
 * Parses a character array into a ChartValue buffer and returns an int.
 */
package com.garmevan.fitt.workout;

public interface CharArrayParser {
    int parse(final char[] data, ChartValue buffer);
}
