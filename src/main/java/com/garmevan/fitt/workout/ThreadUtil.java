/*
 * Background work runs on one single-thread executor in the order it was submitted. UI work is
 * posted through one Handler bound to the main looper, which UiRunner.post and therefore UiPoster
 * use.
 */
package com.garmevan.fitt.workout;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a background thread or on the main thread. The nested classes are used only
 * through their static members.
 */
public class ThreadUtil {
    /**
     * Only one thread, so tasks never overlap and a long task delays every task after it.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void runAsync(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static class MainThread {
        public static final Handler HANDLER = new Handler(Looper.getMainLooper());

        public static Handler getHandler() {
            return HANDLER;
        }
    }

    public static class UiRunner {
        public static void post(Runnable runnable) {
            MainThread.getHandler().post(runnable);
        }
    }

    public static class UiPoster extends UiRunner {
    }
}
