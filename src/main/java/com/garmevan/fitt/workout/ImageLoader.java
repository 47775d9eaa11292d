/*
 * Puts a resource id into an ImageView.
 */
package com.garmevan.fitt.workout;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows an image resource in an ImageView; id 0 (a missing resource) leaves the view as it is.
 */
public class ImageLoader {

    public static void load(Context context, ImageView imageView, int resId) {
        // A null view is skipped the same way, so callers need not check either value.
        if (imageView != null && resId != 0) {
            imageView.setImageResource(resId);
        }
    }
}
