package com.garmevan.fitt.workout;

/**
 * Resolution node of one anchor: the node it depends on (e, at offset), its opposite node, and
 * once resolved (b == 1) the node and offset it is resolved against (g, h).
 */
public class SolverVariable extends StateNode {
    public final Anchor anchor;
    // link type: 0 none, 1 direct, 2 centered, 3 match, 4 chain
    public int i;
    public int b;
    public SolverVariable e;
    public float offset;
    public ValueController dimension;
    public int dimensionMultiplier = 1;
    public SolverVariable opposite;
    public float oppositeOffset;
    public ValueController oppositeDimension;
    public int oppositeDimensionMultiplier = 1;
    public SolverVariable g;
    public float h;

    public SolverVariable(Anchor anchor) {
        this.anchor = anchor;
    }

    /** Depends on the target anchor's node at the margin; a mutual connection is a chain link. */
    public void update() {
        Anchor target = anchor.target;
        if (target == null) {
            return;
        }
        if (target.target == anchor) {
            i = 4;
            target.getResolutionNode().i = 4;
        }
        int margin = anchor.getMargin();
        if (anchor.type == Anchor.AnchorType.RIGHT || anchor.type == Anchor.AnchorType.BOTTOM) {
            margin = -margin;
        }
        i(target.getResolutionNode(), margin);
    }

    public void p(int type) {
        i = type;
    }

    public void i(SolverVariable node, int offset) {
        e = node;
        this.offset = offset;
        node.addChild(this);
    }

    public void h(int type, SolverVariable node, int offset) {
        dependsOn(type, node, offset);
    }

    public void dependsOn(int type, SolverVariable node, int offset) {
        i = type;
        i(node, offset);
    }

    public void j(SolverVariable node, int multiplier, ValueController dimension) {
        e = node;
        node.addChild(this);
        this.dimension = dimension;
        dimensionMultiplier = multiplier;
        dimension.addChild(this);
    }

    public void n(SolverVariable opposite, float offset) {
        this.opposite = opposite;
        oppositeOffset = offset;
    }

    public void o(SolverVariable opposite, int multiplier, ValueController dimension) {
        this.opposite = opposite;
        oppositeDimension = dimension;
        oppositeDimensionMultiplier = multiplier;
    }

    /** Resolves this node at offset from target (null: an absolute position). */
    public void l(SolverVariable target, float offset) {
        g = target;
        h = offset;
        b = 1;
        activate();
    }

    /** A direct link follows its node once that node is resolved. */
    @Override
    public void onActivate() {
        if (i == 1 && e != null && e.b == 1 && dimension == null) {
            l(e.g, e.h + offset);
        }
    }

    /** Hands the resolved position to the solver as a fixed equality. */
    public void g(ConstraintSolver2 system) {
        SolverVariable2 variable = system.createObjectVariable(anchor);
        if (g == null) {
            system.addEquality(variable, (int) (h + 0.5f));
        } else {
            system.addEquality(variable, system.createObjectVariable(g.anchor), (int) (h + 0.5f), 6);
        }
    }
}
