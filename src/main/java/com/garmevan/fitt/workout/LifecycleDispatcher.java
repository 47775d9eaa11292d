/*
 * Sends lifecycle events to a LifecycleRegistry by posting each one to the front of a Handler's
 * queue. Before an event is queued, any earlier event that has not run yet is applied first, so
 * the registry sees events in order. pendingDispatch always holds the most recently queued task,
 * and a task's done flag keeps its event from being applied twice.
 */
package com.garmevan.fitt.workout;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class LifecycleDispatcher {

    public DispatchTask pendingDispatch;
    public final LifecycleRegistry registry;
    public final Handler handler;

    public LifecycleDispatcher(LifecycleOwner provider) {
        registry = new LifecycleRegistry(provider);
        // new Handler() binds to the Looper of the constructing thread, so the constructor must
        // run on a thread that has one; queued events run on that thread.
        handler = new Handler();
    }

    public Lifecycle getLifecycle() {
        return registry;
    }

    public void onStart() {
        dispatch(Lifecycle.Event.ON_START);
    }

    public void onCreate() {
        dispatch(Lifecycle.Event.ON_CREATE);
    }

    public void onStopAndDestroy() {
        // ON_STOP is queued first, and the ON_DESTROY dispatch then runs that pending stop at
        // once, so stop always reaches the registry before destroy.
        dispatch(Lifecycle.Event.ON_STOP);
        dispatch(Lifecycle.Event.ON_DESTROY);
    }

    public void onRestart() {
        dispatch(Lifecycle.Event.ON_START);
    }

    // Runs any still pending event first, then queues the new one ahead of other messages.
    public final void dispatch(Lifecycle.Event event) {
        if (pendingDispatch != null) {
            pendingDispatch.run();
        }
        pendingDispatch = new DispatchTask(registry, event);
        handler.postAtFrontOfQueue(pendingDispatch);
    }

    public static class DispatchTask implements Runnable {
        public final LifecycleRegistry registry;
        public final Lifecycle.Event event;
        /**
         * Set after the first run, so a task run directly by dispatch and later again from the
         * queue applies its event once.
         */
        public boolean done = false;

        public DispatchTask(LifecycleRegistry registry, Lifecycle.Event event) {
            this.registry = registry;
            this.event = event;
        }

        @Override
        public void run() {
            if (done) {
                return;
            }
            registry.handleLifecycleEvent(event);
            done = true;
        }
    }
}
