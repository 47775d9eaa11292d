/*
 * Covers the BMI calculator dialog on its own and the CalfMachineHighView gauge. Each test gets a
 * newly shown dialog whose result listener copies the reported weight and height into result. A
 * result still at zero therefore shows that the listener never fired. Weights typed in pounds and
 * heights typed in feet and inches are converted back to kilograms and centimetres before the
 * listener or the stored preferences see them.
 */
package com.garmevan.fitt.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import nice.stretchcorner.squat.listener.CalfMachineHighView;

/** The BMI calculator dialog and the BMI gauge. */
@RunWith(RobolectricTestRunner.class)
public class ReportWeightInputTest {
    private AppCompatActivity activity;
    private WeightInputDialog dialog;
    /**
     * Holds the weight in kg and the height in cm from the last callback.
     */
    private final float[] result = new float[2];

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog = new WeightInputDialog(activity);
        dialog.setResultListener((weightKg, heightCm, view) -> {
            result[0] = weightKg;
            result[1] = heightCm;
        });
        dialog.show();
    }

    @Test
    public void poundsAreSavedAndReportedInKg() {
        // 150 lb is about 68.04 kg and is reported rounded to 68.0. That is above the stored
        // heaviest of 60, so it replaces it, while the lightest stays at 60.
        AppPrefs.getInstance().putFloat("tag_heaviest", 60f);
        AppPrefs.getInstance().putFloat("tag_lightest", 60f);
        dialog.lbOption.performClick();
        dialog.weightField.setText("150");
        dialog.heightCmField.setText("170");
        dialog.submitButton.performClick();

        assertEquals(68.0f, result[0], 0.001f);
        assertEquals(170f, result[1], 0.001f);
        assertEquals(68.0f, AppPrefs.getInstance().getFloat("tag_current_weight", 0), 0.001f);
        assertEquals(170f, AppPrefs.getInstance().getFloat("tag_current_height", 0), 0.001f);
        assertEquals(68.0f, AppPrefs.getInstance().getFloat("tag_heaviest", 0), 0.001f);
        assertEquals(60f, AppPrefs.getInstance().getFloat("tag_lightest", 0), 0.001f);
        // A successful submit dismisses the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void emptyFieldsAreRefused() {
        // An empty field and a lone "." both count as no weight. The height message appears only
        // once the weight is valid, and a refused submit leaves the dialog open.
        dialog.weightField.setText("");
        dialog.submitButton.performClick();
        assertEquals("weight is empty", ShadowToast.getTextOfLatestToast());
        dialog.weightField.setText(".");
        dialog.submitButton.performClick();
        assertEquals("weight is empty", ShadowToast.getTextOfLatestToast());

        dialog.weightField.setText("70");
        dialog.heightCmField.setText("");
        dialog.submitButton.performClick();
        assertEquals("height is empty", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0f, result[0], 0f);
    }

    @Test
    public void unitSwitchesConvert() {
        // 70 kg becomes 154.3 lb and returns as 70.0, and the unit suffix is part of the field
        // text.
        dialog.weightField.setText("70");
        dialog.lbOption.performClick();
        assertEquals("154.3LB", dialog.weightField.getText().toString());
        dialog.kgOption.performClick();
        assertEquals("70.0KG", dialog.weightField.getText().toString());

        dialog.heightCmField.setText("170");
        // 170 cm is 66.93 inches, which splits into 5 ft and 6.9 in.
        dialog.feetInchesToggle.performClick();
        assertEquals("5FT", dialog.feetField.getText().toString());
        assertEquals("6.9IN", dialog.inchesField.getText().toString());
        assertEquals(View.VISIBLE, dialog.feetInchesLayout.getVisibility());

        // 5 ft 7 in is 67 inches, or 170.18 cm, which is reported rounded as 170.2.
        dialog.inchesField.setText("7");
        dialog.submitButton.performClick();
        assertEquals(170.2f, result[1], 0.001f);
    }

    @Test
    public void gaugeMarkerFollowsTheMeasuredWidth() {
        CalfMachineHighView gauge = new CalfMachineHighView(activity, null);
        // The BMI is set before the view is measured, so indicatorX must be recomputed once the
        // size is known. Later setBMIValue calls move it without measuring again.
        gauge.setBMIValue(20f);
        gauge.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        // 1.5 / 25 * 1000 + 0.14 * 1000 + 25
        assertEquals(225f, gauge.indicatorX, 0.01f);
        gauge.setBMIValue(33f);
        assertEquals(738.75f, gauge.indicatorX, 0.01f); // 705 at 32, plus 1/8 of the 270 px last band
        gauge.setBMIValue(45f);
        assertEquals(975f, gauge.indicatorX, 0.01f); // clamped to 40
    }
}
