package com.garmevan.fitt.workout;

import java.util.ArrayList;

/**
 * Captures a widget's position and size, plus one ChildSnapshot per anchor, so that saveTo can
 * write them back later.
 */
public class StateSnapshot {
    public int width;
    public int x;
    public int y;
    public ArrayList<ChildSnapshot> children = new ArrayList<>();
    public int height;

    public StateSnapshot(ConstraintWidget source) {
        x = source.getX();
        y = source.getY();
        width = source.getWidth();
        height = source.getHeight();
        ArrayList<Anchor> anchors = source.getAnchors();
        int size = anchors.size();
        for (int i = 0; i < size; i++) {
            Anchor anchor = anchors.get(i);
            children.add(new ChildSnapshot(anchor));
        }
    }

    /**
     * Writes the position and size first, then re-links each captured anchor on the target.
     */
    public void saveTo(ConstraintWidget target) {
        target.setX(x);
        target.setY(y);
        target.setWidth(width);
        target.setHeight(height);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            children.get(i).saveTo(target);
        }
    }

    /**
     * Refreshes only the children captured at construction. Anchors added to the widget later are
     * not picked up.
     */
    public void restoreFrom(ConstraintWidget source) {
        x = source.getX();
        y = source.getY();
        width = source.getWidth();
        height = source.getHeight();
        int size = children.size();
        for (int i = 0; i < size; i++) {
            children.get(i).restoreFrom(source);
        }
    }

    public static class ChildSnapshot {
        public Anchor anchor;
        public Anchor target;
        public int margin;
        public Anchor.RefStrength refStrength;
        public int creator;

        public ChildSnapshot(Anchor anchor) {
            this.anchor = anchor;
            target = anchor.getTarget();
            margin = anchor.getMargin();
            refStrength = anchor.getStrength();
            creator = anchor.getConnectionCreator();
        }

        /**
         * The matching anchor is looked up through anchor.getType(), and the result is dereferenced,
         * so widget.getAnchor must return non-null here.
         */
        public void saveTo(ConstraintWidget widget) {
            Anchor anchor = widget.getAnchor(this.anchor.getType());
            anchor.connect(target, margin, refStrength, creator);
        }

        /**
         * If the widget has no matching anchor, anchor becomes null and the other fields reset to
         * 0, null and STRONG.
         */
        public void restoreFrom(ConstraintWidget widget) {
            Anchor anchor = widget.getAnchor(this.anchor.getType());
            this.anchor = anchor;
            if (anchor != null) {
                target = anchor.getTarget();
                margin = this.anchor.getMargin();
                refStrength = this.anchor.getStrength();
                creator = this.anchor.getConnectionCreator();
            } else {
                target = null;
                margin = 0;
                refStrength = Anchor.RefStrength.STRONG;
                creator = 0;
            }
        }
    }
}
