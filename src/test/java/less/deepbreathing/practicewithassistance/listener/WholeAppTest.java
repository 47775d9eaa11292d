/*
 * Drives the app from the launch screen to a finished first day of the abs_workout course. It then
 * checks that day's traces on every other screen and adds a reminder. follow() is the glue: it
 * takes the intent the current activity just started and builds that activity through setup() with
 * the same intent. The test goes on from the screen that follow() returns, pausing and stopping
 * the screens left behind by hand. Store singletons are cleared before each test so all reads and
 * writes go to this run's own database.
 */
package less.deepbreathing.practicewithassistance.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmevan.fitt.workout.CalendarDay;
import com.garmevan.fitt.workout.FitDatabaseHelper;
import com.garmevan.fitt.workout.HistoryStore;
import com.garmevan.fitt.workout.PlanManager;
import com.garmevan.fitt.workout.ProgressDao;
import com.garmevan.fitt.workout.RecordDao;
import com.garmevan.fitt.workout.RemindersListTest;
import com.garmevan.fitt.workout.TrainingDao;
import com.garmevan.fitt.workout.WeekDateUtil;
import com.garmevan.fitt.workout.WheelPickerDialog;
import com.homeworkout.woman.muscle.sger.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import relative.triceps.romanchairbackhyperextension.SubMilitaryPresActivity;

/**
 * The app as one whole: from the launcher, a course's first day to its result, then what the other screens show, and a
 * reminder added on its page.
 */
@RunWith(RobolectricTestRunner.class)
public class WholeAppTest {
    /**
     * Robolectric's application object for this test, used for permissions, settings and the
     * stores.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The stores are process-wide singletons; each test has its own files. */
    @Before
    public void freshStores() {
        // Nulling all five forces the next getInstance call to build them anew on this test's
        // files; a static instance left from an earlier test would otherwise carry that test's
        // data.
        FitDatabaseHelper.instance = null;
        HistoryStore.instance = null;
        TrainingDao.instance = null;
        ProgressDao.instance = null;
        RecordDao.instance = null;
    }

    @Test
    public void aFinishedDayShowsInHistoryReportCourseListPlanAndAchievements() throws Exception {
        // Same preparation as StartScreenTest.startGranted(true), so the launch screen schedules
        // the main screen at once with no dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName()
                + "/seltenia.upperandlowerlimbs.hipabductor.filter.ssentialExercisService");
        Activity start = Robolectric.buildActivity(lingExeriseCommActivity.class).setup().get();
        // The launch screen's 3-second task runs on its own Timer thread here, so the test really
        // waits past it; follow then finds the intent it started.
        Thread.sleep(3500);
        ActivityController<? extends Activity> mainScreen = follow(start);
        SubMilitaryPresActivity main = (SubMilitaryPresActivity) mainScreen.get();

        // Settings: the wheel's rest time is the player's.
        page(main, R.id.nav_settings);
        // The wheel's listener is called directly with row 1, value "10", and then confirmed. The
        // player's ring total checked below is that choice in milliseconds: 10 s gives 10000.
        main.settingsFragment.restTimeView.performClick();
        WheelPickerDialog wheel = (WheelPickerDialog) ShadowDialog.getLatestDialog();
        wheel.wheelChangeListener.onSelected(1, "10");
        wheel.confirmView.performClick();

        page(main, R.id.nav_training);
        // Course rows are tagged with their course id, which is how the test finds them.
        main.workoutListFragment.listContainer.findViewWithTag("abs_workout").performClick();
        ActivityController<? extends Activity> plan = follow(main);
        // The main screen is paused and stopped as it would be under the plan screen, and it is
        // brought back at the restart further down.
        mainScreen.pause().stop();
        // The same view id moves on from the plan screen to the day screen, and from the day
        // screen to the player.
        plan.get().findViewById(R.id.il_cyclingequip).performClick();
        Activity day = follow(plan.get()).get();
        day.findViewById(R.id.il_cyclingequip).performClick();
        ActivityController<? extends Activity> playerScreen = follow(day);
        WorkoutActivity player = (WorkoutActivity) playerScreen.get();
        assertEquals(10000f, player.currentFragment.progressRing.getTotalValue(), 0f);
        // Each tap on the skip-rest text moves the player on one exercise. The loop ends once the
        // player starts the next activity, which happens after the last exercise.
        while (shadowOf(player).peekNextStartedActivity() == null) {
            player.currentFragment.skipRestText.performClick(); // skips to the next exercise
            idle();
        }
        BackHyperextensActivity result = (BackHyperextensActivity) follow(player).get();
        playerScreen.pause().stop().destroy();
        // Every dialog shown so far is dismissed so none stays open over the result and history
        // screens.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        result.findViewById(R.id.orkmatexercise_).performClick();
        HistoryActivity history = (HistoryActivity) follow(result).get();
        RecyclerView rows = history.recyclerView;
        // A RecyclerView binds no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition(0) would give null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 2000);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Abs Workout", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.report_summary_name));

        plan.destroy();
        // Bringing the stopped main screen back through restart, start and resume makes it refresh
        // the course list with the finished day.
        mainScreen.restart().start().resume();
        idle();
        View absRow = main.workoutListFragment.listContainer.findViewWithTag("abs_workout");
        // Consistent with a 30-day course: one day done leaves 29 days, and 1/30 is about 3.3,
        // shown as 3%.
        assertEquals("29 days left", text(absRow, R.id.abdomina));
        assertEquals("3%", text(absRow, R.id.trainingloa));

        // The expected report numbers come from the course's first day: kcal as stored, and
        // duration divided by 60 with integer division, so 450 s would show 7.
        PlanManager days = new PlanManager(app, "abs_workout");
        days.load();
        page(main, R.id.nav_report);
        View report = main.bmiFragment.rootView;
        assertEquals(String.valueOf(days.getItems().get(0).getKcal()), text(report, R.id.toesinward_ver));
        assertEquals(String.valueOf(days.getItems().get(0).getDuration() / 60), text(report, R.id.powerbuilding));
        List<CalendarDay> week = WeekDateUtil.getCurrentWeekDays();
        int[] weekDays = {R.id.own_pecmachineb, R.id.er_adductorbrev, R.id.standinghi, R.id.tensionmachine_,
                R.id.y_adductorbrevi, R.id.seatedlegcuro, R.id.rdumbbellrearde};
        for (int i = 0; i < 7; i++) {
            // Only the weekday cell whose date string matches today's formatted date must be
            // selected; the other six must not.
            boolean today = week.get(i).getDate().equals(WeekDateUtil.formatDate(System.currentTimeMillis()));
            assertEquals(today, report.findViewById(weekDays[i]).isSelected());
        }

        page(main, R.id.nav_achievement);
        // One finished workout gives a total of 1 and a streak of 1.
        assertEquals("Workouts: 1\nDays in a row: 1", main.achievementFragment.totalsView.getText().toString());
        assertEquals(1, main.achievementFragment.badgesView.getChildCount());

        page(main, R.id.nav_reminder);
        main.trainingListFragment.addButton.performClick();
        RemindersListTest.pickTime(7, 5);
        ShadowDialog.getLatestDialog().findViewById(R.id.shuttersnapfi_v).performClick(); // the weekday picker's save
        idle();
        // Picking 7:05 is stored as the zero-padded clock time 07:05 in the first reminder row.
        assertEquals("07:05", RecordDao.getInstance(app).findAll().get(0).getClockTime());
        assertEquals(1, main.trainingListFragment.recyclerView.getAdapter().getItemCount());

        page(main, R.id.nav_training);
        main.workoutListFragment.listContainer.findViewWithTag("abs_workout").performClick();
        Activity planAgain = follow(main).get();
        assertTrue(planAgain.findViewById(R.id.llermemberpivot).getVisibility() == View.VISIBLE); // day 1 done
        assertTrue(planAgain.findViewById(R.id.heel_l).findViewById(R.id.adjustablebenc).isSelected()); // day 2 current
    }

    private static String text(View root, int id) {
        // A missing id or a view that is not a TextView makes this throw instead of returning
        // text.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void page(SubMilitaryPresActivity main, int item) {
        // This runs the drawer item's handler as a tap would, and idle then lets the page switch
        // finish.
        main.navigationView.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<? extends Activity> follow(Activity from) throws ClassNotFoundException {
        // Idling first lets any posted startActivity call run, so the intent is there to read; if
        // nothing was started, next is null and this throws.
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // The new activity gets the very intent that was started, so its extras reach it, and
        // setup() runs its create, start and resume.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
        idle();
        return controller;
    }
}
