/*
 * Builds the course picker in code rather than from a layout, with one TextView row per Task that
 * StepCounter returns, stacked in a vertical LinearLayout. A tap dismisses the dialog and then
 * hands the row's list index to the listener set through setOnSelectedListener.
 */
package com.garmevan.fitt.workout;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeworkout.woman.muscle.sger.R;

import java.util.List;

import nice.stretchcorner.squat.listener.traightenRightLView;

/**
 * Lists the four courses. Tapping one closes the dialog and reports its index (the order of
 * StepCounter) through onIndexCleared, which starts that course and makes it the goal.
 */
public class ExerciseSelectDialog extends Dialog {
    public traightenRightLView.SaveListener listener;

    public ExerciseSelectDialog(Context context) {
        super(context, R.style.ierdumbbel_norm);
    }

    public void setOnSelectedListener(traightenRightLView.SaveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        List<Task> courses = new StepCounter(getContext()).getSteps();
        for (int i = 0; i < courses.size(); i++) {
            // Copied into a final local so the anonymous click listener captures this row's index
            // rather than the loop variable.
            final int index = i;
            TextView row = new TextView(getContext());
            row.setText(courses.get(i).getNameRes());
            // setTextSize(float) takes scaled pixels, while setPadding takes raw pixels.
            row.setTextSize(18);
            row.setPadding(48, 32, 48, 32);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // With no listener set, a tap only closes the dialog.
                    if (listener != null) {
                        listener.onIndexCleared(index);
                    }
                }
            });
            list.addView(row);
        }
        setContentView(list);
    }
}
