/*
 * Holds a course's key and three resource ids. The fields are public and not final, so the getters
 * do not guard them. SummaryAdapter compares getKey with history names to decide which course name
 * to show.
 */
package com.garmevan.fitt.workout;

/**
 * One course of the course list: its key (the type_name of its plan), name, title and icon.
 */
public class Task {
    public String key;
    public int nameRes;
    public int titleRes;
    public int iconRes;

    public Task(String key, int nameRes, int titleRes, int iconRes) {
        this.key = key;
        this.nameRes = nameRes;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public String getKey() {
        return key;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * A course is never taken off the list: after its 30 days it is restarted from its plan
     * screen, and the list's rows and goal card rely on all four courses staying in order.
     */
    public boolean isDone() {
        return false;
    }
}
