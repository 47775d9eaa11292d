/*
 * Holds the table and column names for a weight chart and creates that SQLite table, alongside a
 * console routine that sums reciprocal squares over ranges read from standard input. createTable
 * starts that routine only when isEnabled returns true, which it never does here. sumRange and
 * accumulate pass each running total through the shared static field last.
 */
package com.garmevan.fitt.workout;

import android.database.sqlite.SQLiteDatabase;

import java.util.Scanner;

public class WeightTracker {
    public static String tableName = "weight_chart";
    public static String idColumn = "wid";
    public static String ymdValueColumn = "ymd_value";
    public static String ymdStrColumn = "ymd_str";
    public static String weightColumn = "weight";
    public static String setMillisColumn = "set_millis";
    public static double last;

    public static void runDefault() {
        runInteractive(null);
    }

    public static void runInteractive(String[] args) {
        Scanner sc = new Scanner(System.in);
        while (true) {
            long start = sc.nextLong();
            long end = sc.nextLong();
            // A pair of zeros ends the loop; any other pair is summed, and a start greater than
            // end prints 0.00000.
            if (start == 0 && end == 0) {
                break;
            } else {
                sumRange(start, end);
            }
        }
    }

    public static void sumRange(long start, long end) {
        double sum = 0.0;

        for (long i = start; i <= end; i++) {
            System.out.println(i);
            accumulate(sum, i);
            // accumulate leaves its result in last instead of returning it, so the total must be
            // read back here; for example, 1 to 2 gives 1 + 0.25, printed as 1.25000.
            sum = last;
        }

        System.out.println(String.format("%.5f", sum));
    }

    public static void accumulate(double sum, long i) {
        last = sum;
        last = sum + 1.0 / (i * i);
    }

    public static boolean isEnabled() {
        return false;
    }

    public static void createTable(SQLiteDatabase db) {
        boolean isEnabled = isEnabled();
        if (isEnabled) {
            runDefault();
        }

        final StringBuilder createTableSQL = new StringBuilder();
        // IF NOT EXISTS makes repeated calls leave an existing table as it is.
        createTableSQL.append("CREATE TABLE IF NOT EXISTS");
        createTableSQL.append(" ").append(tableName);
        createTableSQL.append("(")
                .append(idColumn).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append(ymdValueColumn).append(" LONG NOT NULL, ")
                .append(ymdStrColumn).append(" TEXT NOT NULL, ")
                .append(weightColumn).append(" FLOAT NOT NULL, ")
                .append(setMillisColumn).append(" LONG NOT NULL)");
        db.execSQL(createTableSQL.toString());

    }

}
