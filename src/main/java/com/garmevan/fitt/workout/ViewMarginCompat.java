/*
 * Reads and writes a view's start and end margins, using the relative-margin methods from API 17
 * (JELLY_BEAN_MR1) onward and, on older releases, falling back to the left and right margins, with
 * start treated as left and end as right.
 */
package com.garmevan.fitt.workout;

import android.os.Build;
import android.view.ViewGroup;

public final class ViewMarginCompat {

    public static int getStartMargin(ViewGroup.MarginLayoutParams lp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return lp.getMarginStart();
        } else {
            return lp.leftMargin;
        }
    }

    public static int getEndMargin(ViewGroup.MarginLayoutParams lp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return lp.getMarginEnd();
        } else {
            return lp.rightMargin;
        }
    }

    public static void setEndMargin(ViewGroup.MarginLayoutParams lp, int endMargin) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            lp.setMarginEnd(endMargin);
        } else {
            lp.rightMargin = endMargin;
        }
    }
}
