/*
 * Builds a new list on every call, so a caller may change it without affecting others. Each Task
 * uses the same string resource for both name and title. The keys are what SummaryAdapter compares
 * history names against to show a course's name.
 */
package com.garmevan.fitt.workout;

import android.content.Context;

import com.homeworkout.woman.muscle.sger.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The four courses, in the order of WorkoutListFragment.workoutTypes (abs, full body, gluteus,
 * legs).
 */
public class StepCounter {
    public Context context;

    public StepCounter(Context context) {
        this.context = context;
    }

    public List<Task> getSteps() {
        List<Task> steps = new ArrayList<>();
        steps.add(new Task("abs_workout", R.string.courses_abs_workout, R.string.courses_abs_workout, R.mipmap.courses_abs_workout));
        steps.add(new Task("full_body", R.string.courses_full_body, R.string.courses_full_body, R.mipmap.courses_full_body));
        steps.add(new Task("gluteus_workout", R.string.courses_gluteus_workout, R.string.courses_gluteus_workout, R.mipmap.courses_gluteus_workout));
        steps.add(new Task("legs_workout", R.string.courses_legs_workout, R.string.courses_legs_workout, R.mipmap.courses_legs_workout));
        return steps;
    }
}
