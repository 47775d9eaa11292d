/*
 * Keeps the context it is built with; show has an empty body, so calling it changes nothing on
 * screen.
 */
package com.garmevan.fitt.workout;

import android.content.Context;

/**
 * Stand-in for the promotion dialog that the course list opens each time it is created. Its
 * content came from a promotion service that can't be had here, so there is nothing to show.
 */
public class PromoDialog {
    public Context context;

    public PromoDialog(Context context) {
        this.context = context;
    }

    public void show() {
    }
}
