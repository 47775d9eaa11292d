/*
 * Replaces BaseFragment's view creation with a longer order: initViews, then loading the table,
 * then initData, placed between initLevel and onExerciseReady. Subclasses create mExerciseData in
 * onPrepare, with T as the table type.
 */
package com.garmevan.fitt.workout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page with a data table: onPrepare() creates mExerciseData, which is then reset (loaded)
 * before initData() runs.
 */
public abstract class BaseExerciseFragment<T extends ExerciseTable<?>> extends BaseFragment {
    public T mExerciseData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initLevel();
        initViews();
        onPrepare();
        // Skipped when onPrepare left mExerciseData null, so a page without a table still builds.
        if (mExerciseData != null) {
            mExerciseData.reset();
        }
        initData();
        // Runs last, after the table is loaded and initData has used it.
        onExerciseReady();
        return rootView;
    }

    public void initViews() {
    }

    public void initData() {
    }
}
