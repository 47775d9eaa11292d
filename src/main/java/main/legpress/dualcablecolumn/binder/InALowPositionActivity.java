/*
 * Counts matchstick equations i+j=k. It reads a total stick count and tries every operand pair
 * from 0 to 11110. It prints each equation whose digits, plus the four sticks for + and =, use
 * exactly that total, then the number found and the elapsed milliseconds. countStick sums
 * per-digit costs from a table. The search runs from onCreate only when the static demoEnabled is
 * true.
 */
package main.legpress.dualcablecolumn.binder;

import android.app.Activity;
import android.os.Bundle;

import com.homeworkout.woman.muscle.sger.R;

import java.util.Scanner;

public class InALowPositionActivity extends Activity {

    /**
     * Static, so one setting covers every instance; false unless something sets it.
     */
    public static boolean demoEnabled;

    public String exerciseName = "tum forearm inward";

    /**
     * 查表计算一个数字需要多少根火柴
     */
    public static int countStick(int x) {
        // Stick cost of each digit 0 to 9, indexed by the digit.
        int[] res = {6, 2, 5, 5, 4, 5, 6, 3, 7, 6};
        int sum = 0;
        // The body runs before the zero test, so x = 0 still costs 6 sticks; 18 costs res[8] +
        // res[1] = 7 + 2 = 9.
        while (true) {
            sum += res[x % 10];
            x /= 10;
            if (x == 0) {
                break;
            }
        }
        return sum;
    }

    /**
     * 计算可以拼凑出的等式 i+j=k（"+" 与 "=" 共占 4 根）
     */
    public static void main(String[] args) {

        Scanner scanner = new Scanner(System.in);
        int totalSticks = scanner.nextInt();//火柴总数
        scanner.close();
        long current = System.currentTimeMillis();
        int sum = 0;
        // 11111 squared is about 123 million pairs, each costing three digit-by-digit countStick
        // calls.
        for (int i = 0; i < 11111; i++) {
            for (int j = 0; j < 11111; j++) {
                int result = i + j;
                // "+" and "=" take 4 sticks, so the three numbers must use exactly totalSticks - 4.
                // Both operands range over 0 to 11110.
                if (countStick(i) + countStick(j) + countStick(result) == totalSticks - 4) {
                    // With 18 sticks, 0+4=4 is printed because 6 + 4 + 4 = 14 = 18 - 4.
                    System.out.println(i + "+" + j + "=" + result);
                    // Commuted pairs such as 0+4=4 and 4+0=4 are counted twice.
                    sum++;
                }
            }
        }
        System.out.println("可以拼出.." + sum);
        // Wall-clock milliseconds the search took, measured from after the input was read.
        System.out.println(System.currentTimeMillis() - current);
    }


    public final boolean isEnabled() {
        return demoEnabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEnabled()) {
            main(null);
        }
        setContentView(R.layout.standingbicep_h_view);
    }

}
