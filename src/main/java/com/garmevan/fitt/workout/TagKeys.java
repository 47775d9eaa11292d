/*
 * Gives one view-tag resource id a constant name.
 */
package com.garmevan.fitt.workout;

import com.homeworkout.woman.muscle.sger.R;

/**
 * Keys for View.setTag(int, Object); each must be a resource id.
 */
public class TagKeys {
    public static final int TAG_DATA = R.id.lib_view_tag_data;
}
