/*
 * Writes each event as a debug log line under the Analytics tag; nothing is sent or stored.
 */
package com.garmevan.fitt.workout;

import android.content.Context;

/**
 * Stand-in for the analytics service, which is not part of this project: events are only logged.
 */
public class Analytics {
    public static final String TAG = "Analytics";

    public static void init(Context context) {
        Logger.debug(TAG, "init");
    }

    public static void logEvent(Context context, String scene, String contentType, String label) {
        // Example: logEvent(ctx, "home", "click", "start") logs "home click start"; the context is
        // not read.
        Logger.debug(TAG, scene + " " + contentType + " " + label);
    }
}
