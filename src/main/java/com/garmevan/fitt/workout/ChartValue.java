package com.garmevan.fitt.workout;

/**
 * The value buffer that CharArrayParser and ItemWriter fill.
 */
public class ChartValue {
}
