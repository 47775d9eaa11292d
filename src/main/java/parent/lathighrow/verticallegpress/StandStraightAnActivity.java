/*
 * An activity that shows one fixed layout and, only when checkEnabled is true, first compares a
 * weighted sum over the static scores and factors arrays with threshold.
 */
package parent.lathighrow.verticallegpress;

import android.app.Activity;
import android.os.Bundle;

import com.homeworkout.woman.muscle.sger.R;

public class StandStraightAnActivity extends Activity {

    public static int[] factors;
    public static int[] scores;
    public static int threshold;
    public boolean checkEnabled = false;
    public String sportName = "karate";
    public static boolean isAboveThreshold(int count){
        int k = 0;
        for (int i = 0; i < count; i++) {
            // Both quotients use int division before multiplying: with count 3, score 10 and
            // factor 8 this step adds 3 * 2 = 6. With count 0 the loop is skipped, so k stays 0.
            k += scores[i] / count * (factors[i] / count);
        }
        return  k >= threshold;
    }

    public final boolean isCheckEnabled() {
        return checkEnabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isCheckEnabled()) {
            // threshold is also passed as the element count, so both arrays need at least
            // threshold entries.
            isAboveThreshold(threshold);
        }

        setContentView(R.layout.tilitybench_lit_layout);
    }
}
