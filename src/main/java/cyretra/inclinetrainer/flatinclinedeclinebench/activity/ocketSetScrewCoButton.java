/*
 * Tries every arrangement of the static values array in positions 1 through values.length of
 * current. It prints each arrangement that check accepts and counts it in solutionCount. generate
 * places each value not yet marked in used, recurses, then clears the mark, so used is indexed by
 * the values themselves and must be longer than the largest value. current needs at least
 * values.length + 1 slots, and check reads indices 1 to 10, so the search is sized for ten values.
 * All four static fields must be set before the one-argument constructor runs it, which happens
 * only when active is true.
 */
package cyretra.inclinetrainer.flatinclinedeclinebench.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import java.util.Arrays;

public class ocketSetScrewCoButton extends ImageButton {
    public static int[] values;
    public static boolean[] used;
    public static int[] current;
    public static int solutionCount;

    /**
     * Accepts an arrangement only when none of the listed position pairs hold consecutive numbers,
     * that is, no pair differs by exactly 1 in either direction. Positions that are not paired
     * here may hold consecutive values. Example: current[1] = 3 with current[2] = 4 fails the
     * first test, while current[1] = 3 with current[3] = 4 passes, since positions 1 and 3 are
     * never compared.
     */
    public static boolean check(int[] current) {
        return current[1] != current[2] + 1 && current[1] != current[2] - 1 &&
                current[1] != current[6] + 1 && current[1] != current[6] - 1 &&
                current[1] != current[5] + 1 && current[1] != current[5] - 1 &&
                current[1] != current[4] + 1 && current[1] != current[4] - 1 &&
               current[2] != current[5] + 1 && current[2] != current[5] - 1 &&
                current[2] != current[3] + 1 && current[2] != current[3] - 1 &&
                current[2] != current[7] + 1 && current[2] != current[7] - 1 &&
               current[2] != current[6] + 1 && current[2] != current[6] - 1 &&
                current[3] != current[6] + 1 && current[3] != current[6] - 1 &&
                current[3] != current[7] + 1 && current[3] != current[7] - 1 &&
                current[4] != current[5] + 1 && current[4] != current[5] - 1 &&
                current[4] != current[8] + 1 && current[4] != current[8] - 1 &&
                current[4] != current[9] + 1 && current[4] != current[9] - 1 &&
                current[6] != current[7] + 1 && current[6] != current[7] - 1 &&
                current[6] != current[10] + 1 && current[6] != current[10] - 1 &&
                current[6] != current[9] + 1 && current[6] != current[9] - 1 &&
                current[7] != current[10] + 1 && current[7] != current[10] - 1 &&
                current[8] != current[9] + 1 && current[8] != current[9] - 1 &&
                current[9] != current[10] + 1 && current[9] != current[10] - 1 &&
                current[5] != current[6] + 1 && current[5] != current[6] - 1 &&
                current[5] != current[10] + 1 && current[5] != current[10] - 1 &&
                current[5] != current[9] + 1 && current[5] != current[9] - 1 &&
                current[5] != current[8] + 1 && current[5] != current[8] - 1;
    }

    /**
     * number is the next position to fill. Once it passes values.length, positions 1 through
     * values.length are all set and the finished arrangement is tested before the call returns.
     */
    public static void generate(int number) {
        if (number > values.length) {
            if (check(current)) {
                System.out.println(Arrays.toString(current));
                solutionCount++;
            }
        }
        else {
            for (int i = 0; i < values.length; i++) {
                if (used[values[i]]) {
                    continue;
                }
                // Marking before the recursive call and clearing after it keeps used true only for
                // the values on the current path. A sibling branch can then reuse a value freed by
                // an earlier branch.
                used[values[i]] = true;
                current[number] = values[i];
                generate(number + 1);
                used[values[i]] = false;
            }
        }
    }

    public ocketSetScrewCoButton(Context context) {
        super(context);
        // Only this constructor starts the search, at position 1; index 0 is never read.
        if(isActive())generate(1);
    }

    public ocketSetScrewCoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ocketSetScrewCoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public String label = "Incline Olympic bench";
    public String secondaryLabel="Flat bench";
    public int sizeHint = 75;

    public long delay = 71L;

    public static boolean active;
    public final boolean isActive(){return active;}
    public String tertiaryLabel = "Roman Chair";
}
