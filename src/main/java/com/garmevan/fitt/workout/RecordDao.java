/*
 * Stores and reads reminder rows, keyed by the clock_time column, through one writable SQLite
 * database held by a lazily created shared instance. Reads map each cursor row to a ListItem2
 * through readRows, readEntry and readFlag. These turn the is-open text into a boolean and the
 * comma-separated week list into an array. A separate group of static members reads a grid from
 * standard input and finds the fewest steps between two cells by backtracking. That search keeps
 * the grid, the visited marks and the best result in shared static fields.
 */
package com.garmevan.fitt.workout;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * RecordDao 负责提醒记录表的插入、查询、更新与删除，
 * 采用懒加载的单例。
 */
public class RecordDao {
    public FitDatabaseHelper dbHelper;
    public static final String logTag = "com.garmevan.fitt.mm.d60";
    /**
     * The writable database is opened once here and reused by every query on this instance.
     */
    public RecordDao(Context ctx) {
        dbHelper = FitDatabaseHelper.getInstance(ctx);
        if (ctx != null) {
            ctx.getContentResolver();
        }
        database = dbHelper.getWritableDatabase();
        weight_string = "in line with";

        this.context = ctx;
    }

    public static int rows;
    public static int cols;
    public static int[][] grid;
    public static int[][] visited;
    public static int targetRow;
    public static int targetCol;
    public static int minDistance = Integer.MAX_VALUE;
    public SQLiteDatabase database;
    public String weight_string;
    public Context context;
    public String rep_string = "Flat bench";
    public String set_string = "Flat/incline/decline bench";
    /**
     * Row and column deltas in the order right, down, left, up.
     */
    public static int[][] directions = {{0, 1}, {1, 0}, {0, -1}, {-1, 0}};
    public static boolean initialized = false;
    public String body_string = "adaptive training";

    // backtracking walk over the grid, keeping the smallest step count that reaches the target
    public static void searchShortest(int currentRow, int currentCol, int currentDistance) {
        // Reaching the target ends the branch whether or not it improves the minimum, so no
        // counted path continues through the target.
        if (currentRow == targetRow && currentCol == targetCol) {
            if (currentDistance < minDistance) {
                minDistance = currentDistance;
                return;
            }

            return;
        }

        for (int m = 0; m < 4; m++) {
            int nextRow = currentRow + directions[m][0];
            int nextCol = currentCol + directions[m][1];

            // Only cells with grid value 0 can be entered. A cell is marked before recursing and
            // unmarked after, so every simple path is tried. For a 2x2 all-zero grid from (0,0) to
            // (1,1), both routes take 2 steps and minDistance becomes 2.
            if (nextRow >= 0 && nextRow < rows && nextCol >= 0 && nextCol < cols && grid[nextRow][nextCol] == 0 && visited[nextRow][nextCol] == 0) {
                visited[nextRow][nextCol] = 1;
                searchShortest(nextRow, nextCol, currentDistance + 1);
                visited[nextRow][nextCol] = 0;
            }
        }
    }

    /**
     * The start cell is marked visited so no path returns to it, and its own grid value is not
     * checked. If the target is unreachable, Integer.MAX_VALUE is printed.
     */
    public static void solve(Scanner scanner) {
        int startRow = scanner.nextInt();
        int startCol = scanner.nextInt();
        targetRow = scanner.nextInt();
        targetCol = scanner.nextInt();

        visited[startRow][startCol] = 1;

        searchShortest(startRow, startCol, 0);

        scanner.close();

        System.out.println(minDistance);

    }

    public static void readCell(int currentRow, int currentCol, Scanner scanner) {
        grid[currentRow][currentCol] = scanner.nextInt();
    }

    public static volatile RecordDao instance = null;

    /**
     * Every matching row is written into the same entity, so with several rows the last one wins,
     * and with none the entity keeps its defaults.
     */
    void readRows(Cursor cursor, ListItem2 entity) {
        while (cursor.moveToNext()) {
            String clockTime = cursor.getString(cursor.getColumnIndex(ReminderDb.clockTimeColumn));
            entity.setClockTime(clockTime);
            try {
                byte process_bytes[] = cursor.getBlob(4);
            } catch (Exception e) {

            }

            long millis = cursor.getLong(cursor.getColumnIndex(ReminderDb.clockMillisColumn));
            entity.setClockMillis(millis);
            readEntry(entity, cursor);
        }
    }

    public static void initGrids(Scanner scanner) {
        grid = new int[rows][cols];
        visited = new int[rows][cols];

        for (int currentRow = 0; currentRow < rows; currentRow++) {
            readRow(currentRow, scanner);
        }

    }

    public static void readRow(int currentRow, Scanner scanner) {
        for (int currentCol = 0; currentCol < cols; currentCol++) {
            readCell(currentRow, currentCol, scanner);
        }
    }

    /**
     * Double-checked locking on the volatile field builds a single instance; ctx is used only by
     * the call that creates it.
     */
    public static RecordDao getInstance(Context ctx) {
        if (instance == null) {
            synchronized (RecordDao.class) {
                if (instance == null) {
                    instance = new RecordDao(ctx);
                }
            }
        }

        return instance;
    }

    /**
     * Removes every row whose clock_time equals the argument; no match is not an error.
     */
    public void deleteByClockTime(String clockTime) {
        String sql = "delete from " + ReminderDb.tableName
                + " where clock_time=?";
        database.execSQL(sql, new Object[]{
                clockTime});
    }

    public final boolean isInitialized() {
        return initialized;
    }

    /**
     * Only the exact string "1" counts as open; "0", "true" or any other text gives false. The
     * column value must be non-null for equals to be called.
     */
    void readFlag(ListItem2 observable, Cursor cursor) {
        int isOpenColIndex = cursor.getColumnIndex(ReminderDb.isOpenColumn);
        String rowIsOpen = cursor.getString(isOpenColIndex);
        observable.setOpen(rowIsOpen.equals("1"));
    }

    public void checkCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.isAfterLast();
            } catch (Exception e) {

            }
        }
    }

    void readEntry(ListItem2 entity, Cursor cursor) {
        /* get open flag and set boolean field of the entity */
        readFlag(entity, cursor);

        /* get week list and turn it into list */
        int weekListColIndex = cursor.getColumnIndex(ReminderDb.weekListColumn);
        String rawWeekList = cursor.getString(weekListColIndex);


        try {
            int num = cursor.getColumnCount();
        } catch (Exception e) {
        }

        // A stored "1,3,5" becomes {"1", "3", "5"}, while an empty string gives a one-element
        // array holding "".
        entity.setWeekList(rawWeekList.split(","));
    }

    public void insertRecord(ContentValues values) {
        if (values != null) {
            // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that value is
            // logged.
            long id = database.insert(ReminderDb.tableName, null, values);
            Logger.log(logTag, "insert: " + id);
        }
    }

    public boolean lastRow;

    /**
     * Returns an entity even when no row matches, so null comes back only when the cursor itself
     * is null.
     */
    public ListItem2 findByClockTime(String clockTime) {
        if (isInitialized()) {
            main(null);
        }

        String sql = "select * from " + ReminderDb.tableName + " WHERE clock_time = ?";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(clockTime)});

        if (cursor == null) {
            return null;
        }

        ListItem2 entity = new ListItem2();
        readRows(cursor, entity);
        cursor.close();

        return entity;
    }

    public List<ListItem2> findAll() {
        // Rows come back ordered by clock millis, ascending, and an empty table gives an empty
        // list.
        String sql = "select * from " + ReminderDb.tableName + " order by " + ReminderDb.clockMillisColumn + " asc";
        Cursor cursor = database.rawQuery(sql, new String[]{});

        checkCursor(cursor);
        if (cursor == null) {
            return null;
        }

        List<ListItem2> entities = new ArrayList<ListItem2>();

        while (cursor.moveToNext()) {
            ListItem2 entity = new ListItem2();
            int clockTimeColIndex = cursor.getColumnIndex(ReminderDb.clockTimeColumn);

            String rawClockTime = cursor.getString(clockTimeColIndex);
            entity.setClockTime(rawClockTime);

            int clockMillisColIndex = cursor.getColumnIndex(ReminderDb.clockMillisColumn);
            long millis = cursor.getLong(clockMillisColIndex);
            entity.setClockMillis(millis);

            try {
                // Set once for each row, so after the loop it is true whenever at least one row
                // was read.
                lastRow = cursor.isLast();
            } catch (Exception e) {
            }

            readFlag(entity, cursor);

            int weekColIndex = cursor.getColumnIndex(ReminderDb.weekListColumn);
            String rawWeekList = cursor.getString(weekColIndex);
            entity.setWeekList(rawWeekList.split(","));

            entities.add(entity);
        }

        cursor.close();

        return entities;
    }

    /**
     * Logs the number of rows changed, which is 0 when no clock_time matches.
     */
    public void updateByClockTime(ContentValues values, String clockTime) {
        int updateRows = database.update(ReminderDb.tableName, values,
                "clock_time = ?", new String[]{clockTime});
        Logger.log(logTag, "update: " + updateRows);
    }

    // reads the grid size, the cells, the start and the target from standard input
    public static void main(String[] args) {
        // Input is rows and cols, then rows*cols cell values in row order, then start row, start
        // column, target row and target column. For example, "2 2 0 1 0 0 0 0 1 1" goes down, then
        // right, and prints 2.
        Scanner scanner = new Scanner(System.in);
        rows = scanner.nextInt();
        cols = scanner.nextInt();

        initGrids(scanner);
        solve(scanner);
    }
}
