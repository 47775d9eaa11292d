/*
 * Keeps a per-view alpha base in a view tag and builds matrices between a view's local coordinates
 * and those of its topmost View ancestor. Call storeAlphaBase before applyAlpha or
 * getRelativeAlpha if they should scale against a base. Without a stored base, both use the raw
 * alpha. The two matrix builders recurse up the parent chain, so the root's terms are applied at
 * the outer end of the product.
 */
package com.garmevan.fitt.workout;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public class ViewTransformHelper {
    public ViewTransformHelper(){}
    public void clearAlphaBase(View view) {
        // The base is dropped only while the view is visible, so a hidden or gone view keeps its
        // stored base.
        if (view.getVisibility() == View.VISIBLE) {
            view.setTag(ViewTags.alphaKey, null);
        }
    }

    public float getRelativeAlpha(View view) {
        float alpha;
        Float alphaObject = (Float) view.getTag(ViewTags.alphaKey);
        if (alphaObject != null) {
            // Undoes applyAlpha: with base 0.5 and current alpha 0.3 this returns 0.6.
            alpha = view.getAlpha() / alphaObject;
        } else {
            alpha = view.getAlpha();
        }
        return alpha;
    }

    public void storeAlphaBase(View view) {
        // The first stored value wins and later calls never overwrite it, so the base stays the
        // alpha seen before any scaling.
        if (view.getTag(ViewTags.alphaKey) == null) {
            view.setTag(ViewTags.alphaKey, view.getAlpha());
        }
    }

    public void setBounds(View view, int left, int top, int right, int bottom) {
        // Sets the four edges directly, changing position and size without going through layout.
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }

    public void applyAlpha(View view, float alpha) {
        Float alphaBase = (Float) view.getTag(ViewTags.alphaKey);
        if (alphaBase != null) {
            // Scales the requested alpha by the stored base, so base 0.5 with alpha 0.6 gives 0.3.
            view.setAlpha(alpha * alphaBase);
        } else {
            view.setAlpha(alpha);
        }
    }

    /**
     * Accumulates a local-to-root transform by pre-multiplying. After the recursion, a point is
     * mapped by this view's own matrix first and by the root's terms last.
     */
    public void buildPreMatrix(View view, Matrix matrix) {
        View parent = null;
        ViewParent parentViewParent = view.getParent();
        if (parentViewParent instanceof View) {
            parent = (View) parentViewParent;
        }

        if (parent != null) {
            buildPreMatrix(parent, matrix);
            // A parent's scroll moves its children by minus the scroll amount, so that shift is
            // folded in before the child's offset.
            matrix.preTranslate(-parent.getScrollX(), -parent.getScrollY());
        }

        // Moves from the view's own origin into its parent's coordinate space.
        matrix.preTranslate(view.getLeft(), view.getTop());

        Matrix viewMatrix = view.getMatrix();
        // Identity matrices are skipped because concatenating them changes nothing.
        if (!viewMatrix.isIdentity()) {
            matrix.preConcat(viewMatrix);
        }
    }

    /**
     * Also starts at the root. Per level it adds the parent's scroll and removes the view's offset, then
     * appends the inverse view matrix, skipping matrices that cannot be inverted.
     */
    public void buildPostMatrix(View view, Matrix matrix) {
        // Builds the inverse of buildPreMatrix's result, mapping root coordinates into this view's
        // local ones, by post-multiplying so each step undoes the matching pre-step in reverse
        // order.
        View parent = null;
        ViewParent parentViewParent = view.getParent();
        if (parentViewParent instanceof View) {
            parent = (View) parentViewParent;
        }

        if (parent != null) {
            buildPostMatrix(parent, matrix);
            matrix.postTranslate(parent.getScrollX(), parent.getScrollY());
        }

        matrix.postTranslate(-view.getLeft(), -view.getTop());

        Matrix viewMatrix = view.getMatrix();
        if (!viewMatrix.isIdentity()) {
            Matrix inverse = new Matrix();
            if (viewMatrix.invert(inverse)) {
                matrix.postConcat(inverse);
            }
        }
    }
}
