/*
 * Anchors map one to one to SolverVariable2 objects, created on the first request and cached on
 * the anchor, so repeated calls for the same anchor share one variable. Every add method appends a
 * row. Only the two equality forms also write a value, so a constraint added before its reference
 * is known stays unresolved. Values are read back as rounded ints.
 */
package com.garmevan.fitt.workout;

import java.util.ArrayList;

/**
 * Keeps the rows it is given, in order. An equality whose right side is already known fixes its
 * variable at once; nothing else is solved.
 */
public class ConstraintSolver2 {
    // stays null: no metrics are collected
    public static Object metrics;

    public final ArrayList<SolverRow> rows = new ArrayList<>();

    public SolverVariable2 createObjectVariable(Object anchor) {
        Anchor a = (Anchor) anchor;
        // A non-Anchor argument fails the cast with ClassCastException.
        if (a.solverVariable == null) {
            a.solverVariable = new SolverVariable2();
        }
        return a.solverVariable;
    }

    public int getObjectVariableValue(Object anchor) {
        SolverVariable2 variable = ((Anchor) anchor).solverVariable;
        // Adding 0.5 and truncating rounds non-negative values: 12.5 gives 13 and 12.4 gives 12.
        // For negative values the cast truncates toward zero, so -2.7 + 0.5 = -2.2 gives -2. An
        // anchor that never got a variable reads 0.
        return variable == null ? 0 : (int) (variable.computedValue + 0.5f);
    }

    public SolverRow createRow() {
        return new SolverRow();
    }

    public void addRow(SolverRow row) {
        rows.add(row);
    }

    public void addConstraint(SolverRow row) {
        addRow(row);
    }

    public void addEquality(SolverVariable2 a, int value) {
        // Marks the variable known at once, so later equalities that refer to it can take its
        // value.
        addRow(createRow().set("=", 6, new float[]{value}, a));
        a.known = true;
        a.computedValue = value;
    }

    public void addEquality(SolverVariable2 a, SolverVariable2 b, int margin, int strength) {
        addRow(createRow().set("=", strength, new float[]{margin}, a, b));
        // Order matters: b must be known before this row is added. Example: b known at 100 with
        // margin -16 gives a = 84; if b becomes known later, a stays unknown.
        if (b != null && b.known) {
            a.known = true;
            a.computedValue = b.computedValue + margin;
        }
    }

    public void addGreaterThan(SolverVariable2 a, SolverVariable2 b, int margin, int strength) {
        // Stored only; inequality rows never change known or computedValue.
        addRow(createRow().set(">=", strength, new float[]{margin}, a, b));
    }

    public void addLowerThan(SolverVariable2 a, SolverVariable2 b, int margin, int strength) {
        addRow(createRow().set("<=", strength, new float[]{margin}, a, b));
    }

    public void addCentering(SolverVariable2 a, SolverVariable2 b, int m1, float bias,
                             SolverVariable2 c, SolverVariable2 d, int m2, int strength) {
        addRow(createRow().set("center", strength, new float[]{m1, bias, m2}, a, b, c, d));
    }

    public static SolverRow createRowDimensionPercent(ConstraintSolver2 system, SolverVariable2 variable,
                                                      SolverVariable2 begin, SolverVariable2 end,
                                                      float percent, boolean relative) {
        // The flag relative is stored as 1 or 0, in the second value after the percent.
        return system.createRow().set("percent", 6, new float[]{percent, relative ? 1 : 0},
                variable, begin, end);
    }
}
