/*
 * A plain mutable holder for one day's fields, filled through setters; today and checked are set
 * independently of each other.
 */
package com.garmevan.fitt.workout;

/**
 * One day of the week strip built by WeekDateUtil. date is "yyyy-MM-dd"; checked marks a day with
 * a workout in the history.
 */
public class CalendarDay {
    public int index;
    public String label;
    public String date;
    public String dayOfMonth;
    public boolean today;
    public boolean checked;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /** The day of the month, "dd", shown on the strip. */
    public String getDayLabel() {
        return dayOfMonth;
    }

    public void setDayOfMonth(String dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
