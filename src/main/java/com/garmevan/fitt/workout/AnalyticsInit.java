/*
 * Only logs the application's package name under the Analytics tag.
 */
package com.garmevan.fitt.workout;

import android.app.Application;

/**
 * Stand-in for the analytics SDK's start, which is not part of this project: it only logs.
 */
public class AnalyticsInit {

    public static void init(Application application) {
        Logger.debug(Analytics.TAG, "AnalyticsInit " + application.getPackageName());
    }
}
