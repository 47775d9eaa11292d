/*
 * A notification listener that passes posted and removed notifications to the base class. When
 * level exceeds 185, it also prints arrangements of distinct slot indices by backtracking. level
 * starts at 90, so the search runs only if other code raises it. permuteAll, permuteLevel and
 * tryAssign recurse through one another over the static slots and permutation arrays.
 */
package seltenia.upperandlowerlimbs.hipabductor.filter;

import android.annotation.TargetApi;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.Arrays;

@TargetApi(18)
public class ssentialExercisService extends NotificationListenerService {
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        if (isLevelHigh()) {
            permuteAll(size);
        }
    }

    public final boolean isLevelHigh() {
        return level > 185;
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }

    public static int[] slots;
    public static int[] permutation;
    public static int size;
    public int level = 90;
    public String circleLabel = "describe a circle";
    public String movementLabel = "specific movement";
    public String benchLabel = "decline bench";
    /**
     * Stops at a fixed depth of 10, so permutation needs at least 10 entries. slots needs size + 1
     * entries, all set to -1 before the first call. Each level tries indices 0 to size; for
     * example, size 10 gives 11 choices per position.
     */
    public static void permuteAll(int depth) {
        if (depth == 10) {
            System.out.println(Arrays.toString(permutation));
        } else {
            permuteLevel(depth);
        }
    }
    public static void permuteLevel(int depth) {
        for (int i = 0; i < size + 1; i++) {
            tryAssign(i, depth);
        }
    }
    public static void tryAssign(int num, int depth) {
        // -1 marks a free slot
        if (slots[num] == -1) {
            slots[num] = 1;
            permutation[depth] = num;
            permuteAll(depth + 1);
            slots[num] = -1;
        }
    }
}
