/*
 * Records one constraint row as plain data. set fills every field in one call and returns the row
 * so calls can be chained. initWeighted builds a "weighted" row at strength 0 with values
 * (currentWeight, totalWeights, nextWeight) over the four variables in the order given.
 */
package com.garmevan.fitt.workout;

/**
 * One row given to ConstraintSolver2: its kind ("=", ">=", "<=", "center", "weighted",
 * "percent"), its variables in the caller's order, its numbers and its strength.
 */
public class SolverRow {
    public String op;
    public SolverVariable2[] vars;
    public float[] values;
    public int strength;

    SolverRow set(String op, int strength, float[] values, SolverVariable2... vars) {
        this.op = op;
        this.strength = strength;
        // The array is stored, not copied, so later changes by the caller show in the row.
        this.values = values;
        this.vars = vars;
        return this;
    }

    public SolverRow initWeighted(float currentWeight, float totalWeights, float nextWeight,
                                  SolverVariable2 currentBegin, SolverVariable2 currentEnd,
                                  SolverVariable2 nextBegin, SolverVariable2 nextEnd) {
        return set("weighted", 0, new float[]{currentWeight, totalWeights, nextWeight},
                currentBegin, currentEnd, nextBegin, nextEnd);
    }
}
