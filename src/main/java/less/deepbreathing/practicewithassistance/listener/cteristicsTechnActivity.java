/*
 * Inflates a fixed layout when the activity is created. It also holds a recursive in-place
 * quicksort over the shared static values array, which onCreate calls only when isSortEnabled
 * returns true, passing the bounds 50 and 13.
 */
package less.deepbreathing.practicewithassistance.listener;

import android.app.Activity;
import android.os.Bundle;

import com.homeworkout.woman.muscle.sger.R;

public class cteristicsTechnActivity extends Activity {

    public static int[] values;

    /**
     * Sorts values[left_index..right_index] in ascending order, with the first element as the
     * pivot. The right cursor moves first, so the cell where the cursors meet holds a value no
     * larger than the pivot. For example, {3,1,2}: right stops at 2, left runs to index 2, and the
     * pivot swaps with 2 to give {2,1,3}. An empty range returns at once.
     */
    public static void quickSort(int left_index, int right_index) {
        if (left_index > right_index) {
            return;
        }

        int key = values[left_index];
        int left = left_index;
        int right = right_index;
        while (left != right) {
            while (values[right] >= key && left < right) {
                right--;
            }
            while (values[left] <= key && left < right) {
                left++;
            }
            if (left < right) {
                int p = values[left];
                values[left] = values[right];
                values[right] = p;
            }
        }

        values[left_index] = values[right];
        values[right] = key;
        quickSort(left_index, right - 1);
        quickSort(right + 1, right_index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isSortEnabled()) {
            int left_index = 50;
            int right_index = 13;

            quickSort(left_index, right_index);
        }

        setContentView(R.layout.anterior_common_layout);
    }

    public final boolean isSortEnabled() {
        return false;
    }
}
