/*
 * Robolectric checks of the workout result screen, BackHyperextensActivity. finish loads an
 * "abs_workout" day through PlanManager and passes it with the total time "03:05". Creating the
 * screen records the workout into HistoryStore, TrainingDao, the AppPrefs counters and the badge
 * table. badges reads earned badges back from the database in id order, while shownBadgeIds lists
 * badge dialogs in the order they were shown. Together they let the tests check both what was
 * earned and how it was presented. The last test drives the BMI entry and the buttons that leave
 * the screen.
 */
package less.deepbreathing.practicewithassistance.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garmevan.fitt.workout.AppPrefs;
import com.garmevan.fitt.workout.CompleteDialog;
import com.garmevan.fitt.workout.ExerciseCatalog;
import com.garmevan.fitt.workout.FitDatabaseHelper;
import com.garmevan.fitt.workout.HistoryRecord;
import com.garmevan.fitt.workout.HistoryStore;
import com.garmevan.fitt.workout.PlanManager;
import com.garmevan.fitt.workout.ProgressDao;
import com.garmevan.fitt.workout.ReminderDialog;
import com.garmevan.fitt.workout.TrainingDao;
import com.garmevan.fitt.workout.WeightInputDialog;
import com.garmevan.fitt.workout.WorkoutIcons;
import com.homeworkout.woman.muscle.sger.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The result screen: what it shows, what it records, the badges and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class PlayerResultTest {
    /**
     * The application of this test run; every store and intent here is bound to it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by finish and read afterwards for kcal, duration, pid and exercise count; it still
     * contains the header that finish inserted.
     */
    private ExerciseCatalog day;

    @Before
    public void freshDatabase() {
        // The stores are process-wide singletons; each test has its own files.
        FitDatabaseHelper.instance = null;
        HistoryStore.instance = null;
        TrainingDao.instance = null;
        ProgressDao.instance = null;
    }

    /**
     * dayIndex picks the plan item. Finishing index 0 moves "abs_workouttag_current_day" to 1, and
     * index 4 moves it to 5, as the tests assert.
     */
    private BackHyperextensActivity finish(int dayIndex) {
        PlanManager plan = new PlanManager(app, "abs_workout");
        plan.load();
        day = plan.getItems().get(dayIndex);
        ExerciseCatalog.ExerciseInfo header = new ExerciseCatalog.ExerciseInfo();
        header.setHeader(true);
        day.getExercises().add(0, header); // as the exercise list screen hands it on
        // The day travels under "sevenFourInfo", a different key from the "seven_four_info" used
        // when the list screen is opened. totalTime is preformatted text that the screen shows
        // unchanged.
        Intent intent = new Intent(app, BackHyperextensActivity.class).putExtra("sevenFourInfo", day)
                .putExtra("type_name", "abs_workout").putExtra("is7x4", true).putExtra("totalTime", "03:05");
        BackHyperextensActivity activity = Robolectric.buildActivity(BackHyperextensActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(BackHyperextensActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private List<Integer> badges() {
        List<Integer> ids = new ArrayList<>();
        // Only rows with isComplate = 1 count as earned. Ordering by id gives a list that does not
        // depend on the order the badges were earned.
        Cursor c = FitDatabaseHelper.getInstance(app).getReadableDatabase()
                .rawQuery("select id from badge where isComplate = 1 order by id", null);
        while (c.moveToNext()) {
            ids.add(c.getInt(0));
        }
        c.close();
        return ids;
    }

    private List<Integer> shownBadgeIds() {
        List<Integer> ids = new ArrayList<>();
        // Keeps the order in which dialogs were shown and skips the reminder and any other dialog,
        // so the list holds badge ids only.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CompleteDialog) {
                ids.add(((CompleteDialog) d).badgeId);
            }
        }
        return ids;
    }

    @Test
    public void showsAndRecordsTheWorkoutAndTheFirstBadge() {
        BackHyperextensActivity activity = finish(0);
        // One is subtracted for the header that finish put at index 0, which the screen does not
        // count as an exercise.
        int exercises = day.getExercises().size() - 1;
        assertEquals(String.valueOf(day.getKcal()), text(activity, R.id.standingtricep_));
        assertEquals("03:05", text(activity, R.id.up_plateaus));
        assertEquals(String.valueOf(exercises), text(activity, R.id.emptyarmpitsw));
        assertEquals("1 workouts", text(activity, R.id.hheadpressinstu));

        List<HistoryRecord> history = HistoryStore.getInstance(app).queryHistory();
        assertEquals(1, history.size());
        assertEquals("abs_workout", history.get(0).getName());
        assertEquals(day.getKcal(), history.get(0).getCount());
        AppPrefs prefs = AppPrefs.getInstance();
        assertEquals(1, prefs.getInt("tag_total_workouts", 0));
        assertEquals(1, prefs.getInt("tag_total_continuous_workouts", 0));
        assertEquals(1, prefs.getInt("tag_total_exercise_number", 0));
        assertEquals(day.getKcal(), prefs.getInt("tag_total_exercise_kcal", 0));
        // The stored time is the day's duration divided by 60 with integer truncation; for
        // example, 185 would store 3.
        assertEquals(day.getDuration() / 60, prefs.getInt("tag_total_exercise_time", 0));
        assertTrue(TrainingDao.getInstance(app).findByPlanId(day.getPid()).isComplete());
        assertEquals(1, prefs.getInt("abs_workout", 0));
        assertEquals(1, prefs.getInt("abs_workouttag_current_day", 0));

        assertEquals(List.of(10001), badges());
        // The badge dialog is the last one shown, so the ReminderDialog found below was shown
        // before it.
        CompleteDialog badge = (CompleteDialog) ShadowDialog.getLatestDialog();
        assertEquals(10001, badge.badgeId);
        assertEquals("1 days in a row!", ((TextView) badge.findViewById(R.id.player_badge_headline)).getText().toString());
        assertEquals(1, shownBadgeIds().size());

        ReminderDialog remind = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ReminderDialog) {
                remind = (ReminderDialog) d;
            }
        }
        assertNotNull(remind);
        remind.remindButton.performClick();
        // reset empties Robolectric's record of shown dialogs, so the second run's checks see only
        // the dialogs it opens itself.
        ShadowDialog.reset();

        // The same day again: no second workout, no dialog closed once before, the day and the streak kept.
        prefs.putInt("tag_total_continuous_workouts", 3);
        // Finishing the same day again still adds to "tag_total_exercise_number" (1 → 2) but
        // leaves the workout total at 1.
        activity = finish(0);
        assertEquals(1, prefs.getInt("tag_total_workouts", 0));
        assertEquals(3, prefs.getInt("tag_total_continuous_workouts", 0));
        assertEquals(2, prefs.getInt("tag_total_exercise_number", 0));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof ReminderDialog);
        }
        assertEquals(1, prefs.getInt("abs_workouttag_current_day", 0));
    }

    @Test
    public void badgesAreEarnedAtTheThresholdsOnly() {
        AppPrefs prefs = AppPrefs.getInstance();
        prefs.putBoolean("tag_open_set_remind", true);
        // With the last workout a day back and the counters at 2, 6 and 2, this finish is expected
        // to earn exactly 10007, 20003 and 30003; the ids end in the raised streak and counts.
        prefs.putLong("tag_last_time", System.currentTimeMillis() - 24L * 3600 * 1000);
        prefs.putInt("tag_total_workouts", 2);
        prefs.putInt("tag_total_continuous_workouts", 6);
        prefs.putInt("tag_total_exercise_number", 2);
        BackHyperextensActivity activity = finish(4);
        assertEquals(List.of(10007, 20003, 30003), badges());
        // Earned ids come back sorted by id, but the dialogs appear in a different order: count
        // badge, then day badge, then rep badge.
        assertEquals(List.of(20003, 10007, 30003), shownBadgeIds());
        assertEquals(5, prefs.getInt("abs_workouttag_current_day", 0));

        // The == identity check picks the finder that matches the array being walked. Every
        // threshold must map to an id that has an icon in WorkoutIcons.badgeIcons.
        for (int[] kind : new int[][]{activity.dayThresholds, activity.countThresholds, activity.repThresholds}) {
            for (int t : kind) {
                int id = kind == activity.dayThresholds ? activity.findDayBadge(t)
                        : kind == activity.countThresholds ? activity.findCountBadge(t) : activity.findRepBadge(t);
                assertNotNull(WorkoutIcons.badgeIcons.get(id));
            }
        }
        // Values that are not thresholds map to no badge, and each finder returns -1 for them.
        assertEquals(-1, activity.findDayBadge(8));
        assertEquals(-1, activity.findCountBadge(4));
        assertEquals(-1, activity.findRepBadge(4));
    }

    @Test
    public void buttonsOpenHistoryRemindersShareMailPopupAndBmi() {
        AppPrefs.getInstance().putBoolean("tag_open_set_remind", true);
        BackHyperextensActivity activity = finish(0);

        activity.findViewById(R.id.pectoralismajo).performClick();
        WeightInputDialog bmi = (WeightInputDialog) ShadowDialog.getLatestDialog();
        // A weight of 60 and a height of 170 cm give 60 / 1.7² = 60 / 2.89 ≈ 20.76, which is both
        // shown and stored.
        bmi.weightField.setText("60");
        bmi.heightCmField.setText("170");
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a device whose decimals are written with a comma
        // Restoring the default in finally keeps the German locale out of later tests even if the
        // click throws.
        try {
            bmi.submitButton.performClick();
        } finally {
            Locale.setDefault(locale);
        }
        // The value must be written with a point even though the click ran under a comma-decimal
        // locale.
        assertEquals("20.76", text(activity, R.id.pushforward_who));
        assertEquals(20.76f, AppPrefs.getInstance().getFloat("tag_bmi_value", 0), 0.001f);
        assertEquals(activity.getString(R.string.runnerassembly), text(activity, R.id.endcap_common));

        // Each next call removes the intent it returns, so every assertion checks the activity
        // started by the click just before it.
        activity.findViewById(R.id.tandingbicep_de).performClick();
        assertEquals(ightOntoLeftFooActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.findViewById(R.id.athofmotion_clo).performClick();
        assertEquals(Intent.ACTION_CHOOSER, next(activity).getAction());
        activity.findViewById(R.id.ffer_treadmills).performClick();
        assertEquals("mailto:", next(activity).getDataString());
        activity.findViewById(R.id.circularmoveme).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());

        // The history button is clicked last because it also finishes the screen.
        activity.findViewById(R.id.orkmatexercise_).performClick();
        assertEquals(HistoryActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static Intent next(BackHyperextensActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
