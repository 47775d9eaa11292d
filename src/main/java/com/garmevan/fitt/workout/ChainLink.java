/*
 * Describes a chain of widgets linked end to start along one axis. The constructor stores only the
 * first widget and the axis. prepare must run before any other field is read; it resets them all,
 * so it can run again after the layout changes. Because mListAnchors is ordered left, right, top,
 * bottom, orientation * 2 picks the left/right pair for 0 and the top/bottom pair for 1.
 */
package com.garmevan.fitt.workout;

import java.util.ArrayList;

/**
 * One chain of widgets on one orientation (0 horizontal, 1 vertical), starting at first.
 * prepare() walks it and fills in the rest.
 */
public class ChainLink {
    public final int orientation;
    public ConstraintWidget first;
    public ConstraintWidget last;
    public ConstraintWidget firstVisible;
    public ConstraintWidget lastVisible;
    /**
     * After prepare, always the same widget as first.
     */
    public ConstraintWidget head;
    // sum of the defined weights
    public float weight;
    // visible MATCH_CONSTRAINT widgets
    public ArrayList<ConstraintWidget> widgets;
    // some of those have no weight; fixed: some have one and some not
    public boolean weighted;
    public boolean fixed;
    // count of visible MATCH_CONSTRAINT widgets and of visible widgets
    public int size;
    public int visible;

    public ChainLink(ConstraintWidget first, int orientation) {
        this.first = first;
        this.orientation = orientation;
    }

    /** Follows mutual links from first, setting nextInChain and counting what it finds. */
    public void prepare() {
        // Example: orientation 1 gives offset 2, so anchors[2] (top) is the start side and
        // anchors[3] (bottom) the end side.
        int offset = orientation * 2;
        head = first;
        firstVisible = lastVisible = null;
        widgets = null;
        weight = 0;
        size = visible = 0;
        weighted = false;
        boolean defined = false;
        ConstraintWidget widget = first;
        while (widget != null) {
            last = widget;
            // Cleared first, so a widget that now ends the chain keeps no link from an earlier
            // prepare.
            widget.nextInChain[orientation] = null;
            // Gone widgets (visibility 8) stay in the chain and can become last, but they are not
            // counted and their weights are not read.
            if (widget.getVisibility() != 8) {
                visible++;
                if (firstVisible == null) {
                    firstVisible = widget;
                }
                lastVisible = widget;
                if (widget.dimensionBehaviours[orientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                    size++;
                    float w = widget.weights[orientation];
                    // Only positive weights add to the sum; a weight of exactly 0 still counts as
                    // defined but adds nothing.
                    if (w > 0) {
                        weight += w;
                    }
                    // Example: weights -1 and 2 set both weighted and defined, so fixed becomes
                    // true and weight is 2.
                    if (w < 0) {
                        weighted = true;
                    } else {
                        defined = true;
                    }
                    if (widgets == null) {
                        widgets = new ArrayList<>();
                    }
                    widgets.add(widget);
                }
            }
            // The next widget is the owner of this widget's end-anchor target. It is kept only if
            // its start anchor points back to this widget, so a one-way link ends the chain.
            Anchor next = widget.anchors[offset + 1].target;
            ConstraintWidget nextWidget = next == null ? null : next.owner;
            if (nextWidget != null && (nextWidget.anchors[offset].target == null
                    || nextWidget.anchors[offset].target.owner != widget)) {
                nextWidget = null;
            }
            widget.nextInChain[orientation] = nextWidget;
            widget = nextWidget;
        }
        fixed = weighted && defined;
    }
}
