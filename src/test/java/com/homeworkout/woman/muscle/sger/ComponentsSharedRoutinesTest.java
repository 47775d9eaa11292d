package com.homeworkout.woman.muscle.sger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garmevan.fitt.workout.ExerciseTable;
import com.garmevan.fitt.workout.GridPathFinder;
import com.garmevan.fitt.workout.SharedPrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

/** Routines of other areas' files whose purpose has no copy in this area (one test per purpose). */
@RunWith(RobolectricTestRunner.class)
public class ComponentsSharedRoutinesTest {
    private final PrintStream out = System.out;
    private final InputStream in = System.in;

    private String run(String input, Runnable call) throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes("UTF-8")));
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            call.run();
        } finally {
            restore();
        }
        return buffer.toString("UTF-8").replace("\r\n", "\n");
    }

    @After
    public void restore() {
        System.setOut(out);
        System.setIn(in);
    }

    @Test
    public void mazeFewestSteps() throws Exception {
        GridPathFinder.bestSteps = Integer.MAX_VALUE;
        GridPathFinder.directions = new int[][]{{0, 1}, {1, 0}, {0, -1}, {-1, 0}};
        assertEquals("7\n", run("5 4\n0 0 1 0\n0 0 0 0\n0 0 1 0\n0 1 0 0\n0 0 0 1\n0 0 3 2\n",
                () -> GridPathFinder.solve(0, 0)));
    }

    @Test
    public void numberTriangleBestPath() throws Exception {
        assertEquals("30\n7 \n3 \n8 \n7 \n5 \n",
                run("5\n7\n3 8\n8 1 0\n2 7 4 4\n4 5 2 6 5\n", () -> ExerciseTable.main(null)));
    }

    @Test
    public void threeLetterChoices() throws Exception {
        String printed = run("", () -> SharedPrefsHelper.printCombinations("x", new int[5]));
        assertTrue(printed.startsWith("x ABC DE\nx ABD CE\n"));
        assertEquals(10, printed.split("\n").length);
    }
}
