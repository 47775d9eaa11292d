/*
 * A mutable bean filled one field at a time through setters. complete starts false. currPosition
 * and groupId have setters but no getters in this class.
 */
package com.garmevan.fitt.workout;

/**
 * One row of the training table: a plan day and whether it is done.
 */
public class TrainingEntry {
    public String pId;
    public int currPosition;
    public int groupId;
    public boolean complete;

    public String getPId() {
        return pId;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }

    public void setCurrPosition(int currPosition) {
        this.currPosition = currPosition;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
