/*
 * Finds and labels connected land cells in an integer grid read from standard input, and
 * separately sorts workout steps into pending and done lists. The grid, visited marks, sizes,
 * start cell and visit counter are static, so every call and every instance shares them, and
 * readInput and allocateVisited must run before any fill. Cells join an island only through the
 * four neighbours in directions. On reset, the instance side runs the labelling only if enabled is
 * true, then takes steps from its StepCounter and splits them by isDone.
 */
package com.garmevan.fitt.workout;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class IslandCounter extends ExerciseTable<Task>{
    public  static int startCol;
    public  static int colCount;
    public  static int rowCount;
    public  static int[][] grid;
    /**
     * Right, down, left and up offsets as row and column deltas; diagonal land cells therefore end
     * up in separate islands.
     */
    public  static int[][] directions = {{0, 1}, {1, 0}, {0, -1}, {-1, 0}};
    public  static int[][] visited;
    /**
     * Counts cells marked visited by the neighbour checks; nothing resets it, so repeated runs
     * keep adding to the same total.
     */
    public  static int visitedCount;
    public  static int startRow;

    public String description = "waist high;";

    public String title = "the unifed standard";

    /**
     * Defaults to false, so reset skips labelIslands unless this is set.
     */
    public boolean enabled = false;

    public  long duration = 9;

    public List<Task> pendingItems = new ArrayList<>();

    public String label = "draw left fist back to hip";

    public   List<Task> doneItems = new ArrayList<>();

    public   StepCounter timer;

    /**
     * context and items are inherited from ExerciseTable; the StepCounter built here supplies the
     * steps that reset later classifies.
     */
    public IslandCounter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        timer = new StepCounter(this.context);
    }


    public static void setCell(int row, int col, int value) {
        grid[row][col] = value;
    }

    /**
     * Labels one cell and then spreads two levels out before recursing: each positive, unvisited
     * in-bounds neighbour is marked and relabelled, and that neighbour's own qualifying neighbours
     * are marked and then passed back into floodFill. Labelled cells become negative, so the grid
     * > 0 test also stops revisits alongside the visited mark.
     */
    public static void floodFill(int startX, int startY, int islandId) {
        final int DIRECTION_COUNT = 4;
        setCell(startX, startY, islandId);

        for (int d = 0; d < DIRECTION_COUNT; d++) {
            int nextX = startX + directions[d][0];
            int nextY = startY + directions[d][1];

            // Skips neighbours outside 0..rowCount-1 and 0..colCount-1 so the grid and visited
            // lookups stay in range.
            if (nextX < 0 || nextY < 0 || nextX >= rowCount || nextY >= colCount) {
                continue;
            }

            if (grid[nextX][nextY] > 0 && visited[nextX][nextY] == 0) {
                visitedCount++;
                markVisited(nextX, nextY);
                setCellValue(nextX, nextY, islandId);
                for (int k = 0; k < DIRECTION_COUNT; k++) {
                    int nx = nextX + directions[k][0];
                    int ny = nextY + directions[k][1];
                    if (nx < 0 || ny < 0 || nx >= rowCount || ny >= colCount) {
                        continue;
                    }
                    if (grid[nx][ny] > 0 && visited[nx][ny] == 0) {
                        visitedCount++;
                        markVisited(nx, ny);
                        floodFill(nx, ny, islandId);
                    }
                }
            }
        }
    }

    // Reads a grid from standard input, labels each island with a negative id and prints the result
    public static void labelIslands(String[] args) {
        Scanner scanner = new Scanner(System.in);
        readInput(scanner);
        allocateVisited();

        for (int i = 0; i < rowCount; ++i) {
            for (int j = 0; j < colCount; ++j) {
                grid[i][j] = scanner.nextInt();
            }
        }

        // The start cell is marked and set to -1 before the scan, so it is never chosen as a seed;
        // the first island found also gets -1 and so shares that value.
        visited[startRow][startCol] = 1;
        grid[startRow][startCol] = -1;
        visitedCount++;

        // Ids count down from -1, so after the scan -currentIsland is the number of islands. For
        // example, a 2x2 grid of 1s with start (0,0) seeds once at (0,1), fills (1,1) and (1,0)
        // with -1, and reports 1 island.
        int currentIsland = 0;
        for (int i = 0; i < rowCount; ++i) {
            for (int j = 0; j < colCount; ++j) {
                // 找到一块陆地，则新建一个岛屿，并从此点开始染色
                if (grid[i][j] > 0 && visited[i][j] == 0) {
                    markVisited(i, j);
                    setCell(i, j, --currentIsland);
                    final int DIRECTION_COUNT = 4;
                    for (int d = 0; d < DIRECTION_COUNT; ++d) {
                        int nx = i + directions[d][0];
                        int ny = j + directions[d][1];
                        if (nx < 0 || ny < 0 || nx >= rowCount || ny >= colCount) {
                            continue;
                        }
                        if (grid[nx][ny] > 0 && visited[nx][ny] == 0) {
                            visitedCount++;
                            visited[nx][ny] = 1;
                            setCellValue(nx, ny, currentIsland);

                            for (int k = 0; k < DIRECTION_COUNT; k++) {
                                int mx = nx + directions[k][0];
                                int my = ny + directions[k][1];
                                if (mx < 0 || my < 0 || mx >= rowCount || my >= colCount) {
                                    continue;
                                }
                                if (grid[mx][my] > 0 && visited[mx][my] == 0) {
                                    visitedCount++;
                                    visited[mx][my] = 1;
                                    floodFill(mx, my, currentIsland);
                                }
                            }
                        }
                    }
                }
            }
        }
        System.out.printf("有%d个小岛", -currentIsland);
        System.out.println();
        for (int i = 0; i < rowCount; ++i) {
            printRow(i);
        }

        // In the 2x2 example this prints 3: the start cell, (1,1) and (1,0) are counted, while the
        // seed (0,1) is marked without being counted.
        System.out.println(visitedCount);
    }

    public static void setCellValue(int nx, int ny, int currentIsland) {
        grid[nx][ny] = currentIsland;
    }

    public static void markVisited(int nx, int ny) {
        visited[nx][ny] = 1;
    }

    /**
     * Input order is rows, cols, start row, start col. The grid is only allocated here; labelIslands
     * fills it with the cell values that follow.
     */
    public static void readInput(Scanner scanner) {
        rowCount = scanner.nextInt();
        colCount = scanner.nextInt();
        startRow = scanner.nextInt();
        startCol = scanner.nextInt();
        grid = new int[rowCount][colCount];
    }

    public static void allocateVisited() {
        visited = new int[rowCount][colCount];
    }

    public static void printRow(int rowIndex) {
        for (int j = 0; j < colCount; ++j) {
            // Each value is padded to three characters, so ids down to -99 stay in aligned
            // columns.
            System.out.printf("%3d", grid[rowIndex][j]);
        }
        System.out.println();
    }
    /**
     * pendingItems and doneItems are cleared first, so each call lists every step once.
     */
    @Override
    public void reset() {
        runIfEnabled();
        // items is replaced with the timer's current steps after the optional labelling and before
        // the lists are refilled.
        items = timer.getSteps();
        pendingItems.clear();
        doneItems.clear();
        processItems();
    }

    public List<Task> getPendingItems() {
        return pendingItems;
    }

    public void processItems() {
        classifyAll();
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public void addPending(Task item) {
        pendingItems.add(item);
    }

    public void classifyAll() {
        for (Task item : items) {
            classify(item);
        }
    }

    /**
     * Each item lands in exactly one list: pendingItems when isDone is false, doneItems otherwise.
     */
    public void classify(Task item) {
        if (!item.isDone()) {
            addPending(item);
        } else {
            doneItems.add(item);
        }
    }

    /**
     * labelIslands blocks reading standard input.
     */
    public void runIfEnabled() {
        if (isEnabled()) {
            labelIslands(null);
        }
    }
}
