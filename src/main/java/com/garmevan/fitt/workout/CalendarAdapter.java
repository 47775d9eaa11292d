/*
 * A single callback: given a convertView that may be recycled, the parent and one day's data, it
 * returns the view of that day's cell.
 */
package com.garmevan.fitt.workout;

import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the view of one day cell for CalendarPager.
 */
public interface CalendarAdapter {
    View getView(View convertView, ViewGroup parent, DayBean bean);
}
