/*
 * Opens CircuitTrainingActivity and HeelqActivity with Robolectric and checks what they show and
 * do, plus a static counting routine on CircuitTrainingActivity. The detail screen reads an
 * ExerciseInfo from the "actionInfo" extra. From that info's name it derives the upper-case title,
 * the description string and the raw video resource. The sound screen plays its SoundPool sound
 * only after the resource has reported loaded.
 */
package com.homeworkout.woman.muscle.sger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.garmevan.fitt.workout.ExerciseCatalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import less.deepbreathing.practicewithassistance.listener.CircuitTrainingActivity;
import less.deepbreathing.practicewithassistance.listener.HeelqActivity;

/** The exercise detail screen and the sound screen open with what they read and do their jobs. */
@RunWith(RobolectricTestRunner.class)
public class ComponentsExerciseScreensTest {

    @Test
    public void circuitTrainingShowsTheExerciseOfItsExtra() {
        // The name "plank" becomes PLANK in both title views, fitness_desc_plank for the
        // description and raw/motion_plank for the video URI.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircuitTrainingActivity.class)
                .putExtra("actionInfo", new ExerciseCatalog.ExerciseInfo("plank", 30));
        CircuitTrainingActivity activity = Robolectric.buildActivity(CircuitTrainingActivity.class, intent).setup().get();

        assertEquals("PLANK", ((TextView) activity.findViewById(R.id.common_absf)).getText().toString());
        assertEquals("PLANK", ((TextView) activity.findViewById(R.id.withfeettogethe)).getText().toString());
        assertEquals(activity.getString(R.string.fitness_desc_plank),
                ((TextView) activity.findViewById(R.id.singletierdumbb)).getText().toString());
        assertEquals(Uri.parse("android.resource://" + activity.getPackageName() + "/raw/motion_plank"), activity.videoView.videoUri);
        assertTrue(activity.videoView.onSurfaceTextureDestroyed(new SurfaceTexture(0))); // the view frees the texture

        // This click finishes the activity.
        activity.findViewById(R.id.detail_quadrice).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void digitSequencesCountOncePerReversal() {
        // seen, distinctCount and digits are static and outlive a single test, so they are reset
        // before use.
        CircuitTrainingActivity.seen = new HashMap<>();
        CircuitTrainingActivity.distinctCount = 0;
        // {1, 2} and {2, 1} are reversals of each other and count once, and {1, 3} adds one more,
        // giving 2.
        for (int[] digits : new int[][]{{1, 2}, {2, 1}, {1, 3}}) {
            CircuitTrainingActivity.digits = digits;
            CircuitTrainingActivity.addNumbers();
        }
        assertEquals(2, CircuitTrainingActivity.distinctCount);
    }

    @Test
    public void heelqPlaysItsSoundOnceLoaded() {
        HeelqActivity activity = Robolectric.buildActivity(HeelqActivity.class).setup().get();
        ShadowSoundPool pool = shadowOf(activity.soundPool);

        // Before the load callback the click plays nothing. It shows a custom-view toast whose
        // message view holds the text instead.
        activity.findViewById(R.id.out_legpressa).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pool.wasResourcePlayed(R.raw.nice_alternatin));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("sound has not load", toast.getText().toString());

        // Reporting the resource as loaded fires the pool's load callback, after which the same
        // click plays it.
        pool.notifyResourceLoaded(R.raw.nice_alternatin, true);
        activity.findViewById(R.id.out_legpressa).performClick();
        assertTrue(pool.wasResourcePlayed(R.raw.nice_alternatin));
    }
}
