/*
 * Shows a wheel of rest times from 10 to 180 and, on confirm, stores the chosen one and hands it
 * to a listener. onCreate calls setupViews, which fills values, preselects the stored time and
 * wires the two listeners. Turning the wheel maps the shown item back to its position in values
 * and keeps it in selectedIndex; the confirm click reads the entry at that position, saves it
 * under tag_rest_time in AppPrefs and calls onValueSelected. The static accessors give the
 * anonymous listeners access to the dialog's fields.
 */
package com.garmevan.fitt.workout;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.homeworkout.woman.muscle.sger.R;

import java.util.ArrayList;
import java.util.List;

import nice.stretchcorner.squat.listener.FlatBenchjView;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;

public class WheelPickerDialog extends Dialog {

    /**
     * Sums the triangular numbers 1 through 100 and prints 171700; onCreate runs it only when
     * debugMode is true.
     */
    public static void runSumDemo(String[] args) {
        int sum = 0;
        for (int i = 1; i <= 100; i++) {
            sum += ((i * (i + 1)) / 2);
        }
        System.out.println(sum);
    }

    public PlansPickerDialog.ValueListener listener;
    public FlatBenchjView wheelView;
    public TextView confirmView;
    public String slopeExercis = "Chest mid-row";
    public String backHyperextensionLabel = "back hyperextension";
    public FlatBenchjView.OnWheelViewListener wheelChangeListener = new FlatBenchjView.OnWheelViewListener() {
        @Override
        public void onSelected(int index, String item) {
            // An item not found in values maps to index 0, the 10-second entry.
            WheelPickerDialog.setSelectedIndexStatic(WheelPickerDialog.this, findIndex(WheelPickerDialog.this, item));
        }
    };
    public String quadricepLabel = "Quadricep";
    public boolean debugMode = false;
    public int selectedIndex;
    public List<String> values = new ArrayList<>();
    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        public void saveRestTime(int restTime) {
            AppPrefs.getInstance().putInt("tag_rest_time", restTime);
        }

        @Override
        public void onClick(View view) {
            // dismiss current dialog
            WheelPickerDialog.this.dismiss();
            // parse the value at the selected index
            int restTime = Integer.parseInt((String) WheelPickerDialog.getValues(WheelPickerDialog.this).get(WheelPickerDialog.getSelectedIndex(WheelPickerDialog.this)));

            if (view != null) {
                WheelPickerDialog.setSelectedValue(WheelPickerDialog.this, view.getScrollBarStyle());
            }

            this.saveRestTime(restTime);

            if (view != null) {
                view.getTranslationY();
            }

            // The listener is optional; without one the value is still saved.
            if (WheelPickerDialog.getListener(WheelPickerDialog.this) != null) {
                WheelPickerDialog.getListener(WheelPickerDialog.this).onValueSelected(restTime);
            }

        }
    };
    public WheelPickerDialog(Context context) {
        super(context, R.style.ierdumbbel_norm);
    }

    public static int getSelectedIndex(WheelPickerDialog dialog) {
        return dialog.selectedIndex;
    }

    public static int setSelectedIndexStatic(WheelPickerDialog dialog, int index) {
        dialog.selectedIndex = index;
        return index;
    }

    public static int findIndex(WheelPickerDialog dialog, String value) {
        return dialog.indexOfValue(value);
    }

    public static List getValues(WheelPickerDialog dialog) {
        return dialog.values;
    }

    public static int setSelectedValue(WheelPickerDialog dialog, int value) {
        dialog.selectedValue = value;
        return value;
    }

    public static PlansPickerDialog.ValueListener getListener(WheelPickerDialog dialog) {
        return dialog.listener;
    }
    public int selectedValue;

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void addValue(int value) {
        this.values.add(String.valueOf(value));
    }

    public final int indexOfValue(String value) {
        int index = 0;

        for (int size = this.values.size(); index < size; ++index) {
            if (this.values.get(index).equals(value)) {
                return index;
            }
        }

        // A missing value yields 0 rather than a negative index, so callers get the first
        // position.
        return 0;
    }

    public final boolean isDebugMode() {
        return this.debugMode;
    }

    public void setupViews() {
        // Falls back to 20 when no rest time has been stored.
        int restTime = AppPrefs.getInstance().getInt("tag_rest_time", 20);

        // index tracks the position that i is about to take, so value i sits at i - 10 and a
        // stored 20 selects index 10. A stored time outside 10 to 180 leaves selectedIndex at its
        // previous value, 0 on a new dialog.
        for (int i = 10, index = 0; i < 181; i++, index++) {
            if (i == restTime) {
                setSelectedIndex(index);
            }
            addValue(i);
        }

        setContentView(R.layout.own_utilitybenc);
        wheelView = findViewById(R.id.ontorightleg_ol_view);
        confirmView = findViewById(R.id.shuttersnapfi_v);
        SharedPreferences.Editor editor = MainDragCurlsManager.getInstance().getSharedPreferences("tricep", Context.MODE_PRIVATE).edit();
        editor.putInt("uxiliaryExercis", restTime);
        // commit writes the preference synchronously, before the wheel is set up.
        editor.commit();

        wheelView.setOffset(1);
        wheelView.setItems(values);
        wheelView.setSeletion(selectedIndex);
        wheelView.setOnWheelViewListener(wheelChangeListener);
        confirmView.setOnClickListener(confirmClickListener);
    }

    public void setListener(PlansPickerDialog.ValueListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // For debugging purpose
        if (isDebugMode()) {
            runSumDemo(null);
        }
        setupViews();
    }
}
