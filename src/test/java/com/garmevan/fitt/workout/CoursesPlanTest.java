/*
 * Checks the workout plan data against the database and app resources under Robolectric. Each test
 * starts with the DAO and database helper singletons cleared, so PlanManager.load seeds a new
 * database for the new Application. The tests cover the shape of every course plan, that loading
 * seeds each day row only once and keeps stored progress, and that WeekDateUtil lists the current
 * week from Monday to Sunday even when it spans two months.
 */
package com.garmevan.fitt.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CoursesPlanTest {
    /**
     * Set anew before each test from the current Robolectric Application.
     */
    public Context context;

    @Before
    public void freshDatabase() {
        // The helpers are static singletons; each test has a new Application and database file.
        TrainingDao.instance = null;
        FitDatabaseHelper.instance = null;
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void everyCourseHasThirtyDaysWithRestDaysAndExercisesThatHaveTheirResources() {
        // Every course must load exactly 30 day items indexed 0 to 29.
        for (String course : PlanManager.COURSES) {
            PlanManager plan = new PlanManager(context, course);
            plan.load();
            List<ExerciseCatalog> days = plan.getItems();
            assertEquals(30, days.size());
            for (int day = 0; day < 30; day++) {
                ExerciseCatalog item = days.get(day);
                assertEquals(day, item.getDay());
                // Every fourth day is a rest day with no exercises: (day + 1) % 4 == 0 holds for
                // days 3, 7, ..., 27, seven in all, and every other day must have at least one
                // exercise.
                assertEquals((day + 1) % 4 == 0, item.getExercises().isEmpty());
                int seconds = 0;
                for (ExerciseCatalog.ExerciseInfo info : item.getExercises()) {
                    seconds += info.getDuration();
                    // Each exercise needs four string resources named by its id, plus an image and
                    // a motion file named by its key; getIdentifier returns 0 when one is missing.
                    for (String name : new String[]{"female_name_", "female_desc_", "fitness_name_", "fitness_desc_"}) {
                        assertNotEquals(name + info.getKey(), 0, resource(name + info.getId(), "string"));
                    }
                    assertNotEquals(0, resource("female_" + info.getKey(), "mipmap"));
                    assertNotEquals(0, resource("motion_" + info.getKey(), "raw"));
                }
                // The item's total must equal the summed durations, so a rest day totals 0.
                assertEquals(seconds, item.getTotalSeconds());
            }
        }
    }

    @Test
    public void loadingSeedsEachDayOnceAndKeepsItsProgress() {
        // Loading one course seeds one row per day, 30 rows.
        PlanManager plan = new PlanManager(context, "legs_workout");
        plan.load();
        String day5 = plan.getItems().get(5).getId();
        assertFalse(TrainingDao.getInstance(context).findByPlanId(day5).isComplete());
        // Marks day 5 complete so the reload below can be checked for overwriting it.
        TrainingDao.getInstance(context).updateComplete(true, day5);

        new PlanManager(context, "legs_workout").load();
        new PlanManager(context, "abs_workout").load();
        // Reloading legs kept day 5 complete and added no rows, and loading abs added its own 30,
        // so the table holds 60.
        assertTrue(TrainingDao.getInstance(context).findByPlanId(day5).isComplete());
        assertEquals(60, TrainingDao.getInstance(context).loadAll().size());
    }

    @Test
    public void weekAcrossTwoMonthsListsMondayToSundayInOrder() {
        TimeZone saved = TimeZone.getDefault();
        try {
            // Shift "today" by whole days until its week starts in the previous month.
            int fromMonday = 0;
            for (int shift = -24; shift <= 24; shift++) {
                // Each shift moves the default zone's raw offset by whole days, which changes
                // today's date without changing the time of day.
                TimeZone.setDefault(new SimpleTimeZone(shift * 86400000, "shifted"));
                Calendar today = Calendar.getInstance();
                // Days since Monday: Calendar counts Sunday as 1, so Monday (2) gives 0, Sunday
                // gives (1 + 5) % 7 = 6 and Saturday gives 5.
                fromMonday = (today.get(Calendar.DAY_OF_WEEK) + 5) % 7;
                // When the day of month is no larger than that distance, Monday falls in the
                // previous month; Wednesday the 2nd gives fromMonday 2, so Monday was the last day
                // of the month before.
                if (today.get(Calendar.DAY_OF_MONTH) <= fromMonday) {
                    break;
                }
            }
            // getCurrentWeekDays reads the same default zone, so its week is built from the
            // shifted today.
            List<CalendarDay> week = WeekDateUtil.getCurrentWeekDays();
            Calendar expected = Calendar.getInstance();
            expected.add(Calendar.DAY_OF_MONTH, -fromMonday);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            assertEquals(7, week.size());
            for (CalendarDay day : week) {
                // Dates must run one day apart from that Monday, formatted as yyyy-MM-dd, which
                // crosses the month boundary inside the list.
                assertEquals(format.format(expected.getTime()), day.getDate());
                expected.add(Calendar.DAY_OF_MONTH, 1);
            }
        } finally {
            // Restores the zone even if an assertion failed, so other tests see the real one.
            TimeZone.setDefault(saved);
        }
    }

    /**
     * Looks a resource up by name in the app's package; 0 means no such resource.
     */
    public int resource(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
