/*
 * Creates the badge table; IF NOT EXISTS lets the statement run again on an existing database
 * without error.
 */
package com.garmevan.fitt.workout;

import android.database.sqlite.SQLiteDatabase;

public class ExerciseTableHelper {
    /**
     * One row per earned badge id (10000 + streak, 20000 + workouts, 30000 + exercises), with
     * isComplate set once it is earned.
     */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS badge(id INTEGER PRIMARY KEY, isComplate INTEGER NOT NULL DEFAULT 0)");
    }
}
