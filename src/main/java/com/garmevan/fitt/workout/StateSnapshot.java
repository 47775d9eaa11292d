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
        scrollX = source.G();
        scrollY = source.H();
        flags = source.D();
        depth = source.r();
        ArrayList<Anchor> anchors = source.i();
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
        target.C0(scrollX);
        target.D0(scrollY);
        target.y0(flags);
        target.b0(depth);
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
        scrollX = source.G();
        scrollY = source.H();
        flags = source.D();
        depth = source.r();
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
            parent = anchor.i();
            index = anchor.d();
            refStrength = anchor.h();
            priority = anchor.c();
        }

        /**
         * The matching anchor is looked up through target.j(), and the result is dereferenced, so
         * widget.h must return non-null here.
         */
        public void saveTo(ConstraintWidget widget) {
            Anchor anchor = widget.h(target.j());
            anchor.b(parent, index, refStrength, priority);
        }

        /**
         * If the widget has no matching anchor, target becomes null and the other fields reset to
         * 0, null and STRONG.
         */
        public void restoreFrom(ConstraintWidget widget) {
            Anchor anchor = widget.h(target.j());
            target = anchor;
            if (anchor != null) {
                parent = anchor.i();
                index = target.d();
                refStrength = target.h();
                priority = target.c();
            } else {
                parent = null;
                index = 0;
                refStrength = Anchor.RefStrength.STRONG;
                priority = 0;
            }
        }
    }
}
