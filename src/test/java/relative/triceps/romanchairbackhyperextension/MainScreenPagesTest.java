/*
 * Opens SubMilitaryPresActivity on a page chosen by the "index" extra and checks two pages. On the
 * settings page (index 4), the rest time is picked by scrolling and releasing the wheel; the
 * result is saved to AppPrefs under tag_rest_time and shown in the label. On the achievement page
 * (index 2), the totals come from AppPrefs and the badges from rows marked complete through
 * ProgressDao. AchievementPage reads the page's views on each call, so it also sees what a later
 * resume refreshes.
 */
package relative.triceps.romanchairbackhyperextension;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.garmevan.fitt.workout.AppPrefs;
import com.garmevan.fitt.workout.FitDatabaseHelper;
import com.garmevan.fitt.workout.ProgressDao;
import com.garmevan.fitt.workout.WheelPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenPagesTest {

    ActivityController<SubMilitaryPresActivity> start(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubMilitaryPresActivity.class);
        ActivityController<SubMilitaryPresActivity> controller =
                Robolectric.buildActivity(SubMilitaryPresActivity.class, intent.putExtra("index", page)).setup();
        // Idling after setup lets the pages' posted work run before a test reads their views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    void earn(int badgeId) {
        ContentValues values = new ContentValues();
        // A badge counts as earned once its row's isComplate column is set true; the column name
        // is used as it stands.
        values.put("isComplate", true);
        ProgressDao.getInstance(RuntimeEnvironment.getApplication()).update(values, badgeId);
    }

    @Test
    public void settingsOpensTheRestTimeWheelAndShowsTheChosenTime() {
        TextView restTime = start(4).get().settingsFragment.restTimeView;
        // Before anything is chosen, the label shows the 20-second default.
        assertEquals("Rest time between exercises: 20 s", restTime.getText().toString());
        restTime.performClick();
        WheelPickerDialog dialog = (WheelPickerDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // Scroll the wheel to its 26th row ("35") and let go.
        dialog.wheelView.scrollTo(0, 25 * dialog.wheelView.itemHeight);
        // The ACTION_UP ends the drag; the 100 ms idle lets the wheel's posted settling run, so it
        // reports that row before confirm is pressed.
        dialog.wheelView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        dialog.confirmView.performClick();
        assertEquals(35, AppPrefs.getInstance().getInt("tag_rest_time", 0));
        assertEquals("Rest time between exercises: 35 s", restTime.getText().toString());
    }

    @Test
    public void achievementShowsTheStoredTotalsAndEarnedBadges() {
        // Clearing both singletons makes ProgressDao open this test's database before the rows are
        // updated.
        ProgressDao.instance = null;
        FitDatabaseHelper.instance = null;
        AppPrefs.getInstance().putInt("tag_total_workouts", 12);
        AppPrefs.getInstance().putInt("tag_total_continuous_workouts", 3);
        earn(20010);
        earn(10003);
        ActivityController<SubMilitaryPresActivity> controller = start(2);
        AchievementPage page = new AchievementPage(controller.get());
        assertEquals("Workouts: 12\nDays in a row: 3", page.totals());
        // Both badges marked earned are listed, in the page's child order, each followed by '|'.
        assertEquals("3 days in a row!|10 workouts done!|", page.badges());

        // A badge earned while the page is kept shows on the next return.
        earn(30007);
        // Pausing and resuming makes the kept page read the badges again, and the new one is
        // appended after the earlier two.
        controller.pause().resume();
        assertEquals("3 days in a row!|10 workouts done!|7 trainings completed!|", page.badges());
    }

    static class AchievementPage {
        final SubMilitaryPresActivity activity;

        AchievementPage(SubMilitaryPresActivity activity) {
            this.activity = activity;
        }

        String totals() {
            return activity.achievementFragment.totalsView.getText().toString();
        }

        String badges() {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < activity.achievementFragment.badgesView.getChildCount(); i++) {
                // Every child is cast to TextView and followed by '|', so no badges give an empty
                // string and three give three separators.
                text.append(((TextView) activity.achievementFragment.badgesView.getChildAt(i)).getText()).append('|');
            }
            return text.toString();
        }
    }
}
