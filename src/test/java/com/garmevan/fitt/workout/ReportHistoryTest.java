/*
 * Tests the history screen, a month calendar above a list of past workouts. Workout rows are saved
 * straight into the history store through its singleton. The screen is then built and the looper
 * idled so the list loads. The list shows one summary per workout name, newest first, with its
 * calories and minutes summed. Paging, the calendar's show and hide toggle, greyed days of other
 * months, today's mark, and the 42-cell month rule of the pager are checked separately. Both
 * singletons are cleared first so every test starts from an empty store.
 */
package com.garmevan.fitt.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import less.deepbreathing.practicewithassistance.listener.HistoryActivity;
import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;
import stretchzone.caplug.endplaquecap.shuttersnapfi.utils.CalendarPager;

/** The History screen: month calendar and the list of past workouts. */
@RunWith(RobolectricTestRunner.class)
public class ReportHistoryTest {
    /**
     * One day in milliseconds, used to space workouts into the past.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Before
    public void setUp() {
        FitDatabaseHelper.instance = null;
        HistoryStore.instance = null;
    }

    private static void played(String name, long time) {
        ContentValues row = new ContentValues();
        row.put("dateId", time);
        row.put("totalTime", 0);
        row.put("typeName", name);
        row.put("ymdId", WeekDateUtil.formatDate(time));
        row.put("kcal", 40);
        row.put("min", 15);
        row.put("cos_index", 1);
        // Each row counts 40 kcal and 15 minutes, so two sessions of one workout sum to 80 and 30.
        HistoryStore.getInstance(MainDragCurlsManager.getInstance()).save(row);
    }

    private static String label(Calendar month) {
        // The expected header text, for example the month name, a comma and the year.
        return WeekDateUtil.monthNames[month.get(Calendar.MONTH)] + ", " + month.get(Calendar.YEAR);
    }

    @Test
    public void listsOneSummaryPerWorkoutNewestFirst() {
        long now = System.currentTimeMillis();
        played("Abs", now - 3 * DAY);
        played("Abs", now - 2 * DAY);
        played("Legs", now - DAY);
        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("History", screen.headerText.getText().toString());
        // Three sessions but only two names, so two summaries.
        assertEquals(2, screen.adapter.getItemCount());
        View first = screen.recyclerView.getLayoutManager().findViewByPosition(0);
        // Legs was played most recently and comes first.
        assertEquals("Legs", ((TextView) first.findViewById(com.homeworkout.woman.muscle.sger.R.id.report_summary_name)).getText().toString());
        assertEquals("40 kcal · 15 min", ((TextView) first.findViewById(com.homeworkout.woman.muscle.sger.R.id.report_summary_detail)).getText().toString());
        View second = screen.recyclerView.getLayoutManager().findViewByPosition(1);
        // The two Abs sessions are merged into one summary.
        assertEquals("80 kcal · 30 min", ((TextView) second.findViewById(com.homeworkout.woman.muscle.sger.R.id.report_summary_detail)).getText().toString());

        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pagesMonthsAndTogglesTheCalendar() {
        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The store is empty because setUp cleared the singleton.
        assertEquals(0, screen.adapter.getItemCount());
        Calendar month = Calendar.getInstance();
        // Set to day 1 so adding months never skips a short month.
        month.set(Calendar.DAY_OF_MONTH, 1);
        assertEquals(label(month), screen.monthLabel.getText().toString());

        screen.nextButton.performClick();
        month.add(Calendar.MONTH, 1);
        assertEquals(label(month), screen.monthLabel.getText().toString());
        screen.prevButton.performClick();
        screen.prevButton.performClick();
        // Back twice from next month lands on last month.
        month.add(Calendar.MONTH, -2);
        assertEquals(label(month), screen.monthLabel.getText().toString());

        // The calendar starts hidden and each tap flips it.
        assertEquals(View.GONE, screen.expandableLayout.getVisibility());
        screen.toggleView.performClick();
        assertEquals(View.VISIBLE, screen.expandableLayout.getVisibility());
        screen.toggleView.performClick();
        assertEquals(View.GONE, screen.expandableLayout.getVisibility());

        // a day of another month is greyed
        DayBean other = new DayBean(2024, 2, 29, -1);
        TextView cell = (TextView) screen.calendarView.calendarAdapter.getView(null, screen.calendarView, other);
        assertEquals(0xFF909091, cell.getCurrentTextColor());
    }

    /** Day cells on screen under the view, in order. */
    private static void cells(View view, List<TextView> found) {
        // Matches cells by their view id and recurses through groups, so cells come out in layout
        // order.
        if (view.getId() == com.homeworkout.woman.muscle.sger.R.id.ductormachine_l) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cells(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void todayCarriesTheMarkOnScreen() {
        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        screen.toggleView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A positive height shows the calendar was laid out once it was toggled open.
        assertTrue(screen.calendarView.getHeight() > 0);

        List<TextView> found = new ArrayList<>();
        cells(screen.calendarView, found);
        // Three pages of 42 cells each are laid out.
        assertEquals(3 * 42, found.size()); // this month and the pages on either side
        int selected = 0;
        for (TextView cell : found) {
            if (cell.isSelected()) {
                selected++;
                assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), cell.getText().toString());
                // Exactly one cell is marked, holding today's date in white.
                assertEquals(0xFFFFFFFF, cell.getCurrentTextColor());
            }
        }
        assertEquals(1, selected);
    }

    @Test
    public void monthGridRule() {
        Calendar now = Calendar.getInstance();
        // back to January of this year, then one more page is December of the year before
        int january = CalendarPager.CENTER - now.get(Calendar.MONTH);
        List<DayBean> days = CalendarPager.getMonthDays(january - 1);
        assertEquals(42, days.size());
        Calendar first = Calendar.getInstance();
        first.set(now.get(Calendar.YEAR) - 1, Calendar.DECEMBER, 1);
        // The grid starts on Sunday, so the lead equals DAY_OF_WEEK minus 1; if the 1st is a
        // Wednesday, that is 3 cells of November before it.
        int lead = first.get(Calendar.DAY_OF_WEEK) - 1;
        for (int i = 0; i < 42; i++) {
            DayBean day = days.get(i);
            // Cells before the lead belong to the previous month (-1), the next 31 are December
            // (0), and the rest belong to the following month (1).
            int expected = i < lead ? -1 : i < lead + 31 ? 0 : 1;
            assertEquals(expected, day.highlight);
            if (expected == 0) {
                assertEquals(now.get(Calendar.YEAR) - 1, day.year);
                // Months in DayBean count from 1, so December is 12.
                assertEquals(12, day.month);
                assertEquals(i - lead + 1, day.day);
            }
        }
        // only today is selected in this month's grid
        int selected = 0;
        for (DayBean day : CalendarPager.getMonthDays(CalendarPager.CENTER)) {
            if (day.selected) {
                selected++;
                assertEquals(now.get(Calendar.DAY_OF_MONTH), day.day);
            }
        }
        assertEquals(1, selected);
    }
}
