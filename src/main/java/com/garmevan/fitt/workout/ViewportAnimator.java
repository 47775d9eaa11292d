/*
 * Animates a chart's current viewport from a start to a target over 300 ms on the Handler of the
 * thread that built it. startAnimation copies both viewports, notifies the listener and posts
 * animationRunner, which sets an interpolated viewport every 16 ms until the time is up, then sets
 * the target and reports completion. stopAnimation jumps straight to that end state. The listener
 * is never null, so callbacks need no checks.
 */
package com.garmevan.fitt.workout;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import lecho.lib.hellocharts.animation.ChartAnimationListener;
import lecho.lib.hellocharts.animation.DummyChartAnimationListener;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.Chart;

/**
 * Animator helper class for viewport changes.
 */
public class ViewportAnimator implements ChartAnimator {

    public final Handler handler;
    public final Chart chart;

    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public boolean animating = false;

    public Viewport startViewport = new Viewport();
    public Viewport targetViewport = new Viewport();
    public Viewport currentViewport = new Viewport();
    public long duration;
    public long startTime;

    public ChartAnimationListener listener = new DummyChartAnimationListener();

    public ViewportAnimator(Chart chart) {
        duration = 300;
        this.chart = chart;
        // The no-argument Handler binds to the current thread's Looper, so the animator must be
        // built on a thread with one, and every frame runs on that thread.
        handler = new Handler();
    }

    @Override
    public void stopAnimation() {
        animating = false;
        handler.removeCallbacks(animationRunner);
        chart.setCurrentViewport(targetViewport);
        listener.onAnimationFinished();
    }

    @Override
    public void setListener(ChartAnimationListener listener) {

        if (null == listener) {
            this.listener = new DummyChartAnimationListener();
        } else {
            this.listener = listener;
        }
    }

    @Override
    public void startAnimation(Viewport start, Viewport target) {

        // set copies the coordinates, so later changes to the caller's viewports do not affect the
        // animation.
        startViewport.set(start);
        targetViewport.set(target);
        duration = 300;
        animating = true;
        listener.onAnimationStarted();
        startTime = SystemClock.uptimeMillis();
        handler.post(animationRunner);
    }

    public final Runnable animationRunner = new Runnable() {

        @Override
        public void run() {
            long currentTime = SystemClock.uptimeMillis();
            long elapsed = currentTime - startTime;

            if (elapsed > duration) {
                animating = false;
                handler.removeCallbacks(animationRunner);
                chart.setCurrentViewport(targetViewport);
                listener.onAnimationFinished();
            } else {
                // The share of time passed, eased by the interpolator; at 150 of 300 ms the share
                // 0.5 stays 0.5, so a left edge going from 0 to 10 is drawn at 5.
                float scale = Math.min(interpolator.getInterpolation((float) elapsed / duration), 1.0f);
                float diffLeft = (targetViewport.left - startViewport.left) * scale;
                float diffTop = (targetViewport.top - startViewport.top) * scale;
                float diffRight = (targetViewport.right - startViewport.right) * scale;
                float diffBottom = (targetViewport.bottom - startViewport.bottom) * scale;
                currentViewport.set(startViewport.left + diffLeft, startViewport.top + diffTop, startViewport.right + diffRight, startViewport.bottom + diffBottom);
                chart.setCurrentViewport(currentViewport);
                // About one frame at 60 Hz; the loop ends only through the finished branch or
                // stopAnimation.
                handler.postDelayed(this, 16);
            }
        }
    };
}
