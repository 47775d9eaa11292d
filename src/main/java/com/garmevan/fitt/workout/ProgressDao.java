/*
 * A lazily created singleton holding one writable database from FitDatabaseHelper; it uses the
 * context of the first getInstance call.
 */
package com.garmevan.fitt.workout;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The badge table: one row per earned badge id, with isComplate set.
 */
public class ProgressDao {

    public static ProgressDao instance;
    public SQLiteDatabase database;

    public ProgressDao(Context context) {
        database = FitDatabaseHelper.getInstance(context).getWritableDatabase();
    }

    public static synchronized ProgressDao getInstance(Context context) {
        if (instance == null) {
            instance = new ProgressDao(context);
        }
        return instance;
    }

    /**
     * Writes the values into the badge's row, creating the row the first time the badge is earned.
     */
    public void update(ContentValues values, int badgeId) {
        values.put("id", badgeId);
        // CONFLICT_REPLACE deletes the old row and inserts a new one, so columns missing from
        // values return to their defaults. The caller's values also gain the id key.
        database.insertWithOnConflict("badge", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
