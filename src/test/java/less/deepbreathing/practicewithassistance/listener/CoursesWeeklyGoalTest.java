/*
 * One Robolectric check of the weekly goal on AbdominalBenchActivity. The count label starts at "4
 * workouts a week". Picking 6 on the FlatBenchjView wheel inside a PlansPickerDialog and pressing
 * done changes only that label. A second button then stores the count as
 * "tag_total_plans_workouts", sets "tag_set_a_goal" and finishes the screen.
 */
package less.deepbreathing.practicewithassistance.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.garmevan.fitt.workout.AppPrefs;
import com.garmevan.fitt.workout.PlansPickerDialog;
import com.homeworkout.woman.muscle.sger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import nice.stretchcorner.squat.listener.FlatBenchjView;

@RunWith(RobolectricTestRunner.class)
public class CoursesWeeklyGoalTest {

    @Test
    public void wheelPickShowsAndDoneStoresTheCountAsTheGoal() {
        AbdominalBenchActivity activity = Robolectric.buildActivity(AbdominalBenchActivity.class).setup().get();
        TextView count = activity.findViewById(R.id.thigh_origin);
        assertEquals("4 workouts a week", count.getText().toString());

        activity.findViewById(R.id.singlepostureex_layout).performClick();
        PlansPickerDialog dialog = (PlansPickerDialog) ShadowDialog.getLatestDialog();
        FlatBenchjView wheel = dialog.findViewById(R.id.ontorightleg_ol_view);
        // Runs the dialog's pending main-looper work before the wheel is moved.
        shadowOf(Looper.getMainLooper()).idle();
        // Drag the wheel to the sixth row ("6") and let go.
        wheel.scrollTo(0, 5 * wheel.itemHeight);
        // A single ACTION_UP, with equal down and event times, ends the drag. The 500 ms idle then
        // advances the paused main looper so the wheel can settle on the row.
        long now = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Done updates the label only: "tag_set_a_goal" is still false afterwards, so nothing is
        // saved until the confirm button.
        dialog.findViewById(R.id.shuttersnapfi_v).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("6 workouts a week", count.getText().toString());
        assertFalse(AppPrefs.getInstance().getBoolean("tag_set_a_goal"));

        // getInt would return 4 if nothing were stored, so expecting 6 proves the confirm button
        // wrote the picked count.
        activity.findViewById(R.id.ost_groupexerci).performClick();
        assertEquals(6, AppPrefs.getInstance().getInt("tag_total_plans_workouts", 4));
        assertTrue(AppPrefs.getInstance().getBoolean("tag_set_a_goal"));
        assertTrue(activity.isFinishing());
    }
}
