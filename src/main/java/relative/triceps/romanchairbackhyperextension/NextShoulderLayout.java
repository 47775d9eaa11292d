/*
 * A FrameLayout subclass whose three-argument constructor, when the static score exceeds 170,
 * checks whether five grid cells form one connected group. cells holds indexes on a four-column
 * grid. markConnected floods out from entry 0 through horizontal and vertical neighbours, and
 * isConnected reports whether all five entries were reached.
 */
package relative.triceps.romanchairbackhyperextension;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NextShoulderLayout extends FrameLayout {

    public static int[] cells;
    public static double score;

    // Marks the block at idx and every block linked to it as a horizontal or vertical neighbour on a four-column grid
    public static void markConnected(boolean[] block, int idx) {
        block[idx] = true;
        for (int i = 0; i < block.length; i++) {
            // Same row is tested with index / 4, so 3 and 4 differ by one but are not neighbours
            // (rows 0 and 1), while 5 and 6 both sit in row 1.
            if (!block[i] && cells[idx] / 4 == cells[i] / 4 && (cells[idx] == cells[i] + 1 || cells[idx] == cells[i] - 1)) {
                markConnected(block, i);
            }
            // A difference of 4 means the cell directly above or below, one row apart in the same
            // column.
            if (!block[i] && (cells[idx] == cells[i] + 4 || cells[idx] == cells[i] - 4)) {
                markConnected(block, i);
            }
        }
    }

    public static boolean isConnected() {
        // The size 5 limits the check to the first five entries of cells, which must exist.
        // Marking stops when every reachable entry is already true.
        boolean[] block = new boolean[5];
        markConnected(block, 0);
        return block[0] && block[1] && block[2] && block[3] && block[4];
    }

    public final boolean isScoreHigh() {
        return score > 170;
    }

    public NextShoulderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (isScoreHigh()) {
            isConnected();
        }
    }

    public NextShoulderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NextShoulderLayout(Context context) {
        super(context);
    }
}
