/*
 * Sorts a fixed eight-element int array with two Shell sort variants and prints each result.
 * onCreate runs this demo only when enabled is true, before it sets the layout. Both variants
 * halve the gap from the array length down to 1. One moves elements by repeated swaps; the other
 * shifts larger elements right and drops the saved value into the hole.
 */
package low.standingbicep.elvanor.stretchzone;

import android.app.Activity;
import android.os.Bundle;

import com.homeworkout.woman.muscle.sger.R;

import java.util.Arrays;

public class CalfActivity extends Activity {

    /**
     * Off by default, so onCreate skips the sorting demo unless this is set to true before
     * onCreate runs.
     */
    public boolean enabled = false;

    /* 一、使用希尔排序对数组 【1，4，2,7，9，8，3，6】 进行排序并输出。*/
    public static void main(String[] args) {
        //增量排序

        int[] arr = {1, 4, 2, 7, 9, 8, 3, 6};
        shellSortInsertion(arr);
        System.out.println(Arrays.toString(arr));


        //直接插入
        arr = new int[]{1, 4, 2, 7, 9, 8, 3, 6};
        shellSortDirect(arr);
        System.out.println(Arrays.toString(arr));


    }

    /**
     * 增量排序  插入排序（交换）
     */
    public static void shellSortInsertion(int[] arr) {
        int increment = arr.length;
        // For length 8 the gaps are 4, 2, 1, and the last pass with gap 1 is a plain insertion
        // sort, which makes the result fully sorted. A length 0 or 1 array gets gap 0 at once and
        // is left as is.
        while ((increment /= 2) > 0) {
            for (int i = increment; i < arr.length; i++) {
                // Walks the element back one gap at a time, swapping while it is smaller than the
                // value one gap earlier; an equal value stops the walk.
                for (int j = i; j - increment >= 0 && arr[j] < arr[j - increment]; j -= increment) {
                    swap(arr, j, j - increment);
                }
            }
        }
    }


    /**
     * 直接插入排序的优化（移位）
     */
    public static void shellSortDirect(int[] arr) {
        int increment = arr.length;
        while ((increment /= 2) > 0) {
            for (int i = increment; i < arr.length; i++) {
                int tmp = arr[i];
                // Elements that are already no smaller than their gap neighbour are left in place
                // without touching tmp's slot.
                if (arr[i] < arr[i - increment]) {
                    int leftIndex = i;
                    while (leftIndex - increment >= 0 && tmp < arr[leftIndex - increment]) {
                        arr[leftIndex] = arr[leftIndex - increment];
                        leftIndex -= increment;
                    }
                    arr[leftIndex] = tmp;
                }
            }
        }
    }


    //直接交换 加减运算，不借助临时变量
    public static void swap(int[] arr, int i, int j) {
        // Swaps without a temporary: with 3 and 5, arr[i] becomes 8, arr[j] becomes 8 - 5 = 3, and
        // arr[i] becomes 8 - 3 = 5. An int overflow in the sum wraps around, and the subtractions
        // still recover both values. The indices must differ, which every caller here keeps
        // because the gap is positive.
        arr[i] = arr[i] + arr[j];
        arr[j] = arr[i] - arr[j];
        arr[i] = arr[i] - arr[j];
    }


    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // main ignores its arguments, so null is accepted.
        if (isEnabled()) {
            main(null);
        }
        setContentView(R.layout.seatcarriag_layout);
    }
}
