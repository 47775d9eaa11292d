package com.garmevan.fitt.workout;

/**
 * One course of the course list: its key (the type_name of its plan), name, title and icon.
 */
public class Task {
    public String key;
    public int nameRes;
    public int titleRes;
    public int iconRes;
    public boolean done;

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

    public boolean isDone() {
        return done;
    }
}
