/*
 * Exercises the Report page fragment under Robolectric. Each test clears the database and store
 * singletons, seeds preferences, history rows or weight rows, and then attaches a fresh
 * BmiFragment to a bare activity and reads its views. Seeding always comes before openPage,
 * because the assertions read the figures right after the commit. The BMI and weight-log dialogs
 * are reached by clicking the page's own buttons and fetched through ShadowDialog. Their results
 * therefore flow back through the page's listener into its labels, its chart and the stored
 * preferences.
 */
package com.garmevan.fitt.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.homeworkout.woman.muscle.sger.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import less.deepbreathing.practicewithassistance.listener.HistoryActivity;
import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;

/** The Report page (BmiFragment) hosted on its own, with its two dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ReportPageTest {
    private AppCompatActivity activity;
    private BmiFragment page;

    @Before
    public void setUp() {
        // Nulling the singletons makes the next getInstance build fresh objects for this test's
        // application, so rows saved by an earlier test cannot leak into the chart or the history.
        FitDatabaseHelper.instance = null;
        HistoryStore.instance = null;
        ProgressStore.instance = null;
        // setup() drives the activity to the resumed state, so a fragment committed later runs its
        // whole lifecycle at once.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private void openPage() {
        page = new BmiFragment();
        // commitNow runs the transaction synchronously, so the fragment's views exist and are
        // filled before this returns and the assertions can read them straight away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    }

    /**
     * Inserts one weight row. The ymd string is for display and ymdValue is the numeric date key,
     * for example "2024-3-1" with 20240301. The set time is fixed at 0.
     */
    private static void logWeight(String ymd, long ymdValue, float kg) {
        ContentValues values = new ContentValues();
        values.put(WeightTracker.ymdStrColumn, ymd);
        values.put(WeightTracker.ymdValueColumn, ymdValue);
        values.put(WeightTracker.weightColumn, kg);
        values.put(WeightTracker.setMillisColumn, 0L);
        ProgressStore.getInstance(app()).insertRecord(values);
    }

    private static Context app() {
        return MainDragCurlsManager.getInstance();
    }

    /**
     * The chart's first line holds one point per logged date, in date order, and the tests read Y
     * to check the plotted weight.
     */
    private List<PointValue> points() {
        return page.weightChart.getLineChartData().getLines().get(0).getValues();
    }

    @Test
    public void showsStoredFigures() {
        AppPrefs prefs = AppPrefs.getInstance();
        prefs.putInt("tag_total_exercise_number", 3);
        prefs.putInt("tag_total_exercise_kcal", 120);
        prefs.putInt("tag_total_exercise_time", 45);
        prefs.putFloat("tag_bmi_value", 22.86f);
        prefs.putFloat("tag_heaviest", 70f);
        prefs.putFloat("tag_lightest", 60f);
        prefs.putFloat("tag_current_weight", 65f);
        ContentValues row = new ContentValues();
        row.put("dateId", System.currentTimeMillis());
        row.put("totalTime", 0);
        row.put("typeName", "Abs");
        // The history row is dated today through WeekDateUtil.formatToday, so it falls in the
        // current week and should light only today's tick.
        row.put("ymdId", WeekDateUtil.formatToday());
        row.put("kcal", 40);
        row.put("min", 15);
        row.put("cos_index", 1);
        HistoryStore.getInstance(app()).save(row);
        logWeight("2024-3-1", 20240301, 70f);
        logWeight("2024-3-2", 20240302, 65f);
        openPage();

        assertEquals("3", page.trainingText.getText().toString());
        assertEquals("120", page.kcalText.getText().toString());
        assertEquals("45", page.totalTimeText.getText().toString());
        // Monday first: today's tick shows, the others do not
        ImageView[] ticks = {page.mondayTickIcon, page.tuesdayTickIcon, page.wednesdayTickIcon, page.thursdayTickIcon,
                page.fridayTickIcon, page.saturdayTickIcon, page.sundayTickIcon};
        // Calendar counts Sunday as 1 through Saturday as 7. Adding 5 and taking mod 7 maps Monday
        // (2) to 0 and Sunday (1) to 6, which matches the Monday-first ticks array.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        for (int i = 0; i < 7; i++) {
            assertEquals(i == today ? View.VISIBLE : View.GONE, ticks[i].getVisibility());
        }
        assertEquals("22.86", page.scoreText.getText().toString());
        assertEquals(activity.getString(R.string.runnerassembly), page.labelText.getText().toString());
        // Two logged dates give two points, and the later date (65 kg) comes second.
        assertEquals(2, points().size());
        assertEquals(65f, points().get(1).getY(), 0.001f);
        assertEquals(View.GONE, page.emptyText.getVisibility());
        // With tag_is_kg unset, weights show in kilograms with one decimal and a " KG" suffix.
        assertEquals("70.0 KG", page.heaviestText.getText().toString());
        assertEquals("60.0 KG", page.lightestText.getText().toString());
        assertEquals("65.0 KG", page.currentWeightText.getText().toString());

        page.exerciseLayout.performClick();
        // getNextStartedActivity consumes the intent it returns, so the second check sees only the
        // intent started by the history row.
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        page.historyLayout.performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void poundsFollowTheUnitPreference() {
        // With tag_is_kg false, 70 kg times about 2.2046 gives 154.32. Both the chart point and
        // the text are rounded to 154.3, and the text gets an " LB" suffix.
        AppPrefs.getInstance().putBoolean("tag_is_kg", false);
        AppPrefs.getInstance().putFloat("tag_heaviest", 70f);
        logWeight("2024-3-1", 20240301, 70f);
        openPage();
        assertEquals(154.3f, points().get(0).getY(), 0.001f);
        assertEquals("154.3 LB", page.heaviestText.getText().toString());
    }

    @Test
    public void bmiDialogResultShowsScoreAndCategory() {
        openPage();
        // With no weight rows the empty-chart text shows.
        assertEquals(View.VISIBLE, page.emptyText.getVisibility());
        page.editBmiText.performClick();
        WeightInputDialog dialog = (WeightInputDialog) ShadowDialog.getLatestDialog();
        // 70 kg over 1.75 m squared is 22.857, which is shown as 22.86 and also saved to
        // tag_bmi_value.
        dialog.weightField.setText("70");
        dialog.heightCmField.setText("175");
        dialog.submitButton.performClick();
        assertEquals("22.86", page.scoreText.getText().toString());
        assertEquals(activity.getString(R.string.runnerassembly), page.labelText.getText().toString());
        assertEquals(22.86f, AppPrefs.getInstance().getFloat("tag_bmi_value", 0), 0.001f);
    }

    @Test
    public void bmiCategoryBounds() {
        openPage();
        // at 100 cm the BMI equals the weight; above 40 comes first, so no earlier category is left showing
        float[] bmi = {45f, 18.5f, 18.51f, 24f, 24.01f, 27f, 27.01f, 32f, 32.01f, 40f};
        int[] label = {R.string.hachsquatmachin, R.string.legextension_fl, R.string.runnerassembly, R.string.runnerassembly,
                R.string.r_rubberbumpsto, R.string.r_rubberbumpsto, R.string.abss, R.string.abss, R.string.hachsquatmachin,
                R.string.hachsquatmachin};
        // Calls the page's listener directly, skipping the dialog, with a null view. Each pair of
        // values sits on either side of a boundary: 18.5 gets legextension_fl while 18.51 gets
        // runnerassembly. So each band includes its upper value.
        for (int i = 0; i < bmi.length; i++) {
            page.pickerListener.onResult(bmi[i], 100f, null);
            // The BMI is passed as the assertion message, so a failure names the value that mapped
            // wrongly.
            assertEquals(String.valueOf(bmi[i]), activity.getString(label[i]), page.labelText.getText().toString());
        }
    }

    @Test
    public void weightLogSavesEachDateOnceAndRedrawsTheChart() {
        openPage();
        page.addWeightText.performClick();
        WeightInputDialog2 dialog = (WeightInputDialog2) ShadowDialog.getLatestDialog();
        dialog.weightInput.setText("70");
        // The first save uses the dialog's default date, today, which gives one point.
        dialog.saveButton.performClick();
        assertEquals(1, points().size());

        page.addWeightText.performClick();
        dialog = (WeightInputDialog2) ShadowDialog.getLatestDialog();
        dialog.dateView.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker is capped at the present, so a future date cannot be chosen.
        assertTrue(picker.getDatePicker().getMaxDate() <= System.currentTimeMillis());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work left pending by the picker's click before the
        // weight is entered.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.weightInput.setText("72");
        dialog.saveButton.performClick();
        assertEquals(2, points().size());
        // Yesterday sorts before today, so its 72 kg becomes point 0 and today's 70 kg moves to
        // point 1.
        assertEquals(72f, points().get(0).getY(), 0.001f);

        page.addWeightText.performClick();
        dialog = (WeightInputDialog2) ShadowDialog.getLatestDialog();
        dialog.weightInput.setText("68");
        // This save again uses today's date, so it replaces today's row instead of adding one:
        // there are still two points, and point 1 changes from 70 to 68.
        dialog.saveButton.performClick();
        assertEquals(2, points().size());
        assertEquals(68f, points().get(1).getY(), 0.001f);
        // Heaviest and lightest follow the saved rows, 72 and 68, and the replaced 70 no longer
        // counts.
        assertEquals(72f, AppPrefs.getInstance().getFloat("tag_heaviest", 0), 0.001f);
        assertEquals(68f, AppPrefs.getInstance().getFloat("tag_lightest", 0), 0.001f);
    }

    @Test
    public void weightLogRefusesTooLargeAndEmptyInput() {
        WeightInputDialog2 dialog = new WeightInputDialog2(activity);
        dialog.show();
        // 997 kg is refused and 996.9 kg is accepted, so the limit lies between those two values.
        dialog.weightInput.setText("997");
        assertEquals(View.VISIBLE, dialog.warningView.getVisibility());
        assertFalse(dialog.saveButton.isEnabled());
        dialog.weightInput.setText("996.9");
        assertEquals(View.INVISIBLE, dialog.warningView.getVisibility());
        assertTrue(dialog.saveButton.isEnabled());

        // Switching to pounds rewrites the field with a "LB" suffix: 996.9 kg becomes 2197.8.
        dialog.lbToggle.performClick();
        assertEquals("2197.8LB", dialog.weightInput.getText().toString());
        // 2200 lb is about 997.9 kg, which is past the same limit.
        dialog.weightInput.setText("2200");
        assertEquals(View.VISIBLE, dialog.warningView.getVisibility());
        // performClick reaches the click listener even while the button is disabled, so the
        // refusal toast is checked through this path.
        dialog.saveButton.performClick();
        assertEquals(activity.getString(R.string.cablecolumn_u), ShadowToast.getTextOfLatestToast());

        // A new dialog starts from its own defaults instead of the pound setting left on the
        // previous one.
        dialog = new WeightInputDialog2(activity);
        dialog.show();
        dialog.weightInput.setText("");
        assertFalse(dialog.saveButton.isEnabled());
        dialog.saveButton.performClick();
        assertEquals(activity.getString(R.string.cablecolumn_u), ShadowToast.getTextOfLatestToast());

        dialog.weightInput.setText("70");
        dialog.weightInput.setText("."); // no number yet: saving is off, and a unit switch leaves it
        assertFalse(dialog.saveButton.isEnabled());
        dialog.lbToggle.performClick();
        assertEquals(".", dialog.weightInput.getText().toString());
    }
}
