/*
 * Date helpers for a weekly calendar view: formatting milliseconds as dates and times, reading the
 * year, month and weekday of a Date, parsing minutes and seconds, and building the seven days of
 * the current week from Monday. getCurrentWeekDays turns today's weekday into a Monday-first index
 * through computeWeekdayIndex and computeOffset, which hand their results back through the static
 * fields weekdayIndex and offset. It then fills one CalendarDay per day through addWeekDay.
 * parseMinutesSeconds likewise reads its result back from the static parsedDate, so every caller
 * shares these fields.
 */
package com.garmevan.fitt.workout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeekDateUtil {
    public static int offset;
    public static Date parsedDate;
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static long minValue = 21;

    public static String levelLabel = "technical level";

    public static long maxValue = 44;

    public static final String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static boolean enabled = false;

    public static String muscleName = "semitendinosus";

    public static final String[] weekdayNames = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    public static String exerciseName = "Seated chest press";

    public static String targetMuscle = "calves";

    public static String note = "typical fauit";

    /** Day of the week with Monday as 1 and Sunday as 7. */
    public static int weekdayIndex;

    /**
     * Maps Calendar's Sunday-first DAY_OF_WEEK, Sunday 1 to Saturday 7, to a Monday-first index:
     * Sunday becomes 7 and the other days drop by one, so Monday (2) gives 1 and Saturday (7)
     * gives 6.
     */
    public static void computeWeekdayIndex(int i) {
        weekdayIndex = i;
        if (i == Calendar.SUNDAY) {
            weekdayIndex = 7;
        } else {
            computeOffset(i);
            weekdayIndex = offset;
        }
    }

    public static void parseDate(Date date, DateFormat dateFormat, String str) throws ParseException {
        parsedDate = date;
        parsedDate = dateFormat.parse(str);
    }

    public static String formatToday() {
        // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the boxed Long
        // formats as a date; the other millisecond formatters here work the same way.
        return new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(System.currentTimeMillis()));
    }

    /** Builds the seven days of the current week, starting on Monday. */
    public static List<CalendarDay> getCurrentWeekDays() {
        int daysFromToday;
        Calendar calendar = Calendar.getInstance();
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        computeWeekdayIndex(calendar.get(Calendar.DAY_OF_WEEK));
        int todayIndex = weekdayIndex;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        List<CalendarDay> days = new ArrayList();
        Date today = calendar.getTime();
        for (int day = 1; day <= 7; day++) {
            // This is the distance from today to this day of the week. For example, on a Thursday
            // (index 4), Monday is day-of-month minus 3 and Sunday is plus 3. Each day is counted
            // from today, so a week across two months keeps the right month.
            daysFromToday = day - todayIndex;
            // Resetting to today on each pass keeps the day offsets from adding up across
            // iterations.
            calendar.setTime(today);
            // The default lenient Calendar rolls out-of-range days into the neighbouring month. On
            // Tuesday the 1st (index 2), Monday asks for day 0, which becomes the last day of the
            // previous month.
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth + daysFromToday);
            CalendarDay calendarDay = new CalendarDay();
            calendarDay.setIndex(day);
            calendarDay.setLabel(String.valueOf(day));
            addWeekDay(calendarDay, dateFormat, calendar, dayFormat, day, days);
        }
        return days;
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(millis));
    }

    public static String formatCompactDate(long millis) {
        return new SimpleDateFormat("yyyyMMdd").format(Long.valueOf(millis));
    }

    public static void addWeekDay(CalendarDay calendarDay, SimpleDateFormat simpleDateFormat, Calendar calendar, SimpleDateFormat simpleDateFormat2, int i, List<CalendarDay> list) {
        calendarDay.setDate(simpleDateFormat.format(calendar.getTime()));
        calendarDay.setDayOfMonth(simpleDateFormat2.format(calendar.getTime()));
        // Comparing yyyy-MM-dd strings ignores the time of day.
        if (simpleDateFormat.format(new Date(System.currentTimeMillis())).equals(simpleDateFormat.format(calendar.getTime()))) {
            calendarDay.setToday(true);
        }
        StringBuilder append = new StringBuilder().append("本周第");
        Logger.log("TAG", append.append(i).append("天：").append(simpleDateFormat.format(calendar.getTime())).toString());
        list.add(calendarDay);
    }

    public static int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH counts from 0, so January returns 1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getWeekdayIndex(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Gives 0 for Sunday through 6 for Saturday, matching weekdayNames; for example, Wednesday
        // yields 3, which is "Wed".
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (day < 0) {
            return 0;
        }
        return day;
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("HH:mm").format(Long.valueOf(millis));
    }

    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    public static long parseMinutesSeconds(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        Date date;
        try {
            // parseDate leaves its result in the static parsedDate; the null date passed in is
            // overwritten.
            parseDate(null, simpleDateFormat, str);
            date = parsedDate;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
        // Returns the parsed Date's epoch milliseconds, so in a UTC time zone "01:30" gives 90000.
        return date.getTime();
    }

    public static void computeOffset(int i) {
        offset = i;
        offset = i - 1;
    }
}
