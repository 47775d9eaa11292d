/*
 * known marks computedValue as valid. Both fields are only ever set from outside this class.
 */
package com.garmevan.fitt.workout;

/**
 * A variable of ConstraintSolver2. It holds a value once an equality fixes it.
 */
public class SolverVariable2 {
    public boolean known;
    public float computedValue;
}
