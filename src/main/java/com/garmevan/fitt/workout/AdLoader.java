/*
 * Both calls accept an activity and do nothing, so they have no effect whenever they are called.
 */
package com.garmevan.fitt.workout;

import android.app.Activity;

/**
 * Stand-in for the interstitial ad service, which this project cannot reach: it loads and shows
 * nothing.
 */
public class AdLoader {

    public static void load(Activity activity) {
    }

    public static void showInterstitial(Activity activity) {
    }
}
