package com.garmevan.fitt.workout;

import java.util.ArrayList;

/**
 * Guideline to implement vertical and horizontal guidelines
 * based on percent or fixed distance from the constraint system edge
 */
public class Guideline extends ConstraintWidget {

    /**
     * -1 marks a mode as unset. The setters keep at most one of guidePercent, guideBegin and
     * guideEnd set, and addToSolver checks them in the order begin, end, percent.
     */
    public float guidePercent = -1;

    public int guideBegin = -1;

    public int guideEnd = -1;

    public boolean percentRelative = false;

    /**
     * The guideline's only anchor. Every slot in mListAnchors and the single entry in mAnchors
     * point to it.
     */
    public Anchor anchor = top;

    public int orientation = 0;

    public int flags = 0;

    public ResolutionState resolutionState = new ResolutionState();

    public int measureLimit = 8;

    public Guideline() {
        mAnchors.clear();
        mAnchors.add(anchor);
        final int mAnchorsSize = mListAnchors.length;
        for (int i = 0; i < mAnchorsSize; i++) {
            mListAnchors[i] = anchor;
        }
    }

    /**
     * Set the horizontal or vertical orientation of the guideline.
     * @param orientation 0 for a horizontal guideline, 1 for a vertical one
     */
    public void setOrientation(int orientation) {
        // Returning early when nothing changed avoids rebuilding the anchor list.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        mAnchors.clear();
        // Orientation 1 uses left and anything else uses top. The list is cleared first so it holds
        // exactly one anchor.
        if (this.orientation == 1) {
            anchor = left;
        } else {
            anchor = top;
        }
        mAnchors.add(anchor);
        final int mAnchorsSize = mListAnchors.length;
        for (int i = 0; i < mAnchorsSize; i++) {
            mListAnchors[i] = anchor;
        }
    }

    @Override
    public void updateFromSolver(ConstraintSolver2 system) {
        if (getParent() == null) {
            return;
        }
        // apply the solved position and stretch the guideline across the parent
        int value = system.getObjectVariableValue(anchor);
        if (orientation == 1) {
            setX(value);
            setY(0);
            setHeight(getParent().getHeight());
            setWidth(0);
        } else {
            setX(0);
            setY(value);
            setWidth(getParent().getWidth());
            setHeight(0);
        }
    }

    /**
     * Does nothing without a parent. Orientation 1 uses the parent's LEFT/RIGHT anchors and wrap
     * flag dimensionBehaviours[0]. Orientation 0 uses TOP/BOTTOM and dimensionBehaviours[1].
     */
    @Override
    public void addToSolver(ConstraintSolver2 system) {
        ConstraintWidgetContainer parent = (ConstraintWidgetContainer) getParent();
        if (parent == null) {
            return;
        }
        Anchor begin = parent.getAnchor(Anchor.AnchorType.LEFT);
        Anchor end = parent.getAnchor(Anchor.AnchorType.RIGHT);
        boolean parentWrap = this.parent != null
                && this.parent.dimensionBehaviours[0]
                == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        if (orientation == 0) {
            begin = parent.getAnchor(Anchor.AnchorType.TOP);
            end = parent.getAnchor(Anchor.AnchorType.BOTTOM);
            parentWrap = this.parent != null
                    && this.parent.dimensionBehaviours[1]
                    == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        }
        if (guideBegin != -1) {
            // we have a fixed guide begin, hence we apply it, together with
            // the wrap content condition if it applies
            SolverVariable2 guide = system.createObjectVariable(anchor);
            // Ties the guide to begin with offset guideBegin at strength 6. With parentWrap, an
            // inequality at strength 5 also relates end to the guide.
            system.addEquality(guide, system.createObjectVariable(begin), guideBegin, 6);
            if (parentWrap) {
                system.addGreaterThan(system.createObjectVariable(end), guide, 0, 5);
            }
        } else if (guideEnd != -1) {
            // we have a fixed guide end, hence we apply it, together with
            // the wrap content condition if it applies
            SolverVariable2 guide = system.createObjectVariable(anchor);
            SolverVariable2 boundAnchor = system.createObjectVariable(end);
            // The offset is negated, so the guide is placed guideEnd back from end. For example,
            // end 1080 and guideEnd 100 give 980.
            system.addEquality(guide, boundAnchor, -guideEnd, 6);
            if (parentWrap) {
                // Under wrap content, the guide is bounded against both begin and end, each at
                // strength 5.
                system.addGreaterThan(guide, system.createObjectVariable(begin), 0, 5);
                system.addGreaterThan(boundAnchor, guide, 0, 5);
            }
        } else if (guidePercent != -1) {
            // we have a percentage guide, hence we apply it here
            system.addConstraint(ConstraintSolver2.createRowDimensionPercent(system,
                    system.createObjectVariable(anchor), system.createObjectVariable(begin),
                    system.createObjectVariable(end), guidePercent, percentRelative));
        }
    }

    @Override
    public void resolveSize(int distance) {
        final ConstraintWidget parent = getParent();
        if (parent == null) {
            return;
        }

        // Vertical case. top and bottom follow parent.top directly. left and right take the
        // position, from parent.left plus guideBegin or from parent.right minus guideEnd.
        if (getOrientation() == 1) {
            // vertical guideline, we resolve the left anchor
            top.getResolutionNode().dependsOn(1,
                    parent.top.getResolutionNode(), 0);
            bottom.getResolutionNode().dependsOn(1,
                    parent.top.getResolutionNode(), 0);
            if (guideBegin != -1) {
                left.getResolutionNode().dependsOn(1,
                        parent.left.getResolutionNode(), guideBegin);
                right.getResolutionNode().dependsOn(1,
                        parent.left.getResolutionNode(), guideBegin);
            } else if (guideEnd != -1) {
                left.getResolutionNode().dependsOn(1,
                        parent.right.getResolutionNode(), -guideEnd);
                right.getResolutionNode().dependsOn(1,
                        parent.right.getResolutionNode(), -guideEnd);
            } else if (guidePercent != -1
                    && parent.getHorizontalDimensionBehaviour()
                    == ConstraintWidget.DimensionBehaviour.FIXED) {
                // The cast truncates toward zero. For example, parent.width 1000 and guidePercent
                // 0.3335 give 333.
                int positionPercent = (int) (parent.width * guidePercent);
                left.getResolutionNode().dependsOn(1,
                        parent.left.getResolutionNode(), positionPercent);
                right.getResolutionNode().dependsOn(1,
                        parent.left.getResolutionNode(), positionPercent);
            }
        } else {
            // horizontal guideline, we resolve the top anchor
            left.getResolutionNode().dependsOn(1,
                    parent.left.getResolutionNode(), 0);
            right.getResolutionNode().dependsOn(1,
                    parent.left.getResolutionNode(), 0);
            if (guideBegin != -1) {
                top.getResolutionNode().dependsOn(1,
                        parent.top.getResolutionNode(), guideBegin);
                bottom.getResolutionNode().dependsOn(1,
                        parent.top.getResolutionNode(), guideBegin);
            } else if (guideEnd != -1) {
                top.getResolutionNode().dependsOn(1,
                        parent.bottom.getResolutionNode(), -guideEnd);
                bottom.getResolutionNode().dependsOn(1,
                        parent.bottom.getResolutionNode(), -guideEnd);
            } else if (guidePercent != -1
                    && parent.getVerticalDimensionBehaviour()
                    == ConstraintWidget.DimensionBehaviour.FIXED) {
                // Same truncation as the vertical case, applied to parent.height.
                int positionPercent = (int) (parent.height * guidePercent);
                top.getResolutionNode().dependsOn(1,
                        parent.top.getResolutionNode(), positionPercent);
                bottom.getResolutionNode().dependsOn(1,
                        parent.top.getResolutionNode(), positionPercent);
            }
        }
    }


    @Override
    public Anchor getAnchor(Anchor.AnchorType anchorType) {
        // LEFT/RIGHT on a horizontal guideline, or TOP/BOTTOM on a vertical one, breaks out of the
        // switch and reaches the AssertionError. BASELINE, the CENTER types and NONE fall through
        // to null.
        switch(anchorType) {
            case LEFT:
            case RIGHT: {
                if (orientation == 1) {
                    return anchor;
                }
            }
            break;
            case TOP:
            case BOTTOM: {
                if (orientation == 0) {
                    return anchor;
                }
            }
            break;
            case BASELINE:

            case CENTER:

            case CENTER_X:

            case CENTER_Y:

            case NONE: {
                return null;
            }
        }
        throw new AssertionError(anchorType.name());
    }

    @Override
    public ArrayList<Anchor> getAnchors() {
        // Returns mAnchors itself rather than a copy.
        return mAnchors;
    }

    /**
     * Return the orientation of the guideline (vertical or horizontal)
     */
    public int getOrientation() {
        return orientation;
    }

    /**
     * Sets the distance that the Guideline is from the top or left edge of the screen.
     * Clears the end and percent values.
     * @param begin the margin to set
     */
    public void setGuideBegin(int begin) {
        // Negative values are ignored. Any value of 0 or more switches to begin mode and clears
        // the other two.
        if (begin > -1) {
            guidePercent = -1;
            guideBegin = begin;
            guideEnd = -1;
        }
    }

    /**
     * Sets the distance that the Guideline is from the bottom or right edge of the screen.
     * Clears the begin and percent values.
     * @param end the margin to set
     */
    public void setGuideEnd(int end) {
        if (end > -1) {
            guidePercent = -1;
            guideBegin = -1;
            guideEnd = end;
        }
    }

    /**
     * Sets the percentage of the screen that the Guideline is from the top or left edge
     * of the screen to the bottom or right edge.
     * @param ratio the percentage to set
     */
    public void setGuidePercent(float ratio) {
        // Anything above -1 is accepted, including -0.5. Exactly -1, the unset marker, is ignored.
        if (ratio > -1) {
            guidePercent = ratio;
            guideBegin = -1;
            guideEnd = -1;
        }
    }

    @Override
    public boolean isGuideline() {
        return true;
    }
}
