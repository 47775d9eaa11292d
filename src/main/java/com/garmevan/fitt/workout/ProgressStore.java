/*
 * Keeps one shared writable SQLite handle and maps rows of the WeightTracker table to Exercise
 * objects, each taking its note, end time, weight and start time from four named columns. listAll
 * reads every row in ascending order of the ymd value column, findByDate folds the rows matching a
 * key into one record, and inserts and updates write ContentValues directly. The static
 * shortest-path routine passes its progress between updateNearest and its loop through the static
 * fields nearestIndex, nearestDist and currentIndex, so calls running at the same time would
 * overwrite each other's state.
 */
package com.garmevan.fitt.workout;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ProgressStore {

    public static final String TAG = "com.garmevan.fitt.mm.g60";

    /**
     * Volatile so a thread that sees a non-null instance without taking the lock also sees it
     * fully constructed.
     */
    public static volatile ProgressStore instance;
    public int source;
    public FitDatabaseHelper helper;
    public Context context;
    public SQLiteDatabase database;
    public static int nearestIndex;
    public static int nearestDist;
    public static int currentIndex; // 当前索引
    public String note = "toes pointing slightly inward";
    public String exerciseName = "Vertical leg press";
    public double weight;
    public long defaultDuration = 48;
    public boolean beforeFirst;

    public static ProgressStore getInstance(Context ctx) {
        // The unlocked check skips synchronization once the instance exists; initInstance checks
        // again under the lock, so two first callers still create only one instance.
        if (null == instance) {
            initInstance(ctx);
        }
        return instance;
    }

    public static int infinity = Integer.MAX_VALUE;

    public static void initInstance(Context ctx) {
        synchronized (ProgressStore.class) {
            if (null == instance) {
                instance = new ProgressStore(ctx);
            }
        }
    }

    public static void markVisited(boolean []visited, int index){
        visited[index] = true;
    }

    /**
     * Copies minDist and current into the static results first, then replaces them with index only
     * if that node is unvisited and strictly closer. For example, minDist 5, current 2 and an
     * unvisited index 4 with dist 3 give nearestDist 3 and nearestIndex 4; an equal dist of 5
     * keeps 2.
     */
    public static void updateNearest(boolean []visited, int index, int []dist, int minDist, int current){
        nearestDist = minDist;
        nearestIndex = current;
        if (!visited[index]) {
            if (dist[index] < minDist) {
                nearestDist = dist[index];
                nearestIndex = index;
            }
        }
    }


    /**
     * Computes distances from currentVisit: dist starts from that node's row of graph, and each of
     * dist.length rounds puts the closest unvisited node into currentIndex, marks it and relaxes
     * its edges. The largest distance is printed, and currentIndex is left on the last node
     * marked.
     */
    public static void shortestPaths(int[] dist, int[][] graph, int currentVisit, boolean[] visited) {
        // 设置源点
        currentIndex = currentVisit;

        // 将所有点的最短路径值初始化为 ∞
        for (int i = 0; i < dist.length; i++)
            dist[i] = infinity;

        for (int i = 0; i < dist.length; i++) {
            // 由源点写起
            dist[i] = graph[currentIndex][i];
        }
        dist[currentIndex] = 0;
        // 标记源点
        markVisited(visited, currentIndex);

        for (int n = 0, length = dist.length; n < length; n++) {

            int min = infinity;
            // 寻找 start 到 i 路径长度最短的路径
            for (int i = 0; i < length; i++) {
                // Feeding nearestDist back in as min makes each call compare against the smallest
                // distance seen so far in this scan.
                updateNearest(visited, i, dist, min, currentIndex);
                min = nearestDist;
                currentIndex = nearestIndex;
            }

            // 标记这个点
            markVisited(visited, currentIndex);

            // 刷新结果
            for (int i = 0; i < length; i++)
                if (!visited[i] && graph[currentIndex][i] < infinity) {
                    // Edges equal to infinity are skipped, so Integer.MAX_VALUE never enters this
                    // sum as an edge weight.
                    dist[i] = Math.min(dist[i], dist[currentIndex] + graph[currentIndex][i]);
                }
        }

        // 打印结果
        int max = 0;
        for (int i = 0; i < dist.length; i++) {
            max = Math.max(max, dist[i]);
        }
        System.out.println(max);

    }

    /**
     * After the call, source holds the node marked last rather than the start node.
     */
    public void findShortestPaths(int dist[], int graph[][], int currentVisit, boolean visited[]) {
        this.source = currentVisit;
        shortestPaths(dist, graph, currentVisit, visited);
        this.source = currentIndex;
    }


    public ProgressStore(Context context) {
        helper = FitDatabaseHelper.getInstance(context);
        database = helper.getWritableDatabase();
        this.context = context;
    }

    /**
     * Reads the row under the cursor without moving it; each column index is looked up by name on
     * every call.
     */
    public void readRow(Cursor cursor, List<Exercise> results) {

        final Exercise rec = new Exercise();
        rec.setNote(cursor.getString(cursor.getColumnIndex(WeightTracker.ymdStrColumn)));
        rec.setEndTime(cursor.getLong(cursor.getColumnIndex(WeightTracker.ymdValueColumn)));
        try {
            // Any exception from isBeforeFirst is ignored so the rest of the row is still read.
            beforeFirst = cursor.isBeforeFirst();
        } catch (Exception ignored) {

        }
        rec.setWeight(cursor.getFloat(cursor.getColumnIndex(WeightTracker.weightColumn)));
        rec.setStartTime(cursor.getLong(cursor.getColumnIndex(WeightTracker.setMillisColumn)));
        results.add(rec);
    }

    /**
     * Starts from the cursor's current position, so a fresh cursor yields every row and an empty
     * result adds nothing.
     */
    public void readAll(Cursor cursor, List<Exercise> records) {
        while (cursor.moveToNext()) {
            readRow(cursor, records);
        }
    }

    /**
     * Every row is written into the same rec, so the last row's values win; with no rows rec keeps
     * what it held before.
     */
    public void fillRecord(Cursor cursor, Exercise rec) {
        while (cursor.moveToNext()) {

            readKey(rec, cursor);
            rec.setEndTime(cursor.getLong(cursor.getColumnIndex(WeightTracker.ymdValueColumn)));
            rec.setWeight(cursor.getFloat(cursor.getColumnIndex(WeightTracker.weightColumn)));
            rec.setStartTime(cursor.getLong(cursor.getColumnIndex(WeightTracker.setMillisColumn)));
        }
    }

    public final boolean isOverThreshold(){
        return weight > 129;
    }

    public void insertRecord(ContentValues values) {

        if (isOverThreshold()) {
            findShortestPaths(null, null, infinity, null);
        }

        // A null values argument skips the insert without error.
        if (null != values)
            database.insert(WeightTracker.tableName, null, values);
    }

    public void readKey(Exercise rec, Cursor cursor) {
        rec.setNote(cursor.getString(cursor.getColumnIndex(WeightTracker.ymdStrColumn)));
    }

    /**
     * rowKey is bound as a query argument, and a null key is bound as the text "null". A blank
     * Exercise comes back when no row matches; null only when rawQuery returns null.
     */
    public Exercise findByDate(String rowKey) {
        String filter = "ymd_str = ?";
        String sql = "select * from " + WeightTracker.tableName +
                " WHERE " + filter;
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(rowKey)});
        if (null == cursor) {
            return null;
        }

        final Exercise rec = new Exercise();
        fillRecord(cursor, rec);
        cursor.close();

        return rec;
    }

    /**
     * An empty table gives an empty list, not null.
     */
    public List<Exercise> listAll() {
        String filter = WeightTracker.ymdValueColumn;
        String sql = "select * from " + WeightTracker.tableName
                + " order by " + filter + " asc";
        Cursor cursor = database.rawQuery(sql, new String[]{});
        if (null == cursor) {
            return null;
        }

        final List<Exercise> results = new ArrayList<Exercise>();
        readAll(cursor, results);
        cursor.close();
        return results;
    }

    /**
     * result counts the rows changed; 0 means no row had that key.
     */
    public void updateByDate(ContentValues values, String rowKey) {
        int result = database.update(WeightTracker.tableName, values,
                "ymd_str = ?", new String[]{rowKey});
        Logger.log(TAG, "update: " + result);
    }

    /**
     * Only updates, so a key with no existing row stores nothing.
     */
    public void saveByDate(ContentValues values, String rowKey) {
        updateByDate(values, rowKey);
    }
}
