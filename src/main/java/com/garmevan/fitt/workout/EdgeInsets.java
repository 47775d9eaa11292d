/*
 * Holds four immutable per-edge offsets and converts them to and from the platform Rect and Insets
 * types. Every static factory here goes through of, which returns the shared ZERO for all-zero
 * input, while the public constructor always allocates a new object.
 */
package com.garmevan.fitt.workout;

import android.graphics.Insets;
import android.graphics.Rect;

public final class EdgeInsets {

    public static final EdgeInsets ZERO = new EdgeInsets(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes the larger value on each edge, so (10,0,5,0) and (0,20,8,0) give (10,20,8,0); a null
     * argument throws on the field read.
     */
    public static EdgeInsets union(EdgeInsets a, EdgeInsets b) {
        return EdgeInsets.of(
                Math.max(a.left, b.left),
                Math.max(a.top, b.top),
                Math.max(a.right, b.right),
                Math.max(a.bottom, b.bottom)
        );
    }

    /**
     * All-zero input returns the shared ZERO, so zero insets built through any factory are one and
     * the same instance.
     */
    public static EdgeInsets of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return ZERO;
        }
        return new EdgeInsets(left, top, right, bottom);
    }

    /**
     * Copies the rect's four coordinates straight into the edges, so the rect is read as offsets,
     * not as a position and size.
     */
    public static EdgeInsets fromRect(Rect rect) {
        return EdgeInsets.of(rect.left, rect.top, rect.right, rect.bottom);
    }

    public static EdgeInsets fromInsets(Insets insets) {
        return EdgeInsets.of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toInsets() {
        return Insets.of(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EdgeInsets edgeInsets = (EdgeInsets) o;
        return bottom == edgeInsets.bottom && left == edgeInsets.left && right == edgeInsets.right && top == edgeInsets.top;
    }

    @Override
    public int hashCode() {
        // Mixes the same four fields that equals compares, with multiplier 31, so equal insets
        // hash alike.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public String toString() {
        return "Insets{" +
                "left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                '}';
    }


}
