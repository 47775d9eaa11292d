/*
 * Finds the fewest steps between two cells of a grid read from standard input by a depth-first
 * search that tries every simple path. Only cells holding 0 can be entered. solve fills the static
 * fields, marks the start visited and calls findPath, which keeps the smallest count reached in
 * bestSteps. If the target is never reached, Integer.MAX_VALUE is printed. bestSteps is not reset
 * between calls. dpToPx and spToPx round density-scaled lengths to whole pixels.
 */
package com.garmevan.fitt.workout;

import android.content.Context;

import java.lang.reflect.Array;
import java.util.Scanner;

public class GridPathFinder {
    public static int rows;
    public static int cols;
    public static int[][] grid;
    public static int[][] visited;

    public static int targetRow;

    public static int targetCol;

    public static int startCol;

    public static int startRow;

    public static int bestSteps = Integer.MAX_VALUE;

    public static int[][] directions = {{0, 1}, {1, 0}, {0, -1}, {-1, 0}};

    public static void main(String[] args) {
        solve(0, 0);
    }

    /** Reads a grid, a start and a target from standard input and prints the best step count. */
    public static void solve(int startRow, int startCol) {
        GridPathFinder.startCol = startCol;
        GridPathFinder.startRow = startRow;
        Scanner scanner = new Scanner(System.in);

        rows = scanner.nextInt();
        cols = scanner.nextInt();
        grid = new int[rows][cols];
        visited = new int[rows][cols];
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                grid[i][j] = scanner.nextInt();
            }
        }
        // These reads replace the startRow and startCol passed to solve.
        GridPathFinder.startRow = scanner.nextInt();
        GridPathFinder.startCol = scanner.nextInt();
        targetRow = scanner.nextInt();
        targetCol = scanner.nextInt();
        visited[GridPathFinder.startRow][GridPathFinder.startCol] = 1;
        findPath(GridPathFinder.startRow, GridPathFinder.startCol, 0);
        scanner.close();
        System.out.println(bestSteps);
    }

    /** Depth-first search over free, unvisited cells towards the target. */
    public static void findPath(int x, int y, int steps) {
        if (x == targetRow && y == targetCol) {
            if (steps < bestSteps) {
                setBestSteps(steps);
            }
            return;
        }
        // Neighbours are tried right, down, left, then up, and the bounds test runs first so the
        // grid is never indexed outside its edges. For a 2x2 grid of zeros from (0,0) to (1,1),
        // both routes take 2 steps, so 2 is printed.
        for (int i = 0; i < 4; i++) {
            int nx = x + directions[i][0];
            int ny = y + directions[i][1];
            if (nx >= 0 && nx < rows && ny >= 0 && ny < cols && grid[nx][ny] == 0 && visited[nx][ny] == 0) {
                visited[nx][ny] = 1;
                findPath(nx, ny, steps + 1);
                // Unmarking after the recursive call lets other branches pass through this cell
                // again.
                visited[nx][ny] = 0;
            }
        }
    }

    public static void setBestSteps(int value) {
        bestSteps = value;
    }

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative values: 10 dp
        // at density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dp * scale + 0.5f);
    }


    public static int spToPx(Context context, float sp) {
        if (isSlowDevice()) {
            main(null);
        }
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    public static boolean isSlowDevice() {
        return false;
    }
}
