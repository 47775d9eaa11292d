/*
 * Plain mutable data with no constructor, so all three fields start at zero.
 */
package com.garmevan.fitt.workout;

/**
 * Tag of a day slot on a plan card: the zero-based day, the slot's index in its card and the
 * slot type.
 */
public class DayTag {
    public int day;
    public int position;
    public int type;
}
