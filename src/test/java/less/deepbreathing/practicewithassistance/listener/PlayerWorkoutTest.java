/*
 * Robolectric checks of WorkoutActivity, the exercise player. start builds a two-exercise day
 * ("crunches", then "plank") with the same extras the result screen later receives, and keeps the
 * controller so @After can destroy the activity. The current ExercisePlayerFragment runs the
 * exercise and rest phases on java.util.Timer threads in real time. For that reason the full-run
 * test polls through waitFor while idling the main looper, whereas the control tests click views
 * and idle at once. The tests cover a full run to the result screen, every control button, ring
 * sizing at xxhdpi and the back dialog.
 */
package less.deepbreathing.practicewithassistance.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.garmevan.fitt.workout.AppPrefs;
import com.garmevan.fitt.workout.ExerciseCatalog;
import com.garmevan.fitt.workout.ExerciseDialog;
import com.garmevan.fitt.workout.ExerciseInfoDialog2;
import com.garmevan.fitt.workout.ExercisePlayerFragment;
import com.garmevan.fitt.workout.MusicController;
import com.garmevan.fitt.workout.PreviewDialog;
import com.garmevan.fitt.workout.SpeechManager;
import com.homeworkout.woman.muscle.sger.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import elvanor.calf.lats.snapwristandflashpalm.ProgressRingView;
import nice.stretchcorner.squat.listener.dSmithMachineMaLoader;

/** The player: a day's exercises with countdown, timer and rest, its controls and its exit. */
@RunWith(RobolectricTestRunner.class)
public class PlayerWorkoutTest {
    private ActivityController<WorkoutActivity> controller;

    /** Destroying the player stops its timer threads. */
    @After
    public void destroy() {
        controller.pause().stop().destroy();
    }

    /**
     * first and second go unchanged to the two ExerciseInfo constructors in order. The day id
     * "abs_workout_0" is checked again on the result intent.
     */
    private WorkoutActivity start(int first, int second) {
        ExerciseCatalog day = new ExerciseCatalog();
        day.id = "abs_workout_0";
        ArrayList<ExerciseCatalog.ExerciseInfo> actions = new ArrayList<>();
        actions.add(new ExerciseCatalog.ExerciseInfo("crunches", first));
        actions.add(new ExerciseCatalog.ExerciseInfo("plank", second));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkoutActivity.class)
                .putExtra("actions", actions).putExtra("sevenFourInfo", day)
                .putExtra("type_name", "abs_workout").putExtra("is7x4", true);
        controller = Robolectric.buildActivity(WorkoutActivity.class, intent).setup();
        WorkoutActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The java.util.Timer threads run in real time; their posts are run on the main looper. */
    private static void waitFor(BooleanSupplier done, long maxMs) throws InterruptedException {
        // Polls every 20 ms and idles the main looper after each sleep so timer posts run. Fails
        // with "timed out" once maxMs passes without done becoming true.
        long end = System.currentTimeMillis() + maxMs;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(ExercisePlayerFragment f, int id) {
        return ((TextView) f.rootView.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click runs anything the click handler posted, so state can be asserted
     * straight afterwards.
     */
    private static void click(ExercisePlayerFragment f, int id) {
        f.rootView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsEachExerciseAndRestThenOpensTheResult() throws Exception {
        AppPrefs.getInstance().putInt("tag_rest_time", 1); // stored as an int, as the settings wheel does
        // Reports a successful init on the shared TextToSpeech before the player starts, so spoken
        // text is recorded from the first exercise on.
        shadowOf(SpeechManager.getInstance().getTts()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        WorkoutActivity activity = start(5, 1);
        ExercisePlayerFragment first = activity.currentFragment;
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(activity.wakeLock.isHeld());
        assertEquals("CRUNCHES", text(first, R.id.calves_k));
        assertEquals("1/2", text(first, R.id.eightdumbbell_l));
        assertEquals("CRUNCHES", shadowOf(first.tts).getLastSpokenText());
        assertEquals(1000f, first.progressRing.getTotalValue(), 0f);

        // The real-time limits of 10 s and 20 s leave room for the timer threads to reach "Ready"
        // and then the exercise layout.
        waitFor(() -> "Ready".contentEquals(((TextView) first.rootView.findViewById(R.id.ablecolumn_ente)).getText()), 10000);
        waitFor(() -> first.exerciseLayout.getVisibility() == View.VISIBLE, 20000);
        // At this point the elapsed-time label must read between 00:05 and 00:29.
        assertTrue(activity.timerView.getText().toString().matches("00:(0[5-9]|[1-2]\\d)"));
        assertEquals("PLANK", text(first, R.id.steppe));
        assertEquals("2/2", text(first, R.id.stretchzone_e));
        assertEquals("5''/5''", text(first, R.id.flatolympicbenc));
        // The name is spoken once, followed by two 3-2-1 countdowns.
        assertEquals(Arrays.asList("CRUNCHES", "3", "2", "1", "3", "2", "1"), shadowOf(first.tts).getSpokenTextList());
        SoundPool sounds = first.soundPool;
        for (int raw : new int[]{R.raw.nice_alternatin, R.raw.semitendinosusw, R.raw.reed_overheadtr, R.raw.soft_pushout, R.raw.stretchcorner_l}) {
            assertTrue(shadowOf(sounds).wasResourcePlayed(raw));
        }

        // The player replaces the fragment when it moves on; currentIndex 1 and "2/2" confirm the
        // second exercise.
        waitFor(() -> activity.currentFragment != first, 5000);
        assertEquals(1, activity.currentFragment.currentIndex);
        assertEquals("2/2", text(activity.currentFragment, R.id.eightdumbbell_l));

        // peek leaves the intent queued, so the get below can still read it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 20000);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(BackHyperextensActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("abs_workout_0", ((ExerciseCatalog) result.getSerializableExtra("sevenFourInfo")).getId());
        assertEquals("abs_workout", result.getStringExtra("type_name"));
        assertTrue(result.getBooleanExtra("is7x4", false));
        // The total time is formatted mm:ss and stays under a minute for this short run.
        assertTrue(result.getStringExtra("totalTime").matches("00:\\d\\d"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void controlsPauseResumeSkipPreviousPreviewInfoTogglesAndQuit() {
        WorkoutActivity activity = start(30, 30);
        ExercisePlayerFragment f = activity.currentFragment;
        assertEquals(View.GONE, f.rootView.findViewById(R.id.lathighrow_less_layout).getVisibility());
        f.speechCallback.onStart("CRUNCHES"); // the name's speech starts and ends: the countdown is scheduled once
        f.speechCallback.onDone("CRUNCHES");
        InputStream in = System.in;
        // System.in is swapped for an empty stream around stopSpeech and restored in finally, so
        // later code reads the original stream.
        System.setIn(new ByteArrayInputStream(new byte[0]));
        try {
            f.stopSpeech();
        } finally {
            System.setIn(in);
        }
        assertTrue(shadowOf(f.tts).isStopped());
        // A dSmithMachineMaLoader built on the player confirms that setLeftVisiblity applies to
        // its leftLayout.
        dSmithMachineMaLoader controls = new dSmithMachineMaLoader(activity);
        controls.setLeftVisiblity(View.GONE);
        assertEquals(View.GONE, controls.leftLayout.getVisibility());
        f.benchView.setFgColor(0xFF00C000);
        assertEquals(0xFF00C000, f.benchView.fgColor);

        // step_layout pauses the player and hides the timer; bicepsfemoris_t below resumes it and
        // shows the timer again.
        click(f, R.id.step_layout);
        assertEquals(View.VISIBLE, f.technicalLayout.getVisibility());
        assertTrue(activity.isPaused());
        assertEquals(View.INVISIBLE, activity.timerView.getVisibility());
        click(f, R.id.bicepsfemoris_t);
        assertEquals(View.GONE, f.technicalLayout.getVisibility());
        assertFalse(activity.isPaused());
        assertEquals(View.VISIBLE, activity.timerView.getVisibility());

        click(f, R.id.ejointflexed_ex);
        // The preview is found through the fragment manager by the tag "privew", not through
        // ShadowDialog. Its name is shown as "Crunches", whereas the header uses "CRUNCHES".
        PreviewDialog preview = (PreviewDialog) activity.getSupportFragmentManager().findFragmentByTag("privew");
        assertEquals("Crunches", ((TextView) preview.getView().findViewById(R.id.player_preview_name)).getText().toString());
        preview.dismiss();
        click(f, R.id.ackmachine_whol);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExerciseInfoDialog2);
        ShadowDialog.getLatestDialog().dismiss();

        click(f, R.id.ver_logowheel);
        // Both getBoolean calls default to true, so the false results prove each toggle wrote
        // false.
        assertFalse(AppPrefs.getInstance().getBoolean("tag_sound_off", true));
        click(f, R.id.gracili);
        assertFalse(AppPrefs.getInstance().getBoolean("tag_music_off", true));
        assertEquals(0, MusicController.getInstance().mode);

        // inlinewith_layout jumps to the exercise layout with PLANK as the next name.
        // flat_latpulldow then replaces the fragment with the one for index 1.
        click(f, R.id.inlinewith_layout);
        assertEquals(View.VISIBLE, f.exerciseLayout.getVisibility());
        assertEquals("PLANK", text(f, R.id.steppe));
        click(f, R.id.flat_latpulldow);
        ExercisePlayerFragment second = activity.currentFragment;
        assertEquals(1, second.currentIndex);
        assertFalse(second.soundOn);
        // Going back from the second exercise returns to index 0 and shuts down the replaced
        // fragment's TextToSpeech.
        click(second, R.id.lathighrow_less_layout);
        assertEquals(0, activity.currentFragment.currentIndex);
        assertTrue(shadowOf(second.tts).isShutdown());

        // armcurl_i opens an ExerciseDialog; its biaxialchestpre button finishes the activity, the
        // same id the back dialog uses to quit.
        click(activity.currentFragment, R.id.armcurl_i);
        ExerciseDialog quit = (ExerciseDialog) ShadowDialog.getLatestDialog();
        quit.findViewById(R.id.biaxialchestpre).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void restRingKeepsItsSizeOnADenseScreenAndStartsAgain() throws Exception {
        ProgressRingView ring = start(30, 30).currentFragment.progressRing;
        assertEquals(18, ring.strokeWidth); // 6 dp
        assertEquals(180, ring.textSize); // 60 dp
        // The queue's capacity of 2 holds both end reports. poll waits up to five seconds for
        // each, and a second startAnimation after the first has ended must report again.
        ArrayBlockingQueue<Integer> ends = new ArrayBlockingQueue<>(2);
        ring.setListener(ends::add);
        ring.setTotalValue(20);
        ring.startAnimation(1);
        assertEquals(1, (int) ends.poll(5, TimeUnit.SECONDS));
        ring.startAnimation(2);
        assertEquals(2, (int) ends.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void backAsksToContinueOrQuit() {
        WorkoutActivity activity = start(30, 30);
        // Back pauses the player and shows activity.dialog. cedsmithmachine continues without
        // finishing, while a second back followed by biaxialchestpre quits.
        activity.onBackPressed();
        assertTrue(activity.dialog.isShowing());
        assertTrue(activity.isPaused());
        activity.dialog.findViewById(R.id.cedsmithmachine).performClick();
        assertFalse(activity.dialog.isShowing());
        assertFalse(activity.isPaused());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        activity.dialog.findViewById(R.id.biaxialchestpre).performClick();
        assertTrue(activity.isFinishing());
    }
}
