/*
 * Counts job ids upward from a stored value.
 */
package com.garmevan.fitt.workout;

/**
 * Job ids for StandingBicepaService: each job gets a new id, and the id last given is the one
 * scheduled. The id is kept in AppPrefs, so it outlives the process like the persisted job.
 */
public class JobIds {
    public static final String KEY = "sync_job_id";

    public static int scheduledJobId() {
        return AppPrefs.getInstance().getInt(KEY, 1000);
    }

    public static int newJobId() {
        // Example: with nothing stored, scheduledJobId gives 1000, so the first new id is 1001,
        // which is saved and then returned.
        int id = scheduledJobId() + 1;
        AppPrefs.getInstance().putInt(KEY, id);
        return id;
    }
}
