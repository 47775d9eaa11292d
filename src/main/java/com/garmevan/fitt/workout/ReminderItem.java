/*
 * A mutable holder for one preset. createTime and open have only setters, so nothing here reads
 * them back, while timeLabel, time and selected are read through getters.
 */
package com.garmevan.fitt.workout;

/**
 * One preset slot of the first-run reminder dialog: the label shown ("08:00 am"), the "HH:mm"
 * time stored when it is selected, and whether a tap has selected it.
 */
public class ReminderItem {
    public String timeLabel;
    public String time;
    public long createTime;
    public boolean open;
    public boolean selected;

    public String getTimeLabel() {
        return timeLabel;
    }

    public void setTimeLabel(String timeLabel) {
        this.timeLabel = timeLabel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this item; clearing the other presets' flags is left to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
