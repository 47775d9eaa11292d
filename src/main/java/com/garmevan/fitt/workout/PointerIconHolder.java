/*
 * Fetches PointerIcon only on API 24 (Android N) and above, keeping it typed as Object; on older
 * levels getSystemIcon returns a holder containing null.
 */
package com.garmevan.fitt.workout;

import android.content.Context;
import android.os.Build;
import android.view.PointerIcon;

public final class PointerIconHolder {
    public Object pointerIcon;

    public PointerIconHolder(Object pointerIcon) {
        this.pointerIcon = pointerIcon;
    }

    public static PointerIconHolder getSystemIcon(Context context, int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new PointerIconHolder(PointerIcon.getSystemIcon(context, type));
        }
        return new PointerIconHolder(null);
    }

    public Object getPointerIcon() {
        return this.pointerIcon;
    }
}
