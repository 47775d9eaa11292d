/*
 * Describes one change to an adapter's list as a type code, a start position, a count and an
 * optional payload.
 */
package com.garmevan.fitt.workout;

/**
 * Adapter update ops.
 */
public class Delta {

    /**
     * type 1 add, 2 remove, 4 update, 8 move. For a move, count holds the destination position.
     */
    public static class Op {
        public int type;
        public int start;
        public int count;
        public Object payload;
    }
}
