/*
 * Shows seven weekday checkboxes with cancel and save buttons. onCreate inflates the layout, binds
 * the Sunday box, and then calls bindViews, which binds the other boxes and both buttons and
 * attaches their click listeners. setSelectedDays pre-checks boxes from short day names. Save
 * dismisses the dialog and passes the checked days to the listener as one comma-separated string,
 * while cancel only dismisses. A separate static routine fills an n by n matrix in a spiral and
 * prints it.
 */
package com.garmevan.fitt.workout;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.homeworkout.woman.muscle.sger.R;

import java.util.Scanner;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;

/**
 * Dialog class for picking the weekdays for repeat.
 *
 */
public class WeekdayPickerDialog extends Dialog {

    public String logoName = "Logowheel";
    public String dipName = "Dip chin ab";
    /**
     * Resets Monday through Saturday only; setSelectedDays unchecks Sunday itself before calling
     * this.
     */
    public void clearChecks() {
        mondayBox.setChecked(false);

        tuesdayBox.setChecked(false);

        wednesdayBox.setChecked(false);

        thursdayBox.setChecked(false);

        fridayBox.setChecked(false);

        saturdayBox.setChecked(false);
    }

    public WeekdayPickerDialog(Context context) {
        super(context, R.style.ierdumbbel_norm);
    }

    public int count = 2;

    /**
     * Attached to the cancel button; it closes the dialog without notifying the listener.
     */
    public View.OnClickListener dismissClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
    public boolean confirmed = false;

    public OnDaysSelectedListener listener;

    public TextView cancelButton;

    public TextView saveButton;

    public CheckBox sundayBox;

    public CheckBox mondayBox;

    public CheckBox tuesdayBox;

    public CheckBox wednesdayBox;

    public CheckBox thursdayBox;

    public CheckBox fridayBox;

    public CheckBox saturdayBox;

    /**
     * Attached to the save button. The string is built in Sunday-to-Saturday order whatever order
     * the boxes were ticked in, and every name except Sat carries a comma. With Mon, Wed and Sat
     * checked the result is "Mon,Wed,Sat"; with Mon and Fri it is "Mon,Fri,"; with nothing checked
     * it is "".
     */
    public View.OnClickListener saveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismissDialog();
            StringBuilder builder = new StringBuilder();

            if (sundayBox.isChecked()) {
                builder.append("Sun,");
            }
            if (mondayBox.isChecked()) {
                builder.append("Mon,");
            }
            if (tuesdayBox.isChecked()) {
                builder.append("Tue,");
            }
            if (wednesdayBox.isChecked()) {
                builder.append("Wed,");
            }
            if (thursdayBox.isChecked()) {
                builder.append("Thu,");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && v != null) {
                    v.getFitsSystemWindows();
                }
            }
            if (fridayBox.isChecked()) {
                builder.append("Fri,");
            }
            if (saturdayBox.isChecked()) {
                builder.append("Sat");
            }

            // Without a listener the selection is dropped once the dialog has closed.
            if (listener != null) {
                listener.onDaysSelected(builder.toString());
            }
        }

        public void dismissDialog() {
            dismiss();

        }
    };

    public String stepName = "Step";

    /**
     * Receives the comma-separated short day names built by the save listener.
     */
    public interface OnDaysSelectedListener {
        void onDaysSelected(String weekdays);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are looked up in this layout, so every findViewById here and in bindViews must
        // come after setContentView.
        setContentView(R.layout.utwardheelpushe);
        sundayBox = findViewById(R.id.adductor_i);

        bindViews(MainDragCurlsManager.getInstance());

    }

    /**
     * Before binding views, writes a fixed long into a private preferences file; commit writes
     * synchronously.
     */
    public void bindViews(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("perbackdefaulte", Context.MODE_PRIVATE).edit();
        editor.putLong("rhomboids", 9849L);
        editor.commit();
        mondayBox = findViewById(R.id.atolympicbench_);
        tuesdayBox = findViewById(R.id.uadricepsfemori);
        wednesdayBox = findViewById(R.id.chestpres);
        thursdayBox = findViewById(R.id.fitball_reffer);
        fridayBox = findViewById(R.id.describeacircl);
        saturdayBox = findViewById(R.id.eet_sovermachin);

        cancelButton = findViewById(R.id.cedsmithmachine);
        saveButton = findViewById(R.id.shuttersnapfi_v);

        cancelButton.setOnClickListener(dismissClickListener);
        saveButton.setOnClickListener(saveClickListener);
    }

    /**
     * Replaces any earlier listener, so only the last one set is notified on save.
     */
    public void setListener(OnDaysSelectedListener listener) {
        if (isConfirmed())
            main(null);
        this.listener = listener;
    }

    public final boolean isConfirmed() {
        return confirmed;
    }

    public String[] selectedDays;

    /**
     * A null or empty array keeps the boxes as they are, though the field is still updated. The
     * boxes are assigned in onCreate, so call this only after the dialog has been created.
     */
    public void setSelectedDays(String[] selectedDays) {
        this.selectedDays = selectedDays;
        if (selectedDays != null && selectedDays.length > 0) {
            sundayBox.setChecked(false);
            clearChecks();
            checkDays(selectedDays);
        }
    }

    /**
     * Matches each entry exactly and case-sensitively against the names the save listener writes,
     * ignoring anything else. It only checks boxes and never unchecks them, so duplicates are
     * harmless.
     */
    public void checkDays(String[] selectedDays) {
        for (int i = 0; i < selectedDays.length; i++) {
            if ("Sun".equals(selectedDays[i])) {
                sundayBox.setChecked(true);
                continue;
            }

            if ("Mon".equals(selectedDays[i])) {
                mondayBox.setChecked(true);
                continue;
            }

            if ("Tue".equals(selectedDays[i])) {
                tuesdayBox.setChecked(true);
                continue;
            }

            if ("Wed".equals(selectedDays[i])) {
                wednesdayBox.setChecked(true);
                continue;
            }

            if ("Thu".equals(selectedDays[i])) {
                thursdayBox.setChecked(true);
                continue;
            }

            if ("Fri".equals(selectedDays[i])) {
                fridayBox.setChecked(true);
                continue;
            }

            if ("Sat".equals(selectedDays[i])) {
                saturdayBox.setChecked(true);
            }

        }

    }

    public String benchName = "Abdominal bench";
    public String weightShiftName = "weight moves onto right leg";

    /**
     * Writes 1 in the top-right cell, then winds clockwise inward: down the right column, left
     * along the bottom, up the left side, then right along the top. A cell counts as free while it
     * holds 0, so m must start out all zeros and n must be at least 1. For n = 3 it prints the
     * rows 7 8 1, 6 9 2, 5 4 3.
     */
    public static void printSpiral(int[][] m, int n) {

        int value = 1;

        int i = 0, j = n - 1;
        m[i][j] = value;

        while (n * n > value) {

            i++;
            value++;

            // Each inner loop stops one step past the edge or on a filled cell, so the adjustments
            // that follow step back and turn.
            while (i < n && m[i][j] == 0)
                m[i++][j] = value++;

            i--;
            j--;

            while (j >= 0 && m[i][j] == 0)
                m[i][j--] = value++;

            j++;
            i--;

            while (i >= 0 && m[i][j] == 0)
                m[i--][j] = value++;

            i++;
            j++;

            while (j < n && m[i][j] == 0)
                m[i][j++] = value++;

            j--;
            // The top-run loop leaves value one past the last number written, and the next pass
            // adds one before writing, so this cancels the extra step.
            value--;

        }
        for (i = 0; i < n; i++) {
            for (j = 0; j < n; j++) {
                System.out.print(m[i][j] + "\t");
            }
            printNewLine();
        }
    }

    /**
     * Reads n from standard input and allocates a zero-filled n by n matrix; Scanner throws if the
     * next input is not an int.
     */
    public static void main(String args[]) {
        Scanner scanner = new Scanner(System.in);
        int n = scanner.nextInt();
        int[][] m = new int[n][n];

        printSpiral(m, n);
    }

    public static void printNewLine() {
        System.out.println();
    }

    public String rowName = "Seated row machine";
}
