/*
 * Holds the table and column names for stored reminders and creates that table in SQLite. Each row
 * pairs an autoincrementing id with a weekday list, a clock time kept both as text and as
 * milliseconds, and an open flag, and every column is required.
 */
package com.garmevan.fitt.workout;

import android.database.sqlite.SQLiteDatabase;

public class ReminderDb {

    public static String tableName = "reminder";
    public static String ridColumn = "rid";
    public static String weekListColumn = "week_list";
    public static String clockTimeColumn = "clock_time";
    public static String clockMillisColumn = "clock_millis";
    public static String isOpenColumn = "isOpen";

    /**
     * IF NOT EXISTS lets this run on a database that already has the table. The SQL is built from
     * the static name fields at call time. LONG and BOOLEAN are not SQLite storage classes, so
     * SQLite gives those two columns numeric affinity.
     */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS "
                        + tableName + "("
                        + ridColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + weekListColumn + " TEXT NOT NULL, "
                        + clockTimeColumn + " TEXT NOT NULL, "
                        + clockMillisColumn + " LONG NOT NULL, "
                        + isOpenColumn + " BOOLEAN NOT NULL" + ")");
    }
}
