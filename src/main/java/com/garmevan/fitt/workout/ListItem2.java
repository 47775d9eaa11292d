/*
 * A mutable holder with getters and setters. clockMillis has only a setter, so nothing here reads
 * it back.
 */
package com.garmevan.fitt.workout;

/**
 * One stored reminder: its "HH:mm" clock time, its weekdays ("Sun".."Sat"), whether it is open,
 * and the time it was last written in epoch milliseconds.
 */
public class ListItem2 {
    public String clockTime;
    public String[] weekList;
    public boolean open;
    public long clockMillis;

    public String getClockTime() {
        return clockTime;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public String[] getWeekList() {
        return weekList;
    }

    public void setWeekList(String[] weekList) {
        // Stores the caller's array itself, so later changes to that array show through
        // getWeekList.
        this.weekList = weekList;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setClockMillis(long clockMillis) {
        this.clockMillis = clockMillis;
    }
}
