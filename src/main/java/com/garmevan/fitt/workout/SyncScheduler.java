/*
 * A single static setting. It is not final, so code may change it at run time.
 */
package com.garmevan.fitt.workout;

public class SyncScheduler {
    // Delay between two runs of StandingBicepaService, in milliseconds (15 minutes, the periodic-job minimum).
    public static long syncIntervalMillis = 15 * 60 * 1000L;
}
