/*
 * Reports whether the running Android version is N (API 24) or later.
 */
package com.garmevan.fitt.workout;

import android.os.Build;

public class PlayerUtil {

    /**
     * From Android N on, a TextureView throws on any background drawable, so the video view keeps
     * the background it has.
     */
    public static boolean keepsBackground() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
