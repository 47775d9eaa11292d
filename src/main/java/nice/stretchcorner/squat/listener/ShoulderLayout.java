/*
 * Consumes touch events whenever it has a child. A static backtracking routine prints each
 * permutation of values using the shared used and current arrays and counts them in
 * permutationCount. The routine runs on touch when scrollOffset exceeds 181.
 */
package nice.stretchcorner.squat.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.Arrays;

public class ShoulderLayout extends FrameLayout {
    public static int[] values;
    public static boolean[] used;
    public static int permutationCount;
    public static int[] current; // 当前正在拟定的排列

    public ShoulderLayout(Context context) {
        super(context);
    }

    public ShoulderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public float scrollOffset;
    /**
     * Fills current one position at a time; reaching values.length means a full permutation. For
     * values {1, 2}, it prints [1, 2] then [2, 1] and adds 2 to the count.
     */
    public static void enumerate(int pos){
        if (pos >= values.length) {
            permutationCount++;
            printCurrent();
        } else {
            tryValues(pos);
        }
    }
    public static void tryValues(int pos){ // 逐一尝试放入每个可用数字
        for (int i = 0; i < values.length; i++) {
            if (!used[i]) {
                used[i] = true; // 标记已用
                current[pos] = values[i]; // 放置数字
                enumerate(pos + 1); // 递归放置下一位
                used[i] = false; // 回溯，取消标记
            }
        }
    }
    public static void printCurrent(){
        System.out.println(Arrays.toString(current)); // 打印数组
    }
    public String benchLabel = "Preacher curl bench";
    public final boolean isScrolledFar() {
        return scrollOffset > 181.0F;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isScrolledFar()) {
            // values, used and current must already be set with equal lengths, and used all false.
            enumerate(permutationCount);
        }
        // Any child makes the touch consumed here, so the superclass handler runs only when the
        // layout is empty.
        if (getChildCount() > 0) return true;
        return super.onTouchEvent(event);
    }
}
