/*
 * Splits a date into year, month and day by the default calendar and time zone.
 */
package com.garmevan.fitt.workout;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /** {year, month 1..12, day of month} of the date. */
    public static int[] splitDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH counts from 0, hence the + 1: March gives 3.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }
}
