/*
 * Callback interface that hands an Activity to its implementer once it is ready.
 */
package com.garmevan.fitt.workout;

import android.app.Activity;

public interface ActivityListener {
    void onActivityReady(Activity activity);
}
