/*
 * Holds a widget's five anchors, its size and position, and its chain and match-constraint
 * settings, and passes them to ConstraintSolver2 and back. addToSolver turns each connected anchor
 * into an equality with its target. updateFromSolver reads the anchor values back into position
 * and size. The solver fills a value only if its target was already known, so a widget's value
 * resolves only if the widgets it depends on were added first. Gone widgets report a size of zero
 * but keep their stored width and height.
 */
package com.garmevan.fitt.workout;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A widget of the constraint solver: anchors, size, position and chain data, under the names the
 * solver files read. Where they read one array under two names, both names hold the same
 * array.
 */
public class ConstraintWidget {

    public enum DimensionBehaviour { FIXED, WRAP_CONTENT, MATCH_CONSTRAINT, MATCH_PARENT }

    public Anchor left = new Anchor(this, Anchor.AnchorType.LEFT);
    public Anchor top = new Anchor(this, Anchor.AnchorType.TOP);
    public Anchor right = new Anchor(this, Anchor.AnchorType.RIGHT);
    public Anchor bottom = new Anchor(this, Anchor.AnchorType.BOTTOM);
    public Anchor baseline = new Anchor(this, Anchor.AnchorType.BASELINE);
    // ordered left, right, top, bottom, baseline
    public Anchor[] mListAnchors = {left, right, top, bottom, baseline};
    public Anchor[] anchors = mListAnchors;
    /**
     * A separate list, in left, top, right, bottom, baseline order; changes to the arrays do not
     * reach it.
     */
    public ArrayList<Anchor> mAnchors = new ArrayList<>(Arrays.asList(left, top, right, bottom, baseline));

    /**
     * Index 0 is horizontal and 1 vertical; both start as FIXED.
     */
    public DimensionBehaviour[] dimensionBehaviours = {DimensionBehaviour.FIXED, DimensionBehaviour.FIXED};
    public ConstraintWidget parent;
    public int width;
    public int height;
    public float dimensionRatio;
    public int baselineDistance;
    public int matchConstraintDefaultWidth, matchConstraintDefaultHeight;
    public int matchConstraintMinWidth, matchConstraintMaxWidth;
    public int matchConstraintMinHeight, matchConstraintMaxHeight;
    // 0 spread, 1 spread inside, 2 packed
    public int horizontalChainStyle;
    public int verticalChainStyle;
    /**
     * Indexed by orientation and filled by ChainLink.prepare; null for the last widget of a chain.
     */
    public ConstraintWidget[] nextInChain = new ConstraintWidget[2];
    // -1 = no weight
    public float[] weights = {-1, -1};
    // bias
    public float horizontalWeight = 0.5f;
    public float verticalWeight = 0.5f;
    // 2 once the optimizer fixed the horizontal / vertical dimension
    public int horizontalResolution, verticalResolution;
    // 0 visible, 8 gone
    public int visibility;
    public int posX, posY;

    /**
     * Value holders for the resolved width and height; each widget keeps the same two for its
     * whole life.
     */
    public final ValueController widthNode = new ValueController();
    public final ValueController heightNode = new ValueController();

    /** Links each anchor's resolution node to its target's. */
    public void updateResolutionNodes() {
        for (Anchor anchor : mListAnchors) {
            anchor.getResolutionNode().update();
        }
    }

    public int getVisibility() {
        return visibility;
    }

    public ValueController getResolutionWidth() {
        return widthNode;
    }

    public ValueController getResolutionHeight() {
        return heightNode;
    }

    public ConstraintWidget getParent() {
        return parent;
    }

    public int getWidth() {
        // A gone widget measures 0 while width is kept, so making it visible again restores its
        // old size.
        return visibility == 8 ? 0 : width;
    }

    public int getHeight() {
        return visibility == 8 ? 0 : height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setX(int x) {
        posX = x;
    }

    public void setY(int y) {
        posY = y;
    }

    public int getX() {
        return posX;
    }

    public int getY() {
        return posY;
    }

    public float getBiasPercent(int orientation) {
        // With the default of 0.5 on both axes, the widget is centered between its anchors.
        return orientation == 0 ? horizontalWeight : verticalWeight;
    }

    public int getLength(int orientation) {
        // Goes through getWidth and getHeight, so a gone widget gives 0 here as well.
        return orientation == 0 ? getWidth() : getHeight();
    }

    public void setHorizontalDimension(int left, int right) {
        posX = left;
        // Example: left 16 and right 116 give posX 16 and width 100.
        width = right - left;
    }

    public void setVerticalDimension(int top, int bottom) {
        posY = top;
        height = bottom - top;
    }

    public DimensionBehaviour getHorizontalDimensionBehaviour() {
        return dimensionBehaviours[0];
    }

    public DimensionBehaviour getVerticalDimensionBehaviour() {
        return dimensionBehaviours[1];
    }

    public ArrayList<Anchor> getAnchors() {
        return mAnchors;
    }

    /**
     * NONE, CENTER, CENTER_X and CENTER_Y return null, because the widget has no anchor object for
     * them.
     */
    public Anchor getAnchor(Anchor.AnchorType type) {
        switch (type) {
            case LEFT: return left;
            case TOP: return top;
            case RIGHT: return right;
            case BOTTOM: return bottom;
            case BASELINE: return baseline;
            default: return null;
        }
    }

    public boolean isGuideline() {
        return false;
    }

    /** Ties each connected anchor to its target at its margin (end anchors sit before it). */
    public void addToSolver(ConstraintSolver2 system) {
        for (Anchor anchor : mListAnchors) {
            // A variable is created for every anchor, connected or not, so updateFromSolver can
            // read all four edges.
            SolverVariable2 variable = system.createObjectVariable(anchor);
            if (anchor.target != null) {
                // End anchors subtract the margin. A right anchor with margin 16 on a target at
                // 400 gives 384; a left anchor with margin 16 on a target at 0 gives 16.
                int margin = anchor == right || anchor == bottom ? -anchor.getMargin() : anchor.getMargin();
                // Strength 6, the same one used for fixed equalities; the value carries over only
                // if the target's variable is already known.
                system.addEquality(variable, system.createObjectVariable(anchor.target), margin, 6);
            }
        }
    }

    public void updateFromSolver(ConstraintSolver2 system) {
        int leftValue = system.getObjectVariableValue(left);
        int topValue = system.getObjectVariableValue(top);
        // Reads the four edges and turns them into position and size; the baseline is not read.
        // Example: left 16 and right 116 give x 16 and width 100.
        setHorizontalDimension(leftValue, system.getObjectVariableValue(right));
        setVerticalDimension(topValue, system.getObjectVariableValue(bottom));
    }

    /** A plain widget has no position of its own to resolve. */
    public void resolveSize(int distance) {
    }
}
