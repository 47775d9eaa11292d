/*
 * Drives the workout list fragment through Robolectric, hosting it in a bare FragmentActivity and
 * checking what it shows and which screen each tap starts. The first test stores preference
 * counters before hosting, so the fragment reads them when it is built, then checks the totals
 * card, the per-course rows and the progress bar. The second test stores nothing and walks the
 * goal flow: the weight dialog, then the course picker, then the goal card after a resume. Both
 * rely on host to flush posted work and on nextStarted to read started intents one by one.
 */
package com.garmevan.fitt.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.homeworkout.woman.muscle.sger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import less.deepbreathing.practicewithassistance.listener.AbdominalBenchActivity;
import less.deepbreathing.practicewithassistance.listener.erobicsDefaulteActivity;
import nice.stretchcorner.squat.listener.SemitendinosuszBinder;

@RunWith(RobolectricTestRunner.class)
public class CoursesListTest {

    /**
     * Adds the fragment with commitNow so its views exist on return, then idles the main looper so
     * work posted during creation has run before any assertion.
     */
    public FragmentActivity host() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new WorkoutListFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Casts the found view to TextView, so it throws if the id is missing under root or names
     * another kind of view.
     */
    public String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next intent the activity started and checks its target class by name; if nothing
     * was started the intent is null and getComponent throws, which fails the test.
     */
    public Intent nextStarted(FragmentActivity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void listShowsTotalsAndCourseRowsAndARowOpensItsPlan() {
        // Both counters are stored before host builds the fragment, since the screen reads them at
        // creation.
        AppPrefs.getInstance().putInt("tag_total_exercise_number", 12);
        AppPrefs.getInstance().putInt("full_bodytag_current_day", 12);
        View root = host().findViewById(android.R.id.content);
        // With a nonzero total the totals card is shown; the second test expects it GONE when
        // nothing is stored.
        assertEquals(View.VISIBLE, root.findViewById(R.id.legextensionmac_layout).getVisibility());
        assertEquals("12", text(root, R.id.anaerobictraini));
        assertEquals("0", text(root, R.id.toesinward_ver));

        // Four course rows; row 1 is the full body course and row 3 one with no stored progress.
        ViewGroup rows = root.findViewById(R.id.iaxialchestpres_layout);
        assertEquals(4, rows.getChildCount());
        View fullBody = rows.getChildAt(1);
        assertEquals("Full Body", text(fullBody, R.id.estmidrow_outer));
        // With 12 of 30 days done: 30 - 12 = 18 days left and 12 / 30 = 40%.
        assertEquals("18 days left", text(fullBody, R.id.abdomina));
        assertEquals("40%", text(fullBody, R.id.trainingloa));
        // Only the full body counter was stored, so another course still shows all 30 days.
        assertEquals("30 days left", text(rows.getChildAt(3), R.id.abdomina));
        SemitendinosuszBinder bar = fullBody.findViewById(R.id.om_technicallev);
        View fill = bar.findViewById(R.id.butterfly_oldh_view);
        // Integer arithmetic, multiplying first so the fraction is not lost: for a measured width
        // of 300 the fill is 300 * 12 / 30 = 120.
        assertEquals(bar.measuredWidth * 12 / 30, fill.getLayoutParams().width);
        bar.setProgress(15);
        // The looper is idled so any resize the bar posts has happened before the width is read.
        shadowOf(Looper.getMainLooper()).idle();
        // 15 of 30 is half the bar, and 30 of 30 fills it completely.
        assertEquals(bar.measuredWidth / 2, fill.getLayoutParams().width);
        bar.setProgress(30);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(bar.measuredWidth, fill.getLayoutParams().width);

        // Tapping the row opens the plan screen with the course key and stores the tapped row's
        // index, 1 here.
        fullBody.performClick();
        FragmentActivity activity = (FragmentActivity) root.getContext();
        assertEquals("full_body", nextStarted(activity, erobicsDefaulteActivity.class).getStringExtra("type_name"));
        assertEquals(1, AppPrefs.getInstance().getInt("tag_latest_course_index", 0));

        // A separate control on the list opens another screen; nextStarted only checks its class.
        root.findViewById(R.id.sdownmachine_fa).performClick();
        nextStarted(activity, AbdominalBenchActivity.class);
    }

    @Test
    public void totalsCardHidesAtZeroAndSettingAGoalStartsTheChosenCourse() {
        FragmentActivity activity = host();
        View root = activity.findViewById(android.R.id.content);
        // With nothing stored the totals card is hidden, eunifedstandard is shown and
        // detail_outerthi is hidden until a goal is set.
        assertEquals(View.GONE, root.findViewById(R.id.legextensionmac_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.eunifedstandard).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.detail_outerthi).getVisibility());

        // This click opens the weight dialog, fetched as the latest shown dialog.
        root.findViewById(R.id.latinclinedecli).performClick();
        WeightInputDialog weight = (WeightInputDialog) ShadowDialog.getLatestDialog();
        ((TextView) weight.findViewById(R.id.unifedstandard_)).setText("60");
        ((TextView) weight.findViewById(R.id.latpulldown_w)).setText("165");
        // The default locale is switched only around the confirm click so the dialog's number
        // parsing runs with a comma decimal separator, then restored right after so later code and
        // tests see the usual one.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a comma decimal separator
        weight.findViewById(R.id.ost_groupexerci).performClick();
        Locale.setDefault(locale);
        // 60 / 1.65² ≈ 22.0386 with 60 as kilograms and 165 as centimetres; expecting 22.04 within
        // 0.001 means the stored BMI is rounded to two decimals.
        assertEquals(22.04f, AppPrefs.getInstance().getFloat("tag_bmi_value", 0), 0.001f);

        // Confirming the weight opens the course picker; the first child of its content view holds
        // the course entries, and entry 2 is the glutes course.
        ExerciseSelectDialog select = (ExerciseSelectDialog) ShadowDialog.getLatestDialog();
        ViewGroup courses = (ViewGroup) select.getWindow().getDecorView().findViewById(android.R.id.content);
        ((ViewGroup) courses.getChildAt(0)).getChildAt(2).performClick();
        assertEquals("gluteus_workout", nextStarted(activity, erobicsDefaulteActivity.class).getStringExtra("type_name"));
        // Picking a course stores the goal flag, starts that plan and shows the goal card with its
        // name and a fresh 30 days.
        assertTrue(AppPrefs.getInstance().getBoolean("tag_set_a_goal"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.detail_outerthi).getVisibility());
        assertEquals("Glutes Workout", text(root, R.id.gluteusmaximusa));
        assertEquals("30 days left", text(root, R.id.pressdown_flatp));

        // The goal stays set on the next resume, and the goal's start icon opens its plan again.
        activity.getSupportFragmentManager().getFragments().get(0).onResume();
        assertEquals(View.VISIBLE, root.findViewById(R.id.next_allenwrenc).getVisibility());
        root.findViewById(R.id.sicsmovement_ni).performClick();
        assertEquals("gluteus_workout", nextStarted(activity, erobicsDefaulteActivity.class).getStringExtra("type_name"));
    }
}
