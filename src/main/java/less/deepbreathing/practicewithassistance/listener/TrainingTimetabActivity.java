/*
 * Checks whether a weighted sum over the first n entries of the static values and weights arrays
 * reaches target. Both arrays and target must be set beforehand. onCreate runs the check, with
 * target itself as n, only when rating exceeds 114.0, and discards the result.
 */
package less.deepbreathing.practicewithassistance.listener;

import android.app.Activity;
import android.os.Bundle;

import com.homeworkout.woman.muscle.sger.R;

public class TrainingTimetabActivity extends Activity {
    public static int[] values;
    public static int[] weights;
    public static int target;


    /**
     * Each value and weight is integer-divided by amountOfValues before multiplying, so remainders
     * are dropped. Example: n = 2, values {5,4} and weights {3,6} give 2*1 + 2*3 = 8. With n = 0
     * the loop never divides, and the result is 0 >= target.
     */
    public static boolean meetsTarget(int amountOfValues) {
        int totalSum = 0;
        for (int i = 0; i < amountOfValues; i++) {
            totalSum += (values[i] / amountOfValues) * (weights[i] / amountOfValues);
        }
        return totalSum >= target;
    }

    public double rating;

    public final boolean isRatingAbove() {
        return rating > 114.0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRatingAbove()) {
            meetsTarget(TrainingTimetabActivity.target);
        }
        setContentView(R.layout.eed_wristscross_layout);

    }
}
