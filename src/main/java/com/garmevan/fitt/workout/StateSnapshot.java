package com.garmevan.fitt.workout;

import java.util.ArrayList;

/**
 * Captures four scalar values from a widget, plus one ChildSnapshot per anchor, so that saveTo can
 * write them back later.
 */
public class StateSnapshot {
    public int flags;
    public int scrollX;
    public int scrollY;
    public ArrayList<ChildSnapshot> children = new ArrayList<>();
    public int depth;

    public StateSnapshot(ConstraintWidget source) {
        scrollX = source.getX();
        scrollY = source.getY();
        flags = source.getWidth();
        depth = source.getHeight();
        ArrayList<Anchor> anchors = source.getAnchors();
        int size = anchors.size();
        for (int i = 0; i < size; i++) {
            Anchor anchor = anchors.get(i);
            children.add(new ChildSnapshot(anchor));
        }
    }

    /**
     * Writes the scalars first, then re-links each captured anchor on the target.
     */
    public void saveTo(ConstraintWidget target) {
        target.setX(scrollX);
        target.setY(scrollY);
        target.setWidth(flags);
        target.setHeight(depth);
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
        scrollX = source.getX();
        scrollY = source.getY();
        flags = source.getWidth();
        depth = source.getHeight();
        int size = children.size();
        for (int i = 0; i < size; i++) {
            children.get(i).restoreFrom(source);
        }
    }

    public static class ChildSnapshot {
        public Anchor target;
        public Anchor parent;
        public int index;
        public Anchor.RefStrength refStrength;
        public int priority;

        public ChildSnapshot(Anchor anchor) {
            target = anchor;
            parent = anchor.getTarget();
            index = anchor.getMargin();
            refStrength = anchor.getStrength();
            priority = anchor.getConnectionCreator();
        }

        /**
         * The matching anchor is looked up through target.getType(), and the result is dereferenced,
         * so widget.getAnchor must return non-null here.
         */
        public void saveTo(ConstraintWidget widget) {
            Anchor anchor = widget.getAnchor(target.getType());
            anchor.connect(parent, index, refStrength, priority);
        }

        /**
         * If the widget has no matching anchor, target becomes null and the other fields reset to
         * 0, null and STRONG.
         */
        public void restoreFrom(ConstraintWidget widget) {
            Anchor anchor = widget.getAnchor(target.getType());
            target = anchor;
            if (anchor != null) {
                parent = anchor.getTarget();
                index = target.getMargin();
                refStrength = target.getStrength();
                priority = target.getConnectionCreator();
            } else {
                parent = null;
                index = 0;
                refStrength = Anchor.RefStrength.STRONG;
                priority = 0;
            }
        }
    }
}
