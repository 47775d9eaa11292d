/*
 * The range is given as start and count, so it covers text from start up to but not including
 * start + count.
 */
package com.garmevan.fitt.workout;

/**
 * Tells whether a range of text reads right to left.
 */
public interface TextDirectionHeuristic {
    boolean isRtl(CharSequence text, int start, int count);
}
