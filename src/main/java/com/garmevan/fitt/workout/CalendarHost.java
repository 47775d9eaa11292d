/*
 * Declares what a calendar host exposes: row height, selected position, top-view listener.
 */
package com.garmevan.fitt.workout;

public interface CalendarHost {
    int getItemHeight();
    int[] getCurrentSelectPositon();
    void setCaledarTopViewChangeListener(TopViewChangeListener listener);
}
