/*
 * Prints every ordering of the digits 0 to 9, one array per line. main sizes current and used to
 * ten slots, marks every digit free with -1, and starts permutation at position 0. permutation
 * tries each free digit, marks it 1, recurses, and frees it again. The three-argument constructor
 * calls main only when the instance field active is true, and active starts false.
 */
package inflight.combinationexercise.wellcoordinated.lathighrow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Arrays;

public class WholeSinglePostButton extends Button {
    public static int[] used;
    public static int[] current;
    public static int maxValue;
    public String title = "Full dog point socket set";


    public long cooldown = 62L;
    public boolean active = false;

    public static void main(String[] args) {
        maxValue = 9;
        current = new int[maxValue + 1];
        used = new int[maxValue + 1];
        for (int i = 0; i < maxValue + 1; i++) {
            used[i] = -1;
        }

        permutation(0);

    }

    public static void permutation(int c) {
        // Stops at position 10, which equals maxValue + 1 when maxValue is 9. Across all branches
        // this prints 10! = 3,628,800 arrays.
        if (c == 10) {
            System.out.println(Arrays.toString(current));
            return;
        }
        for (int i = 0; i < maxValue + 1; i++) {
            if (used[i] == -1) {
                used[i] = 1;
                current[c] = i;
                permutation(c + 1);
                used[i] = -1;
            }
        }
    }

    public WholeSinglePostButton(Context context) {
        super(context);
    }

    public WholeSinglePostButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WholeSinglePostButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(isActive())main(null);
    }

    public final boolean isActive(){return active;}
}
