/*
 * Drives standalone algorithm routines that live as static methods and static fields on the app's
 * classes. Each test sets the statics a routine reads, calls it, and checks the statics it leaves
 * behind or what it printed. run swaps System.in and System.out for in-memory streams around one
 * call, so console programs can be fed input and their output captured. restore puts the real
 * streams back after every test. Several classes are expected to print the same answer for the
 * same input.
 */
package com.homeworkout.woman.muscle.sger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.LinkedHashMap;

import base.flushheadpressinstud.romanchairbackhyperextension.groupexercise.pushup.epetitionTrainiActivity;
import calf.spinning.anaerobictraining.ribbedinsert.functionallift.squatrack.DipStationHavyfService;
import calf.spinning.anaerobictraining.ribbedinsert.functionallift.squatrack.UtilityBenchmActivity;
import com.garmevan.fitt.workout.ExercisePlayerFragment;
import com.garmevan.fitt.workout.ReminderDialog;
import com.garmevan.fitt.workout.TrainingListFragment;
import com.garmevan.fitt.workout.WeightTracker;
import cyretra.inclinetrainer.flatinclinedeclinebench.activity.DisplayStemService;
import cyretra.inclinetrainer.flatinclinedeclinebench.activity.ocketSetScrewCoButton;
import dranero.outerthighabductormachine.polydrivepulley.basicsfootwork.singlemovement.RepsActivity;
import elvanor.calf.lats.snapwristandflashpalm.AbdominalLargeActivity;
import elvanor.calf.lats.snapwristandflashpalm.FunctionalLiftzActivity;
import freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill.FreehandExercisProvider;
import freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill.LiteLatPullDownActivity;
import freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill.StandingBicepaService;
import freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill.adricepsFemorisService;
import freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill.tretchZoneUpperReceiver;
import freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill.vyShoulderPressLayout;
import high.withoutstoppingpreviousmovement.prosmithmachine.listener.SemitendinosusReceiver;
import inflight.combinationexercise.wellcoordinated.lathighrow.athOfMotionFlatService;
import inflight.combinationexercise.wellcoordinated.lathighrow.WholeSinglePostButton;
import inflight.combinationexercise.wellcoordinated.lathighrow.overCenterSectiActivity;
import jalroria.romanchair.standingtricep.hyperextension.ntensiveTraininView;
import less.deepbreathing.practicewithassistance.listener.BackHyperextensActivity;
import less.deepbreathing.practicewithassistance.listener.StepperActivity;
import less.deepbreathing.practicewithassistance.listener.TrainingTimetabActivity;
import less.deepbreathing.practicewithassistance.listener.cteristicsTechnActivity;
import less.deepbreathing.practicewithassistance.listener.nLateralShouldeActivity;
import low.standingbicep.elvanor.stretchzone.CalfActivity;
import main.legpress.dualcablecolumn.binder.InALowPositionActivity;
import main.legpress.dualcablecolumn.binder.hnicalCharacterActivity;
import nice.stretchcorner.squat.listener.ShoulderLayout;
import open.chest.bicepcurlmachine.bicep.ParentDipszView;
import reffer.romanchairbackhyperextension.crunches.TakeoffFootService;
import relative.triceps.romanchairbackhyperextension.NextShoulderLayout;
import seltenia.upperandlowerlimbs.hipabductor.filter.StretchZoneService;
import seltenia.uptoshouderlevelshouderhigh.outerthighabductormachine.triceppressdownmachine.TricepsService;

/** The algorithm routines compute their results when called with their inputs set (one test per purpose). */
@RunWith(RobolectricTestRunner.class)
public class ComponentsRoutinesTest {
    /**
     * Stands for "no edge" in the adjacency matrices. AbdominalLargeActivity.INFINITY is set to
     * it, so that routine and the matrices agree.
     */
    private static final int INF = Integer.MAX_VALUE;
    /**
     * The real streams are captured once when the class loads, so every swap can be undone.
     */
    private static final PrintStream out = System.out;
    private static final InputStream in = System.in;

    /**
     * Like Runnable but allowed to throw checked exceptions, so main-style calls fit in a lambda.
     */
    interface Call {
        void run() throws Exception;
    }

    /** Runs a routine with the given standard input and returns what it printed. */
    static String run(String input, Call call) throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // The input is encoded in UTF-8, the same charset used to decode the captured output.
        System.setIn(new ByteArrayInputStream(input.getBytes("UTF-8")));
        // Autoflush pushes each println into the buffer, so nothing is lost if the routine never
        // closes the stream.
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            call.run();
        } finally {
            System.setOut(out);
            System.setIn(in);
        }
        // Windows line endings become "\n", so expected strings stay the same on every platform.
        return buffer.toString("UTF-8").replace("\r\n", "\n");
    }

    @After
    public void restore() {
        System.setOut(out);
        System.setIn(in);
    }

    @Test
    public void shortestPathsFromStdin() throws Exception {
        // A header of two counts, then edges written as "from to weight": 0-1 costs 4, 1-2 costs 3
        // and 0-2 costs 9. Going through 1 costs 7 and beats the direct 9, so the distances from 0
        // print as "0 4 7 ", each followed by a space.
        String graph = "3 3\n0 1 4\n1 2 3\n0 2 9\n";
        assertEquals("0 4 7 ", run(graph, () -> overCenterSectiActivity.main(null)));
        assertEquals("0 4 7 ", run(graph, () -> TricepsService.runFromInput(null)));
        assertEquals("0 4 7 ", run(graph, () -> SemitendinosusReceiver.main(null)));
        assertEquals("0 4 7 ", run(graph, () -> BackHyperextensActivity.main(null)));
        assertEquals("0 4 7 ", run(graph, () -> ReminderDialog.main(null)));
        assertEquals("0 4 7 ", run(graph, () -> TrainingListFragment.runShortestPaths(null)));
        assertEquals("0 4 7 ", run(graph, () -> ExercisePlayerFragment.runShortestPath(null)));
    }

    @Test
    public void largestShortestDistance() throws Exception {
        AbdominalLargeActivity.INFINITY = INF;
        // INF marks a missing edge in this directed matrix. The shortest route from 0 to 2 goes
        // through 1 and costs 7, the largest distance.
        int[][] graph = {{0, 4, 9}, {INF, 0, 3}, {INF, INF, 0}};
        assertEquals("7\n", run("", () -> AbdominalLargeActivity.dijkstra(0, graph, new int[3], new boolean[3])));
        // Five nodes in a lower-triangular matrix where x means no edge. From node 1, node 2 is
        // reached through node 3 for 30 + 5 = 35, the largest shortest distance.
        assertEquals("35\n", run("5\n50\n30 5\n100 20 50\n10 x x 10\n", () -> ntensiveTraininView.main(null)));
        int[][] complete = {{0, 4, 9}, {4, 0, 3}, {9, 3, 0}};
        assertEquals("7\n", run("", () -> DisplayStemService.printMaxDistance(0, complete, new int[3], new boolean[3])));
        assertEquals("7\n", run("", () -> StretchZoneService.dijkstra(0, complete, new int[3], new boolean[3])));
        int[] path = {0, 4, 9};
        // The distance array already holds the direct costs from 0, and only node 0 is marked
        // done. Relaxing through node 1 lowers node 2 from 9 to 4 + 3 = 7.
        DipStationHavyfService.dijkstra(3, complete, path, new boolean[]{true, false, false});
        assertArrayEquals(new int[]{0, 4, 7}, path);
    }

    @Test
    public void fewestStepsOnOpenGrid() {
        // A 3 by 3 open grid with the start marked visited. The cheapest route to the far corner
        // is two steps right and two down, 4.
        FunctionalLiftzActivity.rows = FunctionalLiftzActivity.columns = 3;
        FunctionalLiftzActivity.targetRow = FunctionalLiftzActivity.targetColumn = 2;
        FunctionalLiftzActivity.minCost = INF;
        FunctionalLiftzActivity.visited = new int[3][3];
        FunctionalLiftzActivity.directions = new int[][]{{0, 1}, {1, 0}, {0, -1}, {-1, 0}};
        FunctionalLiftzActivity.visited[0][0] = 1;
        FunctionalLiftzActivity.search(0, 0, 0);
        assertEquals(4, FunctionalLiftzActivity.minCost);
    }

    @Test
    public void permutationsAndArrangements() throws Exception {
        // Permutations print in lexicographic order, and 3! = 6 are counted.
        ShoulderLayout.values = new int[]{1, 2, 3};
        ShoulderLayout.used = new boolean[3];
        ShoulderLayout.current = new int[3];
        ShoulderLayout.permutationCount = 0;
        assertTrue(run("", () -> ShoulderLayout.enumerate(0)).startsWith("[1, 2, 3]\n[1, 3, 2]\n"));
        assertEquals(6, ShoulderLayout.permutationCount);

        // Searching from position 1 fills positions 1 to 4 of the size-5 array, giving 4! = 24
        // placements that start 1234 and 1243.
        RepsActivity.size = 5;
        RepsActivity.placement = new int[5];
        RepsActivity.solutionCount = 0;
        assertTrue(run("", () -> RepsActivity.search(1)).startsWith("1234\n1243\n"));
        assertEquals(24, RepsActivity.solutionCount);

        // The first seven slots are marked 1 and fixed; the last three are marked -1. Permuting
        // from index 7 prints the 3! = 6 orderings of 7, 8 and 9 after the fixed prefix.
        WholeSinglePostButton.maxValue = 9;
        WholeSinglePostButton.current = new int[]{0, 1, 2, 3, 4, 5, 6, 0, 0, 0};
        WholeSinglePostButton.used = new int[]{1, 1, 1, 1, 1, 1, 1, -1, -1, -1};
        String tails = run("", () -> WholeSinglePostButton.permutation(7));
        assertTrue(tails.startsWith("[0, 1, 2, 3, 4, 5, 6, 7, 8, 9]\n") && tails.endsWith("6, 9, 8, 7]\n"));
        assertEquals(6, tails.split("\n").length);

        // The counts describe the multiset {1, 1, 2}, which has 3! / 2! = 3 arrangements, each
        // value printed after a space. LinkedHashMap keeps the key order, so the output order is
        // fixed.
        vyShoulderPressLayout.counts = new LinkedHashMap<>();
        vyShoulderPressLayout.counts.put(1, 2);
        vyShoulderPressLayout.counts.put(2, 1);
        vyShoulderPressLayout.sizes = new int[3];
        vyShoulderPressLayout.solutionCount = 0;
        assertEquals(" 1 1 2\n 1 2 1\n 2 1 1\n", run("", () -> vyShoulderPressLayout.enumerate(0, "")));
    }

    @Test
    public void gridWithoutTouchingConsecutiveNumbers() throws Exception {
        nLateralShouldeActivity.elements = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        nLateralShouldeActivity.used = new boolean[10];
        nLateralShouldeActivity.perm = new int[11];
        nLateralShouldeActivity.count = 0;
        // Both routines must reach 1580 placements of the digits 0 to 9. This one prints the count
        // as its last line.
        assertTrue(run("", () -> nLateralShouldeActivity.runPermutations(null)).endsWith("\n1580\n"));

        ocketSetScrewCoButton.values = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        ocketSetScrewCoButton.used = new boolean[10];
        ocketSetScrewCoButton.current = new int[11];
        ocketSetScrewCoButton.solutionCount = 0;
        // active is raised only around this one construction, so the search runs from the
        // constructor here and later constructions of the class are not affected.
        ocketSetScrewCoButton.active = true;
        run("", () -> new ocketSetScrewCoButton(RuntimeEnvironment.getApplication()));
        ocketSetScrewCoButton.active = false;
        assertEquals(1580, ocketSetScrewCoButton.solutionCount);
    }

    @Test
    public void stampsConnectedOnlyWithinRowsAndColumns() {
        // Cells are indices into a grid four wide. 3 and 7 share a column, so the first set
        // connects. In the second set 3 and 4 are consecutive indices on different rows, so 3 is
        // left alone.
        NextShoulderLayout.cells = new int[]{0, 1, 2, 3, 7};
        assertTrue(NextShoulderLayout.isConnected());
        NextShoulderLayout.cells = new int[]{0, 1, 3, 4, 5};
        assertFalse(NextShoulderLayout.isConnected());
    }

    @Test
    public void digitPuzzles() throws Exception {
        epetitionTrainiActivity.solutionCount = 0;
        // The count starts at zero, so the printed 144 is this run's total alone.
        assertEquals("144\n", run("", () -> epetitionTrainiActivity.main(null)));

        LiteLatPullDownActivity.items = new float[]{1, 2, 3, 4, 5, 6, 7, 8, 9};
        LiteLatPullDownActivity.used = new boolean[10];
        LiteLatPullDownActivity.values = new float[9];
        LiteLatPullDownActivity.solutionCount = 0;
        // items holds 1 to 9, and used has ten slots, so it can be indexed by the digit values.
        run("", () -> LiteLatPullDownActivity.search(0));
        assertEquals(29, LiteLatPullDownActivity.solutionCount);
    }

    @Test
    public void matchstickEquations() throws Exception {
        // The input 14 is the matchstick total. Each equation prints on its own line, followed by
        // a count line.
        assertTrue(run("14\n", () -> InALowPositionActivity.main(null)).startsWith("0+1=1\n1+0=1\n可以拼出..2\n"));
    }

    @Test
    public void hangmanRound() throws Exception {
        // Guessing c, h, e and s uncovers "cheese" and wins. Nine letters absent from the word
        // lose the round.
        assertEquals("Round 1\nYou win.\n", run("", () -> UtilityBenchmActivity.playRound(1, "cheese", "chese")));
        assertEquals("Round 2\nYou lose.\n", run("", () -> UtilityBenchmActivity.playRound(2, "cheese", "abcdfgijk")));
    }

    @Test
    public void sorts() throws Exception {
        assertEquals("[1, 2, 3, 4, 6, 7, 8, 9]\n[1, 2, 3, 4, 6, 7, 8, 9]\n", run("", () -> CalfActivity.main(null)));
        cteristicsTechnActivity.values = new int[]{6, 1, 2, 7, 9, 3, 4, 5, 10, 8};
        // The bounds are inclusive indices, 0 to 9, covering all ten values.
        cteristicsTechnActivity.quickSort(0, 9);
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, cteristicsTechnActivity.values);
    }

    @Test
    public void queueDecode() throws Exception {
        // Take the first digit, move the next one to the back, and repeat: 6 out, 3 to the back, 1
        // out, 7 to the back, and so on. This yields 615947283 with no line break.
        assertEquals("615947283", run("631758924\n", () -> athOfMotionFlatService.main(null)));
    }

    @Test
    public void pyramidWeights() throws Exception {
        // A triangle of 30 rows, each one longer than the last, with 2 to the 29th placed at the
        // top.
        StepperActivity.grid = new double[30][];
        for (int i = 0; i < 30; i++) {
            StepperActivity.grid[i] = new double[i + 1];
        }
        StepperActivity.grid[0][0] = 1 << 29;
        assertTrue(run("", () -> StepperActivity.main(null)).startsWith("1.0\n7.755876E7\n"));
    }

    @Test
    public void reciprocalSquareSumsReadEveryPair() throws Exception {
        // Each pair until "0 0" prints its two numbers and then a sum with five decimals. For 1 to
        // 2 that is 1/1² + 1/2² = 1.25; for 2 to 2 it is 1/4 = 0.25.
        String expected = "1\n2\n1.25000\n2\n0.25000\n";
        assertEquals(expected, run("1 2\n2 2\n0 0\n", () -> StandingBicepaService.processInput(null)));
        assertEquals(expected, run("1 2\n2 2\n0 0\n", () -> WeightTracker.runInteractive(null)));
    }

    @Test
    public void consoleArithmetic() throws Exception {
        assertEquals("236\n33\n", run("", () -> TakeoffFootService.sumUntilTarget(null)));
        // (100 - 32) × 5 / 9 = 37.778 to three decimals, printed twice.
        assertTrue(run("100\n", () -> ParentDipszView.convertFahrenheitToCelsius(null)).startsWith("37.778\n37.778\n"));
        // "0 0 0" ends the input after the single case "1 3 2", whose answer prints as 0.33 twice.
        assertEquals("0.33\n0.33\n", run("1 3 2\n0 0 0\n", () -> hnicalCharacterActivity.main(null)));
        assertEquals(5, FreehandExercisProvider.countDigits(12345));
        TrainingTimetabActivity.values = new int[]{7, 0};
        TrainingTimetabActivity.weights = new int[]{9, 0};
        // Moving the target from 12 to 13 pins the exact threshold for these two items.
        TrainingTimetabActivity.target = 12;
        assertTrue(TrainingTimetabActivity.meetsTarget(2));
        TrainingTimetabActivity.target = 13;
        assertFalse(TrainingTimetabActivity.meetsTarget(2));
    }

    @Test
    public void gridPrinters() throws Exception {
        // A one-row crossword where * is a block and the numbers mark clue starts. Across clue 1
        // reads AB and clue 2 reads C, each indented by two spaces.
        adricepsFemorisService.rows = 1;
        adricepsFemorisService.columns = 4;
        adricepsFemorisService.grid = new char[][]{"AB*C".toCharArray()};
        adricepsFemorisService.numbers = new int[][]{{1, 0, 0, 2}};
        assertEquals("Across\n  1.AB\n  2.C\n", run("", adricepsFemorisService::printClues));

        // Each grid row prints on its own line after the heading.
        tretchZoneUpperReceiver.stateGrid = new int[][]{{2, 0}, {0, 1}};
        tretchZoneUpperReceiver.wallGrid = new int[][]{{0, 1}, {0, 0}};
        assertEquals("迷宫出口:\n\u2588\u25C7\n    \n", run("", tretchZoneUpperReceiver::printGrid));
    }
}
