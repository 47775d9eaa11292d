package com.garmevan.fitt.workout;

// Job ids for StandingBicepaService: one fixed id, so each new job replaces the last one.
public class JobIds {
    public static final int SYNC_JOB_ID = 1001;

    public static int scheduledJobId() {
        return SYNC_JOB_ID;
    }

    public static int newJobId() {
        return SYNC_JOB_ID;
    }
}
