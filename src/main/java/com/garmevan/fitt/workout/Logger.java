/*
 * Thin static wrappers over android.util.Log, one per level.
 */
package com.garmevan.fitt.workout;

import android.util.Log;

/**
 * The app's logger, over android.util.Log.
 */
public class Logger {

    /**
     * log and info both write at Log.i, so their output is identical.
     */
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
