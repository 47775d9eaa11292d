/*
 * Fades a header in from fully transparent to opaque over 300 ms. The activity is not used, and a
 * null header is ignored.
 */
package com.garmevan.fitt.workout;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Header animation of the app's screens: the header fades in.
 */
public class AnimationHelper {

    public static void animate(Activity activity, RelativeLayout header) {
        if (header == null) {
            return;
        }
        header.setAlpha(0f);
        header.animate().alpha(1f).setDuration(300).start();
    }
}
