/*
 * The root widget; it adds up to four chain links per axis, counts of how many are in use, and a
 * bitmask of optimization flags.
 */
package com.garmevan.fitt.workout;

/**
 * The root widget: its chains per orientation and its optimization flags.
 */
public class ConstraintWidgetContainer extends ConstraintWidget {
    public int optimizationLevel;
    public int horizontalChainsSize;
    public int verticalChainsSize;
    public ChainLink[] horizontalChains = new ChainLink[4];
    public ChainLink[] verticalChains = new ChainLink[4];

    public boolean hasOptimizationFlag(int flag) {
        // True only if every bit of flag is set. Level 0b101 with flag 0b100 gives true; with flag
        // 0b110 it gives false.
        return (optimizationLevel & flag) == flag;
    }
}
