/*
 * Static helpers that pass scroll limits and a virtual source to an AccessibilityRecord only when
 * the running Android version has the matching method, and otherwise do nothing.
 */
package com.garmevan.fitt.workout;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityRecord;

public class AccessibilityRecordCompat {

    public static void setMaxScrollX(AccessibilityRecord accessibilityRecord, int maxScrollX) {
        // setMaxScrollX and setMaxScrollY need API 15, so on older devices the value is dropped
        // without error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            accessibilityRecord.setMaxScrollX(maxScrollX);
        }
    }

    public static void setMaxScrollY(AccessibilityRecord accessibilityRecord, int maxScrollY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            accessibilityRecord.setMaxScrollY(maxScrollY);
        }
    }

    public static void setRecordSource(AccessibilityRecord record, View root, int virtualDescendantId) {
        // setSource(View, int) needs API 16; below that the record's source is left as it was.
        if (Build.VERSION.SDK_INT >= 16)
            record.setSource(root, virtualDescendantId);
    }

}
