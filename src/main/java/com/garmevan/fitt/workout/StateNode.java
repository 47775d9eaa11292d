/*
 * A node with on/off state over a set of children: activate marks this node 1 and calls each
 * child's onActivate, which does nothing here, while deactivate clears the state down every
 * descendant.
 */
package com.garmevan.fitt.workout;

import java.util.HashSet;

public class StateNode {
    public HashSet<StateNode> children = new HashSet<>(2);
    public int state = 0;

    public void addChild(StateNode child) {
        children.add(child);
    }

    public void activate() {
        state = 1;
        for (StateNode child : children) {
            child.onActivate();
        }
    }

    public void deactivate() {
        state = 0;
        for (StateNode child : children) {
            child.deactivate();
        }
    }

    public void onActivate() { }

    public boolean isActive() { return state == 1; }

    public void reset() {
        state = 0;
        children.clear();
    }
}
