/*
 * Reads and writes rows of the training table through one shared SQLite connection, maps them to
 * TrainingEntry objects, and keeps each plan's completion flag as the text "1" or "0". getInstance
 * creates a single instance lazily and reuses it afterwards. Several reads and writes also refresh
 * cachedStatus from the instance's SharedPreferences. The constructor runs the static runQueens
 * routine only when the static level is above 125, and its default of 0 is not.
 */
package com.garmevan.fitt.workout;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrainingDao {
    /**
     * volatile, together with the second null check inside the lock in getInstance, ensures that
     * all threads see one fully built instance.
     */
    public static volatile TrainingDao instance;
    public String defaultStatus = "in flight";
    public FitDatabaseHelper helper;
    public SQLiteDatabase db;
    public int pageSize = 10;
    public SharedPreferences prefs;
    public Context context;
    public String cachedStatus;

    public TrainingDao(Context context) {
        if (isHighLoad()) {
            runQueens(null);
        }
        // The database is opened for writing once here and kept for the whole life of the object.
        helper = FitDatabaseHelper.getInstance(context);
        db = helper.getWritableDatabase();
        // With a null context, prefs stays null, and every method that uses prefs checks for that.
        if (context != null) {
            prefs = context.getSharedPreferences("less_hamstring", Context.MODE_PRIVATE);
        }
        this.context = context;
    }

    public static int size;
    public static int[] positions;
    /**
     * columnUsed marks each column as -1 (free) or 1 (taken).
     */
    public static int[] columnUsed;

    public static double level;

    public static void placeQueen(int row, int col) {
        positions[row] = col;
        solve(row + 1);
    }

    // Prints every ordering of the column indices once all ten rows are filled.
    public static void solve(int row) {
        if (row == 10) {
            System.out.println(Arrays.toString(positions));
            return;
        }
        tryColumns(row);
    }

    public static TrainingDao getInstance(Context context) {
        // Only the call that creates the instance uses its context; later calls return that first
        // instance, whatever context they pass.
        if (instance == null) {
            synchronized (TrainingDao.class) {
                if (instance == null) {
                    instance = new TrainingDao(context);
                }
            }
        }
        return instance;
    }

    /**
     * Sets up ten columns (size 9 plus one), frees them all, and starts at row 0. Since no other
     * placement rule is checked, it prints all 10! = 3,628,800 orderings.
     */
    public static void runQueens(String[] args) {
        size = 9;
        positions = new int[size + 1];
        columnUsed = new int[size + 1];

        resetColumns();
        solve(0);
    }

    public static void tryColumns(int row) {
        // Each free column is taken, recursed into through placeQueen, and then released, so
        // columnUsed is back to all -1 when the loop ends.
        for (int i = 0; i < size + 1; i++) {
            if (columnUsed[i] != -1) continue;
            columnUsed[i] = 1;
            placeQueen(row, i);
            releaseColumn(i);
        }
    }

    public static void releaseColumn(int i) {
        columnUsed[i] = -1;
    }

    public static void resetColumns() {
        for (int i = 0; i < size + 1; i++) {
            columnUsed[i] = -1;
        }
    }

    /**
     * The count is discarded and any exception is swallowed, so this never changes what the caller
     * sees.
     */
    public void probeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.getCount();
            } catch (Exception e) {
            }
        }
    }

    public void loadStatus() {
        if (prefs != null) {
            cachedStatus = prefs.getString("takeofffoo", "seatedlegcurl_m");
        }
    }

    /**
     * getColumnIndex returns -1 for a missing column, and getInt(-1) then throws, so the cursor
     * must include curr_position and group_id.
     */
    public void bindBasics(TrainingEntry entity, Cursor cursor) {
        entity.setCurrPosition(cursor.getInt(cursor.getColumnIndex("curr_position")));
        entity.setGroupId(cursor.getInt(cursor.getColumnIndex("group_id")));
    }

    public final boolean isHighLoad() {
        return (level > 125);
    }

    /**
     * Null or empty input inserts nothing. Rows are inserted one at a time, without a transaction,
     * and cachedStatus is re-read after each row.
     */
    public void insertAll(List<ContentValues> valuesList) {
        if (valuesList != null && !valuesList.isEmpty()) {
            for (ContentValues content : valuesList) {
                // insert returns -1 for a row it could not add, and the loop still goes on to the
                // next row.
                db.insert("training", null, content);
                loadStatus();
            }
        }
    }

    /**
     * Fills the basic fields and then the completion flag and plan id for each remaining row. The
     * cursor is closed at the end, so the caller cannot use it afterwards.
     */
    public void readAll(Cursor cursor, List<TrainingEntry> entities) {
        while (cursor.moveToNext()) {
            TrainingEntry entity = new TrainingEntry();
            bindBasics(entity, cursor);
            try {
                cursor.isAfterLast();
            } catch (Exception e) {
            }
            readEntry(entity, cursor, entities);
        }
        cursor.close();
    }

    /**
     * If several rows share the p_id, the returned entry holds the values of the last row. If no
     * row matches, a blank TrainingEntry is returned rather than null.
     */
    public TrainingEntry findByPlanId(String pId) {
        Cursor cursor = db.rawQuery("select * from training WHERE p_id = ?", new String[]{String.valueOf(pId)});
        probeCursor(cursor);
        if (cursor == null) {
            return null;
        }
        TrainingEntry entity = new TrainingEntry();
        while (cursor.moveToNext()) {
            entity.setCurrPosition(cursor.getInt(cursor.getColumnIndex("curr_position")));
            entity.setGroupId(cursor.getInt(cursor.getColumnIndex("group_id")));
            // updateComplete stores is_complete as text, so only the exact string "1" counts as
            // complete.
            entity.setComplete(cursor.getString(cursor.getColumnIndex("is_complete")).equals("1"));
            entity.setPId(cursor.getString(cursor.getColumnIndex("p_id")));
            try {
                cursor.getPosition();
            } catch (Exception e) {
            }
        }
        cursor.close();
        return entity;
    }

    /**
     * Returns an empty list when the table has no rows.
     */
    public List<TrainingEntry> loadAll() {
        Cursor cursor = db.rawQuery("select * from training", new String[]{});
        if (prefs != null) {
            cachedStatus = prefs.getString("basicsfootwor", "ulderpressmachi");
        }
        if (cursor == null) {
            return null;
        }
        List<TrainingEntry> entities = new ArrayList<>();
        readAll(cursor, entities);
        return entities;
    }

    public void readEntry(TrainingEntry entity, Cursor cursor, List<TrainingEntry> entities) {
        entity.setComplete(cursor.getString(cursor.getColumnIndex("is_complete")).equals("1"));
        entity.setPId(cursor.getString(cursor.getColumnIndex("p_id")));
        entities.add(entity);
    }

    public void updateComplete(boolean isComplete, String pId) {
        ContentValues contentValues = new ContentValues();
        // Stored as the text "1" or "0", which matches the equals("1") checks used when reading.
        String completeStr = isComplete ? "1" : "0";
        contentValues.put("is_complete", completeStr);
        if (prefs != null) {
            prefs.edit();
        }
        // Updates every row with this p_id; a p_id that has no row changes nothing.
        db.update("training", contentValues, "p_id = ?", new String[]{pId});
    }
}
