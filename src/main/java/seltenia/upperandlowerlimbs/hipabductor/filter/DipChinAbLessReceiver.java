/*
 * A broadcast receiver that prints every ordering of the items array by backtracking, but only
 * while the static enabled flag is true. items, permutation and used are static; they must be the
 * same length and be allocated before a broadcast arrives.
 */
package seltenia.upperandlowerlimbs.hipabductor.filter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

public class DipChinAbLessReceiver extends BroadcastReceiver {
    public String machineLabel = "Seated row machine";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isEnabled()) {
            permute(0);
        }
    }

    public static int[] items;
    public static int[] permutation;
    public static boolean[] used;
    public static int permutationCount = 0;
    public static boolean enabled = false;

    /**
     * Fills permutation one position at a time from items not yet used, recursing and then
     * clearing used[i]. n items print n! lines and add n! to permutationCount; for example, 3
     * items give 6.
     */
    public static void permute(int depth) {
        if (depth >= items.length) {
            permutationCount++;
            System.out.println(Arrays.toString(permutation));
            return;
        }
        for (int i = 0; i < items.length; i++) {
            if (!used[i]) {
                used[i] = true;
                permutation[depth] = items[i];
                permute(depth + 1);
                used[i] = false;
            }
        }
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
