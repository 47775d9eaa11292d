/*
 * Counts the ways to place the digits 1 to 9 on nine board cells so that three four-cell sides
 * have equal sums, using a recursive backtracking search over all 9! orderings. The search shares
 * the static board, used and solutionCount arrays across calls. onCreate starts it only when
 * autoRun is true, which it is not by default.
 */
package base.flushheadpressinstud.romanchairbackhyperextension.groupexercise.pushup;

import android.app.Activity;
import android.os.Bundle;

import com.homeworkout.woman.muscle.sger.R;

public class epetitionTrainiActivity extends Activity {
    public boolean autoRun = false;
    public long pauseDuration = 28;
    public String firstExerciseName = "Chest press";
    public String secondExerciseName = "Flat/incline/decline bench";
    public String thirdExerciseName = "Pro-smith machine";
    public static int solutionCount;
    public static int[] board = new int[9];
    public static int[] used = new int[9];

    public final boolean isAutoRun() {
        return autoRun;
    }

    // Tries every permutation of 1..9 and counts those whose three side sums are equal
    public static void fillPermutation(int pos) {
        int i;
        if (pos == 9) {
            if (board[0] + board[1] + board[3] + board[5] == board[0] + board[2] + board[4] + board[8]
                && board[0] + board[1] + board[3] + board[5] == board[5] + board[6] + board[7] + board[8])
                solutionCount++;
            return;
        }

        for (i = 0; i < 9; i++) {
            if (used[i] != 0) continue;

            used[i] = 1;
            board[pos] = i + 1;
            fillPermutation(pos + 1);
            used[i] = 0;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The count is static and is never reset, so every run of main adds to the total from
        // earlier runs.
        if (isAutoRun()) main(null);
        setContentView(R.layout.runkleaningback_view);
    }

    public static void main(String[] args) {
        fillPermutation(0);
        // Swapping the roles of the three sides keeps all three sums equal, so each arrangement is
        // counted once for each of the 3! = 6 orderings of the sides.
        System.out.println(solutionCount / 6);
    }
}
