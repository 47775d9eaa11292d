package com.garmevan.fitt.workout;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A widget of the constraint solver: anchors, size, position and chain data, under the names the
 * solver files read. Where they read one array under two or three names, every name holds the
 * same array.
 */
public class ConstraintWidget {

    public enum DimensionBehaviour { FIXED, WRAP_CONTENT, MATCH_CONSTRAINT, MATCH_PARENT }

    // left, top, right, bottom, baseline
    public Anchor v = new Anchor(this, Anchor.AnchorType.LEFT);
    public Anchor w = new Anchor(this, Anchor.AnchorType.TOP);
    public Anchor x = new Anchor(this, Anchor.AnchorType.RIGHT);
    public Anchor y = new Anchor(this, Anchor.AnchorType.BOTTOM);
    public Anchor z = new Anchor(this, Anchor.AnchorType.BASELINE);
    // ordered left, right, top, bottom, baseline
    public Anchor[] mListAnchors = {v, x, w, y, z};
    public Anchor[] D = mListAnchors;
    public Anchor[] anchors = mListAnchors;
    public ArrayList<Anchor> mAnchors = new ArrayList<>(Arrays.asList(v, w, x, y, z));

    public DimensionBehaviour[] F = {DimensionBehaviour.FIXED, DimensionBehaviour.FIXED};
    public DimensionBehaviour[] dimensionBehaviours = F;
    // parent
    public ConstraintWidget G;
    // width and height
    public int H;
    public int I;
    // dimension ratio, baseline distance
    public float J;
    public int V;
    // default width, default height, min/max width, min/max height
    public int f, g, i, j, l, m;
    // 0 spread, 1 spread inside, 2 packed
    public int horizontalChainStyle;
    public int verticalChainStyle;
    public ConstraintWidget[] s0 = new ConstraintWidget[2];
    public ConstraintWidget[] nextInChain = s0;
    // -1 = no weight
    public float[] q0 = {-1, -1};
    public float[] weights = q0;
    // bias
    public float horizontalWeight = 0.5f;
    public float verticalWeight = 0.5f;
    // 2 once the optimizer fixed the horizontal / vertical dimension
    public int b_3, c_2;
    // 0 visible, 8 gone
    public int visibility;
    public int posX, posY;

    public final ValueController widthNode = new ValueController();
    public final ValueController heightNode = new ValueController();

    /** Links each anchor's resolution node to its target's. */
    public void H0() {
        for (Anchor anchor : mListAnchors) {
            anchor.getResolutionNode().update();
        }
    }

    public int C() {
        return visibility;
    }

    public int getVisibility() {
        return C();
    }

    public ValueController x() {
        return widthNode;
    }

    public ValueController w() {
        return heightNode;
    }

    public ConstraintWidget u() {
        return G;
    }

    public int D() {
        return visibility == 8 ? 0 : H;
    }

    public int r() {
        return visibility == 8 ? 0 : I;
    }

    public void y0(int width) {
        H = width;
    }

    public void b0(int height) {
        I = height;
    }

    public void C0(int x) {
        posX = x;
    }

    public void D0(int y) {
        posY = y;
    }

    public int G() {
        return posX;
    }

    public int H() {
        return posY;
    }

    public float k(int orientation) {
        return orientation == 0 ? horizontalWeight : verticalWeight;
    }

    public int t(int orientation) {
        return orientation == 0 ? D() : r();
    }

    public void f0(int left, int right) {
        posX = left;
        H = right - left;
    }

    public void t0(int top, int bottom) {
        posY = top;
        I = bottom - top;
    }

    public DimensionBehaviour s() {
        return F[0];
    }

    public DimensionBehaviour B() {
        return F[1];
    }

    public ArrayList<Anchor> i() {
        return getAnchors();
    }

    public Anchor h(Anchor.AnchorType type) {
        return getAnchor(type);
    }

    public ArrayList<Anchor> getAnchors() {
        return mAnchors;
    }

    public Anchor getAnchor(Anchor.AnchorType type) {
        switch (type) {
            case LEFT: return v;
            case TOP: return w;
            case RIGHT: return x;
            case BOTTOM: return y;
            case BASELINE: return z;
            default: return null;
        }
    }

    public boolean isGuideline() {
        return false;
    }

    /** Ties each connected anchor to its target at its margin (end anchors sit before it). */
    public void addToSolver(ConstraintSolver2 system) {
        for (Anchor anchor : mListAnchors) {
            SolverVariable2 variable = system.createObjectVariable(anchor);
            if (anchor.target != null) {
                int margin = anchor == x || anchor == y ? -anchor.getMargin() : anchor.getMargin();
                system.addEquality(variable, system.createObjectVariable(anchor.target), margin, 6);
            }
        }
    }

    public void updateFromSolver(ConstraintSolver2 system) {
        int left = system.getObjectVariableValue(v);
        int top = system.getObjectVariableValue(w);
        f0(left, system.getObjectVariableValue(x));
        t0(top, system.getObjectVariableValue(y));
    }

    /** A plain widget has no position of its own to resolve. */
    public void resolveSize(int distance) {
    }
}
