/*
 * Gives one resource id a constant name for use as a view-tag key.
 */
package com.garmevan.fitt.workout;

import com.homeworkout.woman.muscle.sger.R;

/**
 * Keys for View.setTag(int, Object); each must be a resource id.
 */
public class ViewTags {
    public static final int alphaKey = R.id.lib_alpha_base;
}
