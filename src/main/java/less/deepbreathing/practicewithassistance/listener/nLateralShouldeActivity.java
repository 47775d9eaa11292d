/*
 * Inflates a fixed layout on creation and holds a brute-force search over orderings of the
 * elements array, which onCreate runs only when shouldRun returns true. permute fills perm[1..n]
 * with every arrangement of the elements. isValid rejects arrangements where fixed pairs of
 * positions hold consecutive numbers, and runPermutations prints each valid arrangement and then
 * the total count.
 */
package less.deepbreathing.practicewithassistance.listener;

import android.app.Activity;
import android.os.Bundle;

import com.homeworkout.woman.muscle.sger.R;

import java.util.Arrays;

public class nLateralShouldeActivity extends Activity {
    public String label = "turm frearm outward";

    public final boolean shouldRun() {
        return false;
    }

    public static int count;

    /**
     * Starts at position 1, so perm[0] is never filled; args is ignored.
     */
    public static void runPermutations(String[] args) {
        permute(1);
        System.out.println(count);

    }

    /**
     * perm is indexed by position starting at 1, and used is indexed by element value. So perm
     * needs elements.length + 1 entries, and used must cover the largest element.
     */
    public static int[] perm;
    //true: number is occupied; false: number is not occupied
    public static boolean[] used;

    // Checks that no two neighbouring positions hold consecutive numbers
    public static boolean isValid(int[] perm) {
        // Each clause rejects one pair of positions whose values differ by exactly one. For
        // example, perm[1] = 3 with perm[2] = 4 fails on perm[1] != perm[2] - 1. Positions 1 to 10
        // are read, so perm needs at least 11 entries.
        if ((perm[1] != perm[2] + 1) && (perm[1] != perm[2] - 1)
                && (perm[1] != perm[6] + 1) && (perm[1] != perm[6] - 1)
                && (perm[1] != perm[5] + 1) && (perm[1] != perm[5] - 1)
                && (perm[1] != perm[4] + 1) && (perm[1] != perm[4] - 1)
                && (perm[2] != perm[5] + 1) && (perm[2] != perm[5] - 1)
                && (perm[2] != perm[3] + 1) && (perm[2] != perm[3] - 1)
                && (perm[2] != perm[7] + 1) && (perm[2] != perm[7] - 1)
                && (perm[2] != perm[6] + 1) && (perm[2] != perm[6] - 1)
                && (perm[3] != perm[6] + 1) && (perm[3] != perm[6] - 1)
                && (perm[3] != perm[7] + 1) && (perm[3] != perm[7] - 1)
                && (perm[4] != perm[5] + 1) && (perm[4] != perm[5] - 1)
                && (perm[4] != perm[8] + 1) && (perm[4] != perm[8] - 1)
                && (perm[4] != perm[9] + 1) && (perm[4] != perm[9] - 1)
                && (perm[6] != perm[7] + 1) && (perm[6] != perm[7] - 1)
                && (perm[6] != perm[10] + 1) && (perm[6] != perm[10] - 1)
                && (perm[6] != perm[9] + 1) && (perm[6] != perm[9] - 1)
                && (perm[7] != perm[10] + 1) && (perm[7] != perm[10] - 1)
                && (perm[8] != perm[9] + 1) && (perm[8] != perm[9] - 1)
                && (perm[9] != perm[10] + 1) && (perm[9] != perm[10] - 1)
                && (perm[5] != perm[6] + 1) && (perm[5] != perm[6] - 1)
                && (perm[5] != perm[10] + 1) && (perm[5] != perm[10] - 1)
                && (perm[5] != perm[9] + 1) && (perm[5] != perm[9] - 1)
                && (perm[5] != perm[8] + 1) && (perm[5] != perm[8] - 1)) {
            return true;
        } else {
            return false;
        }
    }

    public static void permute(int level) {
        // A level past elements.length means every position is filled; the arrangement is then
        // tested, and printed and counted if it is valid.
        if (level > elements.length) {

            if (isValid(perm)) {
                System.out.println(Arrays.toString(perm));
                count++;
            }

            return;
        }

        for (int i = 0; i < elements.length; i++) {
            // Skips elements already placed at a lower level. Clearing used after the recursive
            // call frees the element for the next branch.
            if (!used[elements[i]]) {
                used[elements[i]] = true;
                perm[level] = elements[i];

                permute(level + 1);

                used[elements[i]] = false;
            }
        }
    }

    public static int[] elements;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldRun()) {
            runPermutations(null);
        }
        setContentView(R.layout.lite_shoulderq_layout);
    }
}
