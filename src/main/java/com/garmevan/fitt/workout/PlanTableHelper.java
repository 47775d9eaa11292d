/*
 * Creates the training table. p_id holds ExerciseCatalog ids such as abs_workout_0, and IF NOT
 * EXISTS leaves an existing table alone.
 */
package com.garmevan.fitt.workout;

import android.database.sqlite.SQLiteDatabase;

public class PlanTableHelper {
    /**
     * One row per plan day, seeded by PlanManager and updated by TrainingDao. is_complete holds "1"
     * or "0".
     */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS training(p_id TEXT PRIMARY KEY, curr_position INTEGER, group_id INTEGER, is_complete TEXT NOT NULL DEFAULT '0')");
    }
}
