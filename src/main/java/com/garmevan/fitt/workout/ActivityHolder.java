/*
 * Keeps a weak reference to one activity in a process-wide singleton, so callers can check whether
 * an activity is held without keeping it alive.
 */
package com.garmevan.fitt.workout;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Holds the app's last resumed activity (set by ActivityLifecycleMonitor).
 */
public class ActivityHolder {
    public static final ActivityHolder INSTANCE = new ActivityHolder();
    /**
     * Weak so that a destroyed activity can still be collected; it starts empty, so isAllowed is
     * false until setCurrentActivity runs.
     */
    public WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * True while one of the app's activities is held, i.e. the app has been in the foreground.
     */
    public boolean isAllowed(Context context) {
        // The context is not read; the result turns false again once the held activity is
        // garbage-collected.
        return currentActivity.get() != null;
    }
}
