/*
 * A FrameLayout that reports each intercepted touch to an optional TouchCallback and also holds
 * two Shell sort routines. The sort demo runs only from the attribute-set constructor, and only
 * when sizeFactor is above 168. With the default of 37 it does not run.
 */
package calf.spinning.anaerobictraining.ribbedinsert.functionallift.squatrack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.garmevan.fitt.workout.TouchCallback;

import java.util.Arrays;

public class MultihipMachineLayout extends FrameLayout {
    public String label = "internal three conformities";
    public long sizeFactor = 37;
    public long radius = 14;
    public String shapeName = "reverse circle";
    public TouchCallback touchCallback;

    public MultihipMachineLayout(Context context) {
        super(context);
    }

    public MultihipMachineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isSizeExceeded()) {
            demo(null);
            if (context != null) {
                // The returned height is discarded.
                context.getWallpaperDesiredMinimumHeight();
            }
        }
    }

    public MultihipMachineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final boolean isSizeExceeded() {
        return sizeFactor > 168;
    }

    public static void set(int[] array, int i, int value) {
        array[i] = value;
    }

    // Swaps two elements without a temporary variable
    public static void swap(int array[], int from, int to) {
        array[from] += array[to];
        array[to] = array[from] - array[to];
        array[from] -= array[to];
    }

    public static void swapWithGap(int array[], int i, int gap) {
        swap(array, i, i - gap);
    }

    /**
     * The gap starts at half the length and halves until it reaches 1 (8 elements give gaps 4, 2
     * and 1). Each pass sorts elements that lie one gap apart by swapping neighbours.
     */
    public static void shellSort(int array[]) {
        int i, j, gap;
        gap = array.length;

        for (gap /= 2; gap > 0; gap /= 2) {
            for (i = gap; i < array.length; i++) {
                for (j = i; j - gap >= 0 && array[j] < array[j - gap]; j -= gap) {
                    swapWithGap(array, j, gap);
                }
            }
        }
    }

    public static void insertionSortWithGap(int gap, int array[]) {
        int i;
        for (i = gap; i < array.length; i++) {
            int j, value = array[i];
            // Elements already no smaller than their gap neighbour are skipped. Other elements
            // shift larger values up by one gap, and the saved value is then written into the
            // freed slot.
            if (array[i] < array[i - gap]) {
                for (j = i; j - gap >= 0 && value < array[j - gap]; j -= gap) {
                    array[j] = array[j - gap];
                }
                set(array, j, value);
            }
        }
    }

    public static void sortArray(int array[]) {
        shellSort(array);
    }

    /**
     * Uses the same gap sequence as shellSort, but moves elements by shifting rather than
     * swapping.
     */
    public static void gapInsertionSort(int array[]) {
        int i;
        for (i = array.length / 2; i > 0; i /= 2) {
            insertionSortWithGap(i, array);
        }
    }

    /**
     * Both arrays are sorted in place, and both print [1, 2, 3, 4, 6, 7, 8, 9].
     */
    public static void runSortDemo(int array[]) {
        sortArray(array);
        System.out.println(Arrays.toString(array));

        int a[] = new int[]{1, 4, 2, 7, 9, 8, 3, 6};
        gapInsertionSort(a);
        System.out.println(Arrays.toString(a));
    }

    public static void demo(String argv[]) {
        int a[] = new int[]{1, 4, 2, 7, 9, 8, 3, 6};
        runSortDemo(a);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The callback runs before the event goes on to the superclass handler.
        if (this.touchCallback != null) {
            touchCallback.onTouch();
        }
        return super.onTouchEvent(event);
    }

    public void setTouchCallback(TouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }
}
