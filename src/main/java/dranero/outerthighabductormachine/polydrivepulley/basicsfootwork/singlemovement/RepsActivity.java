/*
 * Brute-force search that fills placement[n] through placement[size - 1] with every combination of
 * 1 to size - 1. It prints the combinations in which positions 1 to size - 1 repeat no value,
 * which are the permutations. size and placement are static and must be set first. tally has five
 * slots, so values must stay below 5, and the print reads positions 1 to 4. onCreate starts the
 * search at position solutionCount, and only when score exceeds 147.0.
 */
package dranero.outerthighabductormachine.polydrivepulley.basicsfootwork.singlemovement;

import android.app.Activity;
import android.os.Bundle;

import com.homeworkout.woman.muscle.sger.R;

public class RepsActivity extends Activity {

    public static int size;
    public static int[] placement;
    public static int solutionCount;

    public long delayMillis = 90L;

    /**
     * With size 5 and a start at position 1, positions 1 to 4 each take values 1 to 4. That gives
     * 4^4 = 256 candidates, of which 24 are printed. Position 0 is never tallied.
     */
    public static void search(int n) {
        if (n >= size) {
            int ok = 1;
            int[] tally = new int[5];
            for (int i = 1; i < size; i++) {
                tally[RepsActivity.placement[i]] += 1;
                if (tally[RepsActivity.placement[i]] > 1) {
                    ok = 0;
                }
            }
            if (ok != 0) {
                System.out.println("" + RepsActivity.placement[1] + RepsActivity.placement[2] + RepsActivity.placement[3] + RepsActivity.placement[4]);
                solutionCount++;
            }
            return;
        }
        for (int i = 1; i < size; i++) {
            RepsActivity.placement[n] = i;
            search(n + 1);
        }
    }

    public static double score;

    public final boolean isScoreHigh() {
        return score > 147.0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isScoreHigh()) {
            search(solutionCount);
        }
        setContentView(R.layout.describeacurve__frame);


    }
}
