/*
 * Contract for a chart's drawing and viewport logic: it keeps a maximum and a current Viewport,
 * draws the chart and its labels onto a Canvas, runs zoom and scroll steps, and exposes its
 * ChartData.
 */
package com.garmevan.fitt.workout;

import android.graphics.Canvas;

import lecho.lib.hellocharts.model.ChartData;
import lecho.lib.hellocharts.model.Viewport;

public interface ChartController {
    void reset();

    void stopAnimation();

    void setMaximumViewport(Viewport maxViewport);

    Viewport getMaximumViewport();

    void setCurrentViewport(Viewport currentViewport);

    Viewport getCurrentViewport();

    void drawChartLabels(Canvas canvas);

    void draw(Canvas canvas);

    void startZoom();

    void stopZoom();

    boolean zoomAt(float x, float y);

    void setInteractive(boolean isInteractive);

    ChartData getChartData();

    boolean isZoomEnabled();

    void computeScroll();
}
