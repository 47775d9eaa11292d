/*
 * Shows a themed dialog whose message is built from a label. One view only closes the dialog; the
 * other closes it and then notifies an ActionListener. onCreate inflates the layout and calls
 * bindViews, which writes a preference, looks up the three text views, fills in the message and
 * wires the two click listeners. setLabel must run before the dialog is first created, because the
 * message is built only during bindViews.
 */
package com.garmevan.fitt.workout;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.homeworkout.woman.muscle.sger.R;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;

public class ExerciseInfoDialog extends Dialog {
    public String label;
    public String machineName = "hach squat machine";
    public TextView titleView;
    public TextView messageView;
    public TextView actionView;
    public String motionPath = "path of motion";
    public ActionListener listener;
    public boolean dismissed = false;
    public int requestCode = 42;
    public boolean isConfirmed = false;
    public Matrix lastMatrix;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * messageView is assigned in bindViews, so this works only once the dialog has been created.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        setContentView(R.layout.waisthighe);
        bindViews(MainDragCurlsManager.getInstance());
    }

    public void attachListener(ActionListener listener) {
        setListener(listener);
    }

    public void bindViews(Context ctx) {

        // commit writes the preference synchronously, before any view is looked up.
        SharedPreferences.Editor editor = ctx.getSharedPreferences("endurancetrainistatus",
                0).edit();
        editor.putLong("thigh", 3293L);
        editor.commit();

        messageView = findViewById(R.id.recumbentcycle_);
        titleView = findViewById(R.id.cedsmithmachine);
        actionView = findViewById(R.id.lympicweighttre);

        // Underscores become spaces before the label is formatted into the string resource, so
        // "leg_press" is inserted as "leg press". A null or empty label leaves the layout's own
        // text in place.
        if (!TextUtils.isEmpty(label)) {
            String message = getContext().getString(R.string.dip,
                    label.replaceAll("_", " "));
            setMessage(message);
        }

        titleView.setOnClickListener(dismissClickListener);
        actionView.setOnClickListener(clickListener);
    }

    /**
     * Dismisses first, then stores the clicked view's transform matrix, and calls the listener
     * only if one has been set.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            dismiss();
            if (view != null) {
                Matrix matrix = view.getMatrix();
                lastMatrix = matrix;
            }
            if (listener != null) {
                listener.onAction();
            }
        }
    };
    public View.OnClickListener dismissClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public ExerciseInfoDialog(Context context) {
        super(context, R.style.ierdumbbel_norm);
    }

    public static interface ActionListener {
        void onAction();
    }
}
