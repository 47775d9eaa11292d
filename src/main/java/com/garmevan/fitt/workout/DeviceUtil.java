/*
 * Answers one yes-or-no question about the device.
 */
package com.garmevan.fitt.workout;

import android.content.Context;

/**
 * Stand-in for the ad service's device check behind WorkoutConfig's ad delays: no device is exempt.
 */
public class DeviceUtil {

    /**
     * Returns false for every context.
     */
    public static boolean isExempt(Context context) {
        return false;
    }
}
