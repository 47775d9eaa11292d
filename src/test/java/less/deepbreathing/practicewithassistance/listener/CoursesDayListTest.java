/*
 * Opens the day list for the tenth entry of the gluteus plan and checks, in order, its title,
 * header and exercise rows, the info dialog that a row opens, the intent that Start sends to the
 * exercise player, and how the screen closes once a result comes back. The singleton database
 * helpers are cleared first so that they are built again for this run's application. The steps
 * share a single activity and dialog, so later checks depend on the clicks before them.
 */
package less.deepbreathing.practicewithassistance.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmevan.fitt.workout.ExerciseAdapter2;
import com.garmevan.fitt.workout.ExerciseCatalog;
import com.garmevan.fitt.workout.ExerciseInfoDialog2;
import com.garmevan.fitt.workout.FitDatabaseHelper;
import com.garmevan.fitt.workout.PlanManager;
import com.garmevan.fitt.workout.TrainingDao;
import com.homeworkout.woman.muscle.sger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CoursesDayListTest {

    /**
     * Throws ClassCastException when the id names a view that is not a TextView, and
     * NullPointerException when the id is not found under root.
     */
    public String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheDayRowOpensItsInfoAndStartHandsTheExercisesToThePlayer() {
        // Both singletons are cleared so that no instance built for an earlier test's context is
        // reused.
        TrainingDao.instance = null;
        FitDatabaseHelper.instance = null;
        Context context = RuntimeEnvironment.getApplication();
        PlanManager plan = new PlanManager(context, "gluteus_workout");
        plan.load();
        // The plan item with index 9 is sent together with day 10 and week 2; the same values must
        // come back out in the player's intent.
        Intent intent = new Intent(context, rSeatedDumbbellActivity.class)
                .putExtra("seven_four_info", plan.getItems().get(9))
                .putExtra("type_name", "gluteus_workout")
                .putExtra("is7x4", true)
                .putExtra("day", 10)
                .putExtra("week", 2);
        rSeatedDumbbellActivity activity = Robolectric.buildActivity(rSeatedDumbbellActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GLUTEUS WORKOUT", text(activity.getWindow().getDecorView(), R.id.withfeettogethe));

        RecyclerView list = activity.findViewById(R.id.pushforward_sof);
        // One header row plus three exercise rows, matching the three actions that are later
        // handed to the player.
        assertEquals(4, list.getAdapter().getItemCount());
        View header = list.getChildAt(0);
        assertEquals("3", text(header, R.id.soleus_high));
        assertEquals("2", text(header, R.id.soleusk));
        View squats = list.getChildAt(1);
        assertEquals("SQUATS", text(squats, R.id.common_absf));
        assertEquals("25 SEC", text(squats, R.id.pectineus_outo));

        // Child 2 is the second exercise row, just below the squats row.
        list.getChildAt(2).performClick();
        ExerciseInfoDialog2 info = (ExerciseInfoDialog2) ShadowDialog.getLatestDialog();
        assertEquals("GLUTE BRIDGE", text(info.getWindow().getDecorView(), R.id.flatincline));
        assertTrue(text(info.getWindow().getDecorView(), R.id.abdominalbench).startsWith("Lie on your back"));
        info.findViewById(R.id.en_functionalli).performClick();
        // The dialog's close button dismisses it.
        assertFalse(info.isShowing());

        // A row whose holder is rebound as the header no longer opens an exercise.
        ((ExerciseAdapter2) list.getAdapter()).onBindViewHolder(
                (ExerciseAdapter2.ExerciseViewHolder) list.getChildViewHolder(squats), 0);
        // The click must open no new dialog, so the latest dialog stays the one opened before.
        squats.performClick();
        assertSame(info, ShadowDialog.getLatestDialog());

        activity.findViewById(R.id.il_cyclingequip).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The list waits for the player's result under request code 200.
        assertEquals(200, started.requestCode);
        assertEquals(WorkoutActivity.class.getName(), started.intent.getComponent().getClassName());
        ArrayList<?> actions = (ArrayList<?>) started.intent.getSerializableExtra("actions");
        assertEquals(3, actions.size());
        assertEquals("squats", ((ExerciseCatalog.ExerciseInfo) actions.get(0)).getKey());
        // The plan entry's id joins the type name and the item index, which is 9 here, not the day
        // number.
        assertEquals("gluteus_workout_9", ((ExerciseCatalog) started.intent.getSerializableExtra("sevenFourInfo")).getId());
        assertEquals("gluteus_workout", started.intent.getStringExtra("type_name"));
        assertTrue(started.intent.getBooleanExtra("is7x4", false));
        assertEquals(10, started.intent.getIntExtra("day", 0));
        assertEquals(2, started.intent.getIntExtra("week", 0));

        // Any result from the player closes the list with 201, which closes the plan screen too.
        shadowOf(activity).receiveResult(started.intent, 0, null);
        // The player reported result code 0, yet the list still answers 201 and finishes.
        assertEquals(201, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
