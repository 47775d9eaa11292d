/*
 * Builds a dependency graph between anchors' resolution nodes and pushes fixed positions along it.
 * update reads the anchor's target and margin and records that dependency, registering this node
 * as a child of the target's node. resolve fixes the position and calls activate from StateNode.
 * onActivate lets a direct link copy a resolved dependency's position. addResolvedValue then hands
 * the fixed position to ConstraintSolver2.
 */
package com.garmevan.fitt.workout;

/**
 * Resolution node of one anchor: the node it depends on (dependency, at offset), its opposite node,
 * and once resolved (resolved == 1) the node and offset it is resolved against (resolvedTarget,
 * resolvedOffset).
 */
public class SolverVariable extends StateNode {
    public final Anchor anchor;
    // link type: 0 none, 1 direct, 2 centered, 3 match, 4 chain
    public int linkType;
    public int resolved;
    public SolverVariable dependency;
    public float offset;
    public ValueController dimension;
    public int dimensionMultiplier = 1;
    public SolverVariable opposite;
    public float oppositeOffset;
    public ValueController oppositeDimension;
    public int oppositeDimensionMultiplier = 1;
    public SolverVariable resolvedTarget;
    public float resolvedOffset;

    public SolverVariable(Anchor anchor) {
        this.anchor = anchor;
    }

    /** Depends on the target anchor's node at the margin; a mutual connection is a chain link. */
    public void update() {
        Anchor target = anchor.target;
        if (target == null) {
            return;
        }
        // When each anchor targets the other, both nodes are marked as chain links (4).
        if (target.target == anchor) {
            linkType = 4;
            target.getResolutionNode().linkType = 4;
        }
        int margin = anchor.getMargin();
        // A margin of 8 on a RIGHT or BOTTOM anchor becomes an offset of -8.
        if (anchor.type == Anchor.AnchorType.RIGHT || anchor.type == Anchor.AnchorType.BOTTOM) {
            margin = -margin;
        }
        dependsOn(target.getResolutionNode(), margin);
    }

    public void setLinkType(int type) {
        linkType = type;
    }

    public void dependsOn(SolverVariable node, int offset) {
        dependency = node;
        this.offset = offset;
        node.addChild(this);
    }

    public void dependsOn(int type, SolverVariable node, int offset) {
        linkType = type;
        dependsOn(node, offset);
    }

    /**
     * A dimension-based dependency leaves offset unchanged and registers this node as a child of
     * both node and dimension. With dimension set, onActivate never resolves this node on its own.
     */
    public void dependsOn(SolverVariable node, int multiplier, ValueController dimension) {
        dependency = node;
        node.addChild(this);
        this.dimension = dimension;
        dimensionMultiplier = multiplier;
        dimension.addChild(this);
    }

    public void setOpposite(SolverVariable opposite, float offset) {
        this.opposite = opposite;
        oppositeOffset = offset;
    }

    public void setOpposite(SolverVariable opposite, int multiplier, ValueController dimension) {
        this.opposite = opposite;
        oppositeDimension = dimension;
        oppositeDimensionMultiplier = multiplier;
    }

    /** Resolves this node at offset from target (null: an absolute position). */
    public void resolve(SolverVariable target, float offset) {
        resolvedTarget = target;
        resolvedOffset = offset;
        // onActivate on a dependent node checks this flag before it follows.
        resolved = 1;
        activate();
    }

    /** A direct link follows its node once that node is resolved. */
    @Override
    public void onActivate() {
        // Example: the dependency is resolved at target T with offset 10, and this node's offset
        // is -8, so this node resolves at T with offset 2.
        if (linkType == 1 && dependency != null && dependency.resolved == 1 && dimension == null) {
            resolve(dependency.resolvedTarget, dependency.resolvedOffset + offset);
        }
    }

    /** Hands the resolved position to the solver as a fixed equality. */
    public void addResolvedValue(ConstraintSolver2 system) {
        SolverVariable2 variable = system.createObjectVariable(anchor);
        if (resolvedTarget == null) {
            // The 0.5f makes the cast round to nearest for non-negative offsets: 12.4 becomes 12
            // and 12.5 becomes 13.
            system.addEquality(variable, (int) (resolvedOffset + 0.5f));
        } else {
            // A relative position ties this anchor's variable to the target anchor's variable by
            // the rounded offset.
            system.addEquality(variable, system.createObjectVariable(resolvedTarget.anchor), (int) (resolvedOffset + 0.5f), 6);
        }
    }
}
