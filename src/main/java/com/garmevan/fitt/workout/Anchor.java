/*
 * connect sets or clears the link; the other methods only read fields. Each anchor creates its own
 * resolution node with itself as argument. solverVariable stays null until
 * ConstraintSolver2.createObjectVariable creates it, and stays the same object afterwards.
 */
package com.garmevan.fitt.workout;

/**
 * One side of a ConstraintWidget: its connection to a target anchor, the solver variable and the
 * resolution node that stand for it.
 */
public class Anchor {

    public enum AnchorType { NONE, LEFT, TOP, RIGHT, BOTTOM, BASELINE, CENTER, CENTER_X, CENTER_Y }

    public enum RefStrength { NONE, STRONG, WEAK }

    public final ConstraintWidget owner;
    public final AnchorType type;
    /**
     * null means unconnected.
     */
    public Anchor target;
    public int margin;
    public RefStrength strength = RefStrength.NONE;
    public int creator;
    public SolverVariable2 solverVariable;
    /**
     * Created in the field initializer, so every anchor has exactly one node for its whole life.
     */
    public final SolverVariable resolutionNode = new SolverVariable(this);

    public Anchor(ConstraintWidget owner, AnchorType type) {
        this.owner = owner;
        this.type = type;
    }

    public int getMargin() {
        return margin;
    }

    public SolverVariable getResolutionNode() {
        return resolutionNode;
    }

    public Anchor getTarget() {
        return target;
    }

    public RefStrength getStrength() {
        return strength;
    }

    public int getConnectionCreator() {
        return creator;
    }

    public AnchorType getType() {
        return type;
    }

    /** Connects to toAnchor; a null toAnchor clears the connection. */
    public void connect(Anchor toAnchor, int margin, RefStrength strength, int creator) {
        target = toAnchor;
        // Clearing with null also resets margin, strength and creator, so no stale margin is left
        // after a disconnect.
        this.margin = toAnchor == null ? 0 : margin;
        this.strength = toAnchor == null ? RefStrength.NONE : strength;
        this.creator = toAnchor == null ? 0 : creator;
    }
}
