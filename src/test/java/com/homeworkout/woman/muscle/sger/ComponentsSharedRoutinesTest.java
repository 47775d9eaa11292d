/*
 * Runs one check for each routine kept in the app's workout and component classes: grid searches,
 * shortest paths, array helpers and console programs. Console routines run through
 * ComponentsRoutinesTest.run, which receives the text the routine reads and whose result is
 * compared with the expected printed lines. Several routines keep their state in public static
 * fields, so those tests set every field they read before the call, and do so again between calls.
 */
package com.homeworkout.woman.muscle.sger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garmevan.fitt.workout.ActivityLifecycleMonitor;
import com.garmevan.fitt.workout.Exercise;
import com.garmevan.fitt.workout.ExerciseAdapter2;
import com.garmevan.fitt.workout.ExerciseTable;
import com.garmevan.fitt.workout.GridPathFinder;
import com.garmevan.fitt.workout.HistoryStore;
import com.garmevan.fitt.workout.IslandCounter;
import com.garmevan.fitt.workout.ItemAdapter;
import com.garmevan.fitt.workout.ProgressStore;
import com.garmevan.fitt.workout.RecordDao;
import com.garmevan.fitt.workout.SharedPrefsHelper;
import com.garmevan.fitt.workout.WeightInputDialog;
import com.garmevan.fitt.workout.WheelPickerDialog;
import com.garmevan.fitt.workout.WorkoutAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import elvanor.calf.lats.snapwristandflashpalm.ProgressBarView;
import less.deepbreathing.practicewithassistance.listener.WorkoutActivity;
import nice.stretchcorner.squat.listener.BasicsMovementlItem;
import nice.stretchcorner.squat.listener.CalfMachineHighView;
import nice.stretchcorner.squat.listener.QuadricepslView;
import nice.stretchcorner.squat.listener.SemitendinosuszBinder;
import nice.stretchcorner.squat.listener.ighRelaxedKickiMode;
import relative.triceps.romanchairbackhyperextension.SubMilitaryPresActivity;

/** Routines of other areas' files whose purpose has no copy in this area (one test per purpose). */
@RunWith(RobolectricTestRunner.class)
public class ComponentsSharedRoutinesTest {
    /**
     * Delegates to ComponentsRoutinesTest.run so the tests below can use the shorter name.
     */
    private static String run(String input, ComponentsRoutinesTest.Call call) throws Exception {
        return ComponentsRoutinesTest.run(input, call);
    }

    @Test
    public void mazeFewestSteps() throws Exception {
        assertEquals("7\n", run("5 4\n0 0 1 0\n0 0 0 0\n0 0 1 0\n0 1 0 0\n0 0 0 1\n0 0 3 2\n",
                () -> GridPathFinder.solve(0, 0)));
    }

    @Test
    public void reminderDaoMazeGoesRoundTheWall() throws Exception {
        // The middle column is blocked in the top two rows, so getting from the top-left to the
        // top-right corner takes 2 down, 2 right and 2 up, which is 6 steps.
        assertEquals("6\n", run("3 3\n0 1 0\n0 1 0\n0 0 0\n0 0 0 2\n", () -> RecordDao.main(null)));
    }

    @Test
    public void shortestPathsRelaxThroughOtherNodes() throws Exception {
        // Edges 0-1 weighing 4, 1-2 weighing 3 and 0-2 weighing 9: reaching node 2 through node 1
        // costs 4 + 3 = 7, which beats the direct 9.
        assertEquals("0 4 7 ", run("3 3\n0 1 4\n1 2 3\n0 2 9\n", () -> ActivityLifecycleMonitor.main(null)));
        int inf = Integer.MAX_VALUE;
        // Same graph as an adjacency matrix, with Integer.MAX_VALUE in the cells that have no
        // edge; the printed 7 is again the cost to node 2.
        int[][] graph = {{0, 4, 9}, {inf, 0, 3}, {inf, inf, 0}};
        assertEquals("7\n", run("", () -> ProgressStore.shortestPaths(new int[3], graph, 0, new boolean[3])));
    }

    @Test
    public void intersectionKeepsEachSharedDuplicate() {
        // Both arrays hold two 2s, so both are kept, while 1, 3 and 4 appear in only one array.
        int[] a = {1, 2, 2, 3};
        int[] b = {2, 2, 4};
        assertArrayEquals(new int[]{2, 2}, new ItemAdapter(new ArrayList<>()).intersect(a, b));
        assertArrayEquals(new int[]{2, 2},
                new ExerciseAdapter2(new ArrayList<>(), RuntimeEnvironment.getApplication()).intersect(a, b));
    }

    @Test
    public void frequenciesCountEveryRepeat() {
        HashMap<Integer, Integer> counts = new HashMap<>();
        new ExerciseAdapter2(new ArrayList<>(), RuntimeEnvironment.getApplication())
                .countFrequencies(new int[]{5, 5, 5, 7}, counts);
        assertEquals(3, (int) counts.get(5));
        assertEquals(1, (int) counts.get(7));
        assertEquals(2, counts.size());
    }

    @Test
    public void numberTriangleBestPath() throws Exception {
        // The best path takes 7, 3, 8, 7, 5 from top to bottom, summing to 30, and is printed one
        // value per line after the total.
        assertEquals("30\n7 \n3 \n8 \n7 \n5 \n",
                run("5\n7\n3 8\n8 1 0\n2 7 4 4\n4 5 2 6 5\n", () -> ExerciseTable.main(null)));
    }

    @Test
    public void threeLetterChoices() throws Exception {
        String printed = run("", () -> SharedPrefsHelper.printCombinations("x", new int[5]));
        // Each line gives three letters picked from ABCDE and then the two left over; 5 choose 3
        // makes 10 lines.
        assertTrue(printed.startsWith("x ABC DE\nx ABD CE\n"));
        assertEquals(10, printed.split("\n").length);
    }

    @Test
    public void threeColourFlagSortsEveryInput() {
        String colours = "BWR";
        for (int n = 0; n < 27; n++) {
            // n runs over all 27 three-letter flags: n % 3, n / 3 % 3 and n / 9 are its base-3
            // digits. After sorting, each letter must come no later than the next one in the order
            // B, W, R.
            char[] flag = {colours.charAt(n % 3), colours.charAt(n / 3 % 3), colours.charAt(n / 9)};
            String given = new String(flag);
            CalfMachineHighView.partitionColors(flag);
            for (int i = 1; i < 3; i++) {
                assertTrue(given + " -> " + new String(flag), colours.indexOf(flag[i - 1]) <= colours.indexOf(flag[i]));
            }
        }
    }

    @Test
    public void islandsAreCountedByFloodFill() throws Exception {
        // visitedCount is static and would carry over from earlier runs, so it is cleared first.
        IslandCounter.visitedCount = 0;
        // The 1s at the two top corners are isolated, and the two on the bottom row touch each
        // other, which gives 3 groups.
        assertTrue(run("3 3 1 1\n1 0 1\n0 0 0\n1 1 0\n", () -> IslandCounter.labelIslands(null)).startsWith("有3个小岛\n"));
        assertTrue(run("3 3 1 1\n1 0 1\n0 0 0\n1 1 0\n", () -> BasicsMovementlItem.main(null)).startsWith("有3个小岛\n"));
    }

    @Test
    public void coursesAreListedOnceAfterEveryReset() {
        IslandCounter courses = new IslandCounter(RuntimeEnvironment.getApplication());
        courses.reset();
        courses.reset();
        // Resetting twice must still leave the 4 courses split between pending and done, not
        // listed twice.
        assertEquals(4, courses.getPendingItems().size() + courses.doneItems.size());
    }

    @Test
    public void bestCellToBomb() {
        WorkoutActivity.grid = new char[][]{"#####".toCharArray(), "#G..#".toCharArray(), "#.#G#".toCharArray(),
                "#...#".toCharArray(), "#####".toCharArray()};
        WorkoutActivity.rowCount = WorkoutActivity.colCount = 5;
        WorkoutActivity.visited = new int[5][5];
        // fillArea reads only these static fields, so the grid, its size, visited marks, step
        // offsets and best score all have to be set before each call.
        WorkoutActivity.NEIGHBOR_OFFSETS = new int[][]{{0, 1}, {1, 0}, {0, -1}, {-1, 0}};
        WorkoutActivity.bestScore = 0;
        WorkoutActivity.fillArea(1, 2);
        // From (1,3) the G at (1,1) is reached across the open cell (1,2), and the G at (2,3) lies
        // directly below, giving 2.
        assertEquals(2, WorkoutActivity.bestScore);
        assertEquals(1, WorkoutActivity.bestRow);
        assertEquals(3, WorkoutActivity.bestCol);

        // no walls round the grid; pausing fills again from the best cell
        WorkoutActivity.grid = new char[][]{"G.G".toCharArray()};
        WorkoutActivity.rowCount = 1;
        WorkoutActivity.colCount = 3;
        WorkoutActivity.visited = new int[1][3];
        WorkoutActivity.bestScore = 0;
        WorkoutActivity.fillArea(0, 1);
        assertEquals(2, WorkoutActivity.bestScore);
        new WorkoutActivity().fillFromBest();
        assertEquals(1, WorkoutActivity.bestCol);
    }

    @Test
    public void progressBarsShortestPathsFromStdin() throws Exception {
        // Same graph as the earlier shortest-path test, so the output is the same: 0, 4, 7.
        assertEquals("0 4 7 ", run("3 3\n0 1 4\n1 2 3\n0 2 9\n", () -> SemitendinosuszBinder.readAndSolve(null)));
    }

    @Test
    public void cheapestPathWithItsNodes() throws Exception {
        // Both fields are static, so they are reset before the run.
        HistoryStore.bestCost = Integer.MAX_VALUE;
        HistoryStore.pathStack = new Stack<>();
        // With the edges taken both ways, 1-3 (4) plus 3-5 (3) costs 7, which beats 1-2-5 (9) and
        // 1-5 (10).
        assertEquals("1->3->5->\n7\n", run("5 8\n1 2 2\n1 5 10\n2 3 3\n2 5 7\n3 1 4\n3 4 4\n4 5 5\n5 3 3\n",
                () -> HistoryStore.run(null)));
    }

    @Test
    public void fewestHopsByBreadthFirstSearch() throws Exception {
        // 1-3-5 takes two hops; in the second case the start and the target are both 1, so no hop
        // is needed.
        assertEquals("2\n", run("5 7 1 5\n1 2\n1 3\n2 3\n2 4\n3 4\n3 5\n4 5\n", () -> ItemAdapter.main(null)));
        // Start and target are both node 1, so the answer is 0 hops.
        assertEquals("0\n", run("2 1 1 1\n2 1\n", () -> ItemAdapter.main(null)));
    }

    @Test
    public void longestIncreasingSubsequence() throws Exception {
        // 1, 3, 5, 9 (or 1, 3, 5, 8) is increasing and 4 long, and no longer increasing
        // subsequence exists.
        assertEquals("4\n", run("8\n1 7 3 5 9 4 8 2\n", () -> WeightInputDialog.main(null)));
    }

    @Test
    public void spiralFromTheTopRightCorner() throws Exception {
        // 1 starts at the top-right corner, the numbers run down the right column, left along the
        // bottom and up the left column, and 13 to 16 fill the inner ring.
        assertEquals("10\t11\t12\t1\t\n9\t16\t13\t2\t\n8\t15\t14\t3\t\n7\t6\t5\t4\t\n",
                run("4\n", QuadricepslView::printSpiralMatrix));
    }

    @Test
    public void consoleOneOffs() throws Exception {
        assertEquals("171700\n", run("", () -> WheelPickerDialog.runSumDemo(null)));
        // Starting from 27, the Collatz sequence takes 111 steps to reach 1.
        assertEquals("111\n", run("27\n", () -> SubMilitaryPresActivity.runCollatz(null)));
        assertEquals("41\n", run("2 1 6\n", () -> WorkoutAdapter.solvePuzzle(null)));
        // The input 2 1 3 has no solution, so the routine prints its fallback line.
        assertEquals("no Answer\n", run("2 1 3\n", () -> WorkoutAdapter.solvePuzzle(null)));
        assertEquals("5\n5\n", run("", () -> ighRelaxedKickiMode.printGcdDemo(null)));
        assertEquals(Math.sin(2) + "\n" + Math.cos(2) + "\n", run("2\n", () -> Exercise.runTrigDemo(null)));
        assertEquals("323.00\n323.00", run("4\n", ProgressBarView::readAndPrintTotal));
        assertEquals("285\n", run("3\n", ProgressBarView::readAndPrintTotal));
    }

    @Test
    public void largestProductOfParts() {
        ExerciseAdapter2 adapter = new ExerciseAdapter2(new ArrayList<>(), RuntimeEnvironment.getApplication());
        // Entry n - 2 is the largest product of positive integers that sum to n, e.g. n = 10 gives
        // 3 × 3 × 4 = 36.
        int[] expected = {1, 2, 4, 6, 9, 12, 18, 27, 36, 54, 81};
        for (int n = 2; n <= 12; n++) {
            assertEquals("n=" + n, expected[n - 2], adapter.nextValue(n));
        }
    }
}
