/*
 * Stores ViewTagData on a view under the TagKeys.TAG_DATA key.
 */
package com.garmevan.fitt.workout;

import android.view.View;

public class ViewTagHelper {
    public static void setTagData(View view, ViewTagData data) {
        view.setTag(TagKeys.TAG_DATA, data);
    }
}
