/*
 * Registers one lifecycle callback object for the whole process when the application is created,
 * before any activity starts.
 */
package com.garmevan.fitt.workout;

import android.app.Application;

/**
 * Base of the app's Application class. It registers ActivityLifecycleMonitor, which keeps
 * ActivityHolder's current activity.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleMonitor());
    }
}
