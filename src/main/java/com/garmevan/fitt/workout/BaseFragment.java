/*
 * Fixes the order in which a page builds its view: inflation into rootView, then three empty hooks
 * for subclasses to override.
 */
package com.garmevan.fitt.workout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the main screen's pages: inflates getLayoutId() into rootView, then binds views in
 * initLevel() and prepares data in onPrepare().
 */
public abstract class BaseFragment extends Fragment {
    public View rootView;

    public abstract int getLayoutId();

    public abstract String getExerciseName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initLevel();
        onPrepare();
        onExerciseReady();
        return rootView;
    }

    public void initLevel() {
    }

    public void onPrepare() {
    }

    public void onExerciseReady() {
    }
}
