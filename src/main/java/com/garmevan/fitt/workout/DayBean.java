/*
 * A plain mutable value for one calendar cell; the constructor sets the date and highlight, while
 * selected starts false and is set directly by whoever holds the cell.
 */
package com.garmevan.fitt.workout;

/**
 * One day cell of the calendar. month is 1-based; a nonzero highlight marks a day of the
 * previous (-1) or next (1) month shown to fill the grid.
 */
public class DayBean {
    public int year;
    public int month;
    public int day;
    public int highlight;
    public boolean selected;

    public DayBean(int year, int month, int day, int highlight) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.highlight = highlight;
    }
}
