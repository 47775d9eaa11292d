/*
 * Chart ViewportChangeListener whose callback ignores every viewport change it receives.
 */
package com.garmevan.fitt.workout;

import lecho.lib.hellocharts.listener.ViewportChangeListener;
import lecho.lib.hellocharts.model.Viewport;

public class NoOpViewportListener implements ViewportChangeListener {

    @Override
    public void onViewportChanged(Viewport newViewport) {
        // do nothing
    }
}
