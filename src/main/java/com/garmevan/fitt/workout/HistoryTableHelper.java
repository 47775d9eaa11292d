/*
 * Creates the SQLite history table on the given database; because of IF NOT EXISTS, a repeated
 * call leaves an existing table and its rows untouched.
 */
package com.garmevan.fitt.workout;

import android.database.sqlite.SQLiteDatabase;

public class HistoryTableHelper {
    public static void createTables(SQLiteDatabase db) {
        createHistoryTable(db);
    }

    public static void createHistoryTable(SQLiteDatabase db) {
        String createHistoryCMD = "CREATE TABLE IF NOT EXISTS history(cid INTEGER PRIMARY KEY AUTOINCREMENT, dateId LONG, typeName TEXT NOT NULL, ymdId TEXT NOT NULL, kcal INTEGER NOT NULL, min INTEGER NOT NULL, cos_index INTEGER NOT NULL, totalTime INTEGER NOT NULL)";
        db.execSQL(createHistoryCMD);
    }
}
