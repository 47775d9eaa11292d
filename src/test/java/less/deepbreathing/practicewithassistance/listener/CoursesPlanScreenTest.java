/*
 * Robolectric checks of the course plan screen, erobicsDefaulteActivity, which is opened with a
 * "type_name" extra. Before each test the TrainingDao and FitDatabaseHelper singletons are
 * cleared. Each test then builds the screen through open and reads view text through text. One
 * test covers a fresh course: the header, a refused click and an accepted one on the first day
 * card, and the result code that closes the screen. The other seeds three finished days in the
 * database and prefs, completes a rest day in place, then restarts the course.
 */
package less.deepbreathing.practicewithassistance.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garmevan.fitt.workout.AppPrefs;
import com.garmevan.fitt.workout.ExerciseCatalog;
import com.garmevan.fitt.workout.ExerciseInfoDialog;
import com.garmevan.fitt.workout.FitDatabaseHelper;
import com.garmevan.fitt.workout.PlanManager;
import com.garmevan.fitt.workout.TrainingDao;
import com.homeworkout.woman.muscle.sger.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoursesPlanScreenTest {
    public Context context;

    /**
     * Clearing both singletons makes the next getInstance build a helper for this test's
     * application, so completed days from an earlier test cannot leak into the day counts asserted
     * here.
     */
    @Before
    public void freshDatabase() {
        TrainingDao.instance = null;
        FitDatabaseHelper.instance = null;
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * setup drives create, start and resume. Idling the main looper then runs whatever the screen
     * posted, so the views hold their final text before any assertion reads them.
     */
    public erobicsDefaulteActivity open(String typeName) {
        Intent intent = new Intent(context, erobicsDefaulteActivity.class).putExtra("type_name", typeName);
        erobicsDefaulteActivity activity = Robolectric.buildActivity(erobicsDefaulteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The id must name a TextView under root; a missing view or a view of another type throws.
     */
    public String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aDayUpToTheCurrentOneOpensItsListALaterOneIsLockedAndResult201Closes() {
        // On a fresh course nothing is complete, so all 30 days remain and progress reads 0 %.
        erobicsDefaulteActivity activity = open("full_body");
        assertEquals("FULL BODY", text(activity.getWindow().getDecorView(), R.id.withfeettogethe));
        assertEquals("30 days left", text(activity.getWindow().getDecorView(), R.id.militarypress));
        assertEquals("0 %", text(activity.getWindow().getDecorView(), R.id.mon_chestpressm));
        View firstCard = activity.findViewById(R.id.chestmidrow_o);
        assertTrue(firstCard.findViewById(R.id.make_tricepse).isSelected());
        assertEquals("2", text(firstCard, R.id.adjustablebenc));

        // Clicking heel_l on the first card is refused with a toast and starts no activity, unlike
        // the basicstheory click below.
        firstCard.findViewById(R.id.heel_l).performClick();
        assertEquals("Please finish the previous training first", ShadowToast.getTextOfLatestToast());
        ShadowActivity shadow = shadowOf(activity);
        assertNull(shadow.getNextStartedActivity());

        firstCard.findViewById(R.id.basicstheory).performClick();
        // The list is started for a result with request code 200. The day extras are one-based, so
        // item index 0 ("full_body_0") is sent as day 1 of week 1.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        assertEquals(rSeatedDumbbellActivity.class.getName(), started.intent.getComponent().getClassName());
        ExerciseCatalog day = (ExerciseCatalog) started.intent.getSerializableExtra("seven_four_info");
        assertEquals("full_body_0", day.getId());
        assertEquals(4, day.getExercises().size());
        assertEquals("full_body", started.intent.getStringExtra("type_name"));
        assertTrue(started.intent.getBooleanExtra("is7x4", false));
        assertEquals(1, started.intent.getIntExtra("day", 0));
        assertEquals(1, started.intent.getIntExtra("week", 0));

        // Feeding back result code 201 for that request makes the screen finish itself.
        shadow.receiveResult(started.intent, 201, new Intent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRestDayCompletesInPlaceAndRestartResetsTheCourse() {
        // A separate PlanManager loads the same "abs_workout" items so the test can mark them
        // complete by id now and check them again after the restart.
        PlanManager plan = new PlanManager(context, "abs_workout");
        plan.load();
        for (int day = 0; day < 3; day++) {
            TrainingDao.getInstance(context).updateComplete(true, plan.getItems().get(day).getId());
        }
        // Both the "abs_workout" count and the current-day key are set to 3 to match the three
        // completed days, so the screen shows 30 − 3 = "27 days left".
        AppPrefs.getInstance().putInt("abs_workout", 3);
        AppPrefs.getInstance().putInt("abs_workouttag_current_day", 3);
        erobicsDefaulteActivity activity = open("abs_workout");
        assertEquals("27 days left", text(activity.getWindow().getDecorView(), R.id.militarypress));

        // Day 4 ((3 + 1) % 4 == 0) is a rest day: Start completes it without opening a list.
        activity.findViewById(R.id.il_cyclingequip).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(TrainingDao.getInstance(context).findByPlanId("abs_workout_3").isComplete());
        assertEquals(4, AppPrefs.getInstance().getInt("abs_workout", 0));
        assertEquals(4, AppPrefs.getInstance().getInt("abs_workouttag_current_day", 0));
        // After the rest day, four of 30 days are done: 30 − 4 = 26 are left, and 4 / 30 ≈ 13.3 is
        // shown as "13 %".
        assertEquals("26 days left", text(activity.getWindow().getDecorView(), R.id.militarypress));
        assertEquals("13 %", text(activity.getWindow().getDecorView(), R.id.mon_chestpressm));

        // ative_hamstring opens an ExerciseInfoDialog whose text contains the type name written as
        // "abs workout".
        activity.findViewById(R.id.ative_hamstring).performClick();
        ExerciseInfoDialog dialog = (ExerciseInfoDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.recumbentcycle_).contains("abs workout"));
        // Confirming with lympicweighttre needs the idle so the posted reset runs. The -1 defaults
        // make the 0 results prove both keys were rewritten, not merely absent.
        dialog.findViewById(R.id.lympicweighttre).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, AppPrefs.getInstance().getInt("abs_workout", -1));
        assertEquals(0, AppPrefs.getInstance().getInt("abs_workouttag_current_day", -1));
        for (ExerciseCatalog item : plan.getItems()) {
            assertFalse(TrainingDao.getInstance(context).findByPlanId(item.getId()).isComplete());
        }
        assertEquals("30 days left", text(activity.getWindow().getDecorView(), R.id.militarypress));
    }
}
