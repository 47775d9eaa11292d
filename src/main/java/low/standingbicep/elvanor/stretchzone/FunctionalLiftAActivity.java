/*
 * Activity that shows its layout and, only when weight is over 133, first calls a swap-based Shell
 * sort; with the default weight of 64 that call is skipped.
 */
package low.standingbicep.elvanor.stretchzone;

import android.app.Activity;
import android.os.Bundle;

import com.homeworkout.woman.muscle.sger.R;

public class FunctionalLiftAActivity extends Activity {

    public long weight = 64;
    public String belgianPressName = "calves";
    public String benchName = "Utility bench";

    /**
     * 希尔排序（交换）
     */
    public static void sortInsertion(int[] arr) {
        // The gap starts at half the length and halves each pass down to 1, for example 4, 2, 1
        // for eight elements.
        int increment = arr.length;
        while ((increment /= 2) > 0) {
            for (int i = increment; i < arr.length; i++) {
                for (int j = i; j - increment >= 0 && arr[j] < arr[j - increment]; j -= increment) {
                    swap(arr, j, j - increment);
                }
            }
        }
    }

    //直接交换 加减运算，不借助临时变量
    public static void swap(int[] arr, int i, int j) {
        // Swap by sum and differences: 3 and 5 go to 8, then 3, then 5, and int wraparound still
        // restores both values.
        arr[i] = arr[i] + arr[j];
        arr[j] = arr[i] - arr[j];
        arr[i] = arr[i] - arr[j];
    }


    public final boolean isHeavy() {
        // The comparison is strict, so a weight of exactly 133 does not count as heavy.
        return weight > 133L;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isHeavy()) {
            sortInsertion(null);
        }

        setContentView(R.layout.adjustablebenc);
    }
}
