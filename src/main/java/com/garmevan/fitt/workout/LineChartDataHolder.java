package com.garmevan.fitt.workout;

/**
 * The exercises of the day being played.
 */
public class LineChartDataHolder extends ExerciseTable<ExerciseCatalog.ExerciseInfo> {
}
