/*
 * Spreads values down a triangular grid, each cell passing half its value to each of the two cells
 * below it. It then prints the smallest and largest of the first 30 entries in row 29, and a
 * figure scaled by their ratio. grid needs at least 30 rows, each row at least one entry longer
 * than the one above, and row 29 needs 30 entries. onCreate never runs this, because isEnabled
 * always returns false.
 */
package less.deepbreathing.practicewithassistance.listener;

import android.app.Activity;
import android.os.Bundle;

import com.homeworkout.woman.muscle.sger.R;

public class StepperActivity extends Activity {
    public static double[][] grid;

    public static void main(String[] args) {
        for (int i = 0; i < 29; i++) {
            for (int j = 0; j < grid[i].length; j++) {
                grid[i + 1][j] += grid[i][j] / 2;
                grid[i + 1][j + 1] += grid[i][j] / 2;
            }
        }

        double smallestValue = Double.MAX_VALUE;
        // Starts at the smallest positive double, so it changes only when row 29 holds a larger
        // value.
        double largestValue = Double.MIN_VALUE;

        for (int i = 0; i < 30; i++) {
            if (grid[29][i] < smallestValue) smallestValue = grid[29][i];
            if (grid[29][i] > largestValue) largestValue = grid[29][i];
        }

        System.out.println(smallestValue);
        System.out.println(largestValue);
        System.out.println(2.086458231E09 / smallestValue * largestValue);

    }

    public final boolean isEnabled() {
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEnabled()) {
            main(null);
        }
        setContentView(R.layout.ferweightontole_view);
    }
}
