/*
 * Keeps one shared instance that owns a writable SQLite database from FitDatabaseHelper. It
 * inserts rows into the history table and reads them back, newest dateId first, as HistoryRecord
 * objects. The class also holds a static depth-first search over an undirected weighted graph read
 * from standard input. That search looks for the cheapest path from node 1 to node nodeCount. All
 * of its state lives in the static graph fields, so those fields must be filled by run in order:
 * nodeCount, then the edges, then the start node.
 */
package com.garmevan.fitt.workout;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.homeworkout.woman.muscle.sger.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.Stack;

public class HistoryStore {
    public static int bestCost = 0;
    public static String pathText;
    public static int currentCost = 0;
    public static Stack<Integer> pathStack;
    public int position;
    public boolean atFirst;
    public long defaultLimit = 54;
    public Context context;
    public FitDatabaseHelper databaseHelper;
    public String category = "Freeweight";
    public SQLiteDatabase database;
    public String muscleName = "Hip adductor";
    public String exerciseName = "Rubber earring moulding";
    public boolean initialized = false;
    public static int edgeCount;
    public static int[][] adjacency;
    public static int nodeCount;
    public static HistoryStore instance;
    public static int[] visited;

    /**
     * The database is opened for writing once, here, and reused by every query and insert.
     * Context.getColor only exists from API 23, so position keeps its default of zero on older
     * devices.
     */
    public HistoryStore(Context context) {
        if (isInitialized()) {
            run(null);
        }
        this.databaseHelper = FitDatabaseHelper.getInstance(context);
        if (Build.VERSION.SDK_INT >= 23) {
            if (context != null) {
                this.position = context.getColor(R.color.standinghi);
            }
        }
        this.database = this.databaseHelper.getWritableDatabase();
        if (context != null) {
            context.getContentResolver();
        }
        this.context = context;
    }

    /**
     * This restores the running cost to what it was before the edge from start to end was added.
     * For example, a cost of 5 plus an edge of weight 3 gives 8, and undoing that edge leaves
     * currentCost at 5.
     */
    public static void undoEdgeCost(int cost, int start, int end) {
        currentCost = cost;
        currentCost = cost - adjacency[start][end];
    }

    /**
     * nodeCount must already be set. Arrays are sized nodeCount + 1 so that nodes are numbered
     * from 1 and index 0 stays unused.
     */
    public static void readGraph(Scanner scanner) {
        edgeCount = scanner.nextInt();
        adjacency = new int[nodeCount + 1][nodeCount + 1];
        visited = new int[nodeCount + 1];
        for (int i = 0; i <= nodeCount; i++) {
            for (int j = 0; j <= nodeCount; j++) {
                if (i == j) {
                    adjacency[i][j] = 0;
                } else {
                    // A value of -1 marks "no edge", and 0 on the diagonal marks a node's link to
                    // itself.
                    adjacency[i][j] = -1;
                }
            }
        }
        for (int i = 0; i < edgeCount; i++) {
            int from = scanner.nextInt();
            int to = scanner.nextInt();
            int weight = scanner.nextInt();
            adjacency[from][to] = weight;
            // Each edge is stored in both directions, so the graph is undirected. A repeated pair
            // keeps only the weight read last.
            adjacency[to][from] = weight;
        }
        // The start node is marked visited so the search never returns to it.
        visited[1] = 1;
    }

    public static void search(int node, int cost) {
        // A branch is dropped as soon as its running cost exceeds bestCost.
        if (cost > bestCost) {
            return;
        }
        if (node == nodeCount) {
            onPathFound(cost);
            return;
        }
        for (int next = 1; next <= nodeCount; next++) {
            // Self-links are never followed, because a node is always marked visited before it is
            // searched from.
            if (adjacency[node][next] != -1 && visited[next] != 1) {
                visited[next] = 1;
                pathStack.push(next);
                int newCost = cost + adjacency[node][next];
                search(next, newCost);
                // After the recursive call returns, cost, the visited mark and the path stack are
                // all put back. This lets the next neighbour start from the same state.
                undoEdgeCost(newCost, node, next);
                cost = currentCost;
                visited[next] = 0;
                pathStack.pop();
            }
        }
    }

    /**
     * Java's Stack iterates from bottom to top, so a stack of 1, 3, 5 adds "1->3->5->" to
     * pathText.
     */
    public static void appendPath() {
        for (Integer value : pathStack) {
            pathText = pathText + value + "->";
        }
    }

    /**
     * Double-checked locking creates at most one instance. Only the context from the first call is
     * kept, and contexts passed later are ignored.
     */
    public static HistoryStore getInstance(Context context) {
        if (instance == null) {
            synchronized (HistoryStore.class) {
                if (instance == null) {
                    instance = new HistoryStore(context);
                }
            }
        }
        return instance;
    }

    public static void onPathFound(int cost) {
        // Only a strictly cheaper path replaces the best one. resetBest clears pathText first, so
        // the text holds only the newest best path.
        if (cost < bestCost) {
            resetBest(cost);
            appendPath();
        }
    }

    public static void run(String[] args) {
        Scanner scanner = new Scanner(System.in);
        nodeCount = scanner.nextInt();
        readGraph(scanner);
        pathStack.push(1);
        runSearch();
    }

    public static void runSearch() {
        search(1, 0);
        System.out.println(pathText);
        System.out.println(bestCost);
    }

    public static void resetBest(int value) {
        bestCost = value;
        pathText = "";
    }

    public void save(ContentValues contentValues) {
        insertRow(contentValues);
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    public List<HistoryRecord> queryHistory() {
        // Every row is read, ordered by dateId descending. The method returns null only when
        // rawQuery itself returns null.
        Cursor query = this.database.rawQuery("select * from history order by dateId desc", new String[0]);
        if (query == null) {
            return null;
        }
        ArrayList<HistoryRecord> arrayList = new ArrayList<>();
        readRecords(query, arrayList);
        query.close();
        try {
            // The cursor is already closed at this point; any exception is swallowed and atFirst
            // keeps its previous value.
            this.atFirst = query.isFirst();
        } catch (Exception unused) {
        }
        return arrayList;
    }

    public void insertRow(ContentValues contentValues) {
        // A null contentValues is skipped entirely: nothing is logged and nothing is inserted.
        if (contentValues != null) {
            Logger.log("TAG", "\u63d2\u5165\u5386\u53f2\u6570\u636e");
            this.database.insert("history", null, contentValues);
        }
    }

    public void readTotalTime(HistoryRecord record, Cursor cursor) {
        record.setTotalTime(cursor.getLong(cursor.getColumnIndex("totalTime")));
    }

    public void readRecords(Cursor cursor, List<HistoryRecord> list) {
        // Reading starts from the cursor's current position, so a fresh query cursor yields every
        // row. Columns are looked up by name on each row.
        while (cursor.moveToNext()) {
            HistoryRecord record = new HistoryRecord();
            record.setCid(cursor.getInt(cursor.getColumnIndex("cid")));
            record.setDateId(cursor.getLong(cursor.getColumnIndex("dateId")));
            readTotalTime(record, cursor);
            record.setTypeName(cursor.getString(cursor.getColumnIndex("typeName")));
            record.setYmdId(cursor.getString(cursor.getColumnIndex("ymdId")));
            try {
                // Afterwards, position holds the row index of the last record read.
                this.position = cursor.getPosition();
            } catch (Exception unused) {
            }
            record.setKcal(cursor.getInt(cursor.getColumnIndex("kcal")));
            try {
                cursor.isLast();
            } catch (Exception unused2) {
            }
            record.setMin(cursor.getInt(cursor.getColumnIndex("min")));
            record.setCosIndex(cursor.getInt(cursor.getColumnIndex("cos_index")));
            try {
                cursor.isLast();
            } catch (Exception unused3) {
            }
            list.add(record);
            try {
                cursor.getBlob(9);
            } catch (Exception unused4) {
            }
        }
    }
}
