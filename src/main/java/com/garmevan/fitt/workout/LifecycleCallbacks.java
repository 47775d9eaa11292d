/*
 * Receives each lifecycle stage of a LifecycleOwner, from creation through destruction, as a
 * separate method with the owner passed in.
 */
package com.garmevan.fitt.workout;

import androidx.lifecycle.LifecycleOwner;

/**
 * 生命周期回调接口
 */
public interface LifecycleCallbacks extends LifecycleListener {
    void onCreate(LifecycleOwner lifecycleOwner);

    void onStart(LifecycleOwner lifecycleOwner);

    void onResume(LifecycleOwner lifecycleOwner);

    void onPause(LifecycleOwner lifecycleOwner);

    void onStop(LifecycleOwner lifecycleOwner);

    void onDestroy(LifecycleOwner lifecycleOwner);
}
