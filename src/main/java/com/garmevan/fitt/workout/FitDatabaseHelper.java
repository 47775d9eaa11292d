/*
 * A single SQLiteOpenHelper for the "fit_project" database at version 4, whose create and upgrade
 * paths both run the same table creation through other helpers; create first sets a preferences
 * flag. It also brute-forces placements of distinct coefficients into cellValues. It counts the
 * placements where cell 0 + cell 1 / cell 2 + cells 3-5 / cells 6-8 equals 10, with cells 3-5 and
 * cells 6-8 each read as a three-digit number. That search runs only when heightCm exceeds 154.
 */
package com.garmevan.fitt.workout;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Arrays;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;

public class FitDatabaseHelper extends SQLiteOpenHelper {
    public static FitDatabaseHelper instance = null;
    /**
     * Indexed by each coefficient's value cast to int, so that cast must be a valid index.
     */
    public static boolean[] usedFlags;
    public static float[] cellValues;
    public static float[] coefficients;
    public static int solutionCount = 0;
    public String exerciseName = "Seated chest press";
    public String muscleGroup = "Biceps";
    public float heightCm;
    public Context context;

    public FitDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    public static void checkCombo(float a, float b) {
        checkSolution(a, b);
    }

    public static void runSolver(String[] args) {
        printSolutionCount();
    }

    public static void search(int index, int slot) {
        // Equal coefficient values share one flag, so a path never uses the same value twice. With
        // duplicates there are fewer distinct values than slots, and no arrangement reaches
        // checkSolution. Clearing the flag after recursion frees the value for sibling branches.
        if (!usedFlags[(int) coefficients[index]]) {
            usedFlags[(int) coefficients[index]] = true;
            cellValues[slot] = coefficients[index];
            solve(slot + 1);
            usedFlags[(int) coefficients[index]] = false;
        }
    }

    public static void checkSolution(float a, float b) {
        // Cells 3..5 holding 5, 8, 3 read as 583.
        float quotient = (cellValues[3] * 100 + cellValues[4] * 10 + cellValues[5]) /
                (cellValues[6] * 100 + cellValues[7] * 10 + cellValues[8]);
        if (a + b + quotient == 10) {
            System.out.println(Arrays.toString(cellValues));
            solutionCount++;
        }
    }

    // Fills the cells with every arrangement of distinct coefficients and checks each one.
    public static void solve(int depth) {
        // Reaching the array length means every slot from 0 to length-1 holds a distinct value,
        // and checkSolution reads slots up to 8.
        if (depth >= coefficients.length) {
            checkCombo(cellValues[0], cellValues[1] / cellValues[2]);
            return;
        }
        for (int i = 0; i < coefficients.length; i++) {
            search(i, depth);
        }
    }

    public void runDefaultSolver() {
        runSolver(null);
    }

    public static void printSolutionCount() {
        solve(0);
        System.out.println(solutionCount);
    }

    public void setupDatabase(Context context, SQLiteDatabase db) {
        SharedPreferences.Editor editor = context.getSharedPreferences("functionalliftitem", 0).edit();
        editor.putBoolean("singleMovementP", true);
        editor.commit();
        createAllTables(db);
    }

    public void createExtraTable(SQLiteDatabase db) {
        ReminderDb.createTable(db);
    }

    public final void createAllTables(SQLiteDatabase db) {
        if (isTallEnough()) {
            runDefaultSolver();
        }
        ExerciseTableHelper.createTable(db);
        HistoryTableHelper.createTables(db);
        createExtraTable(db);
        PlanTableHelper.createTable(db);
        WeightTracker.createTable(db);
    }

    public final boolean isTallEnough() {
        return heightCm > 154;
    }

    /**
     * Synchronized so that concurrent first calls build only one helper. The application context
     * is kept, and contexts passed on later calls are ignored.
     */
    public static synchronized FitDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FitDatabaseHelper(context.getApplicationContext(),
                    "fit_project",
                    null,
                    4);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.debug("Tag", "onCreate: 创建数据库 ");
        // The preferences are written through MainDragCurlsManager's context rather than through
        // the context field.
        setupDatabase(MainDragCurlsManager.getInstance(), db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.debug("Tag", "onUpgrade: 数据库更新 ，" +
                " oldVersion: " + oldVersion +
                ",newVersion: " + newVersion);
        // Nothing is dropped here; the full creation path runs again, without the preferences flag
        // that onCreate writes.
        createAllTables(db);
    }
}
