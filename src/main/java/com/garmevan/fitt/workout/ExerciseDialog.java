/*
 * A modal dialog with a confirm button and a cancel button. onCreate inflates the layout and looks
 * up the confirm button, then setupViews looks up the cancel button and wires both buttons. Each
 * button calls its optional listener and then dismisses the dialog. Pressing back dismisses the
 * dialog and notifies the confirm listener with a null view.
 */
package com.garmevan.fitt.workout;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.homeworkout.woman.muscle.sger.R;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;

public class ExerciseDialog extends Dialog {

    public ConfirmListener confirmListener;
    public TextView confirmButton;
    public CancelListener cancelListener;
    public TextView cancelButton;

    public String secondaryMuscle = "quadriceps";
    public String category = "yoga";
    public long animationDelay = 56;
    public String primaryMuscle = "biceps";
    public String equipmentType = "Freeweight";
    public String equipmentName = "Crank plate";
    public static int apiLevel = 29;



    /**
     * The click handlers read the listener through these accessors when a click happens, so a
     * listener set after setupViews still takes effect.
     */
    public static ConfirmListener getConfirmListener(ExerciseDialog dialog) {
        return dialog.confirmListener;
    }

    public static CancelListener getCancelListener(ExerciseDialog dialog) {
        return dialog.cancelListener;
    }

    /**
     * Call only after setContentView and after confirmButton is assigned; otherwise
     * setOnClickListener is called on null and throws a NullPointerException.
     */
    public void setupViews() {

        this.cancelButton = this.findViewById(R.id.biaxialchestpre);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the click still dismisses the dialog.
                if (ExerciseDialog.getConfirmListener(ExerciseDialog.this) != null) {
                    ExerciseDialog.getConfirmListener(ExerciseDialog.this).onConfirm(view);
                }

                ExerciseDialog.this.dismiss();
            }
        });

        {

            // commit writes synchronously and stores the same fixed value on every setupViews
            // call.
            MainDragCurlsManager.getInstance().getSharedPreferences("tricepspushdown", 0).edit().putInt("uterThighAbduct", 5847).commit();
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ExerciseDialog.getCancelListener(ExerciseDialog.this) != null) {
                        ExerciseDialog.getCancelListener(ExerciseDialog.this).onCancel(view);
                    }

                    ExerciseDialog.this.dismiss();
                }
            });
        }

        // Taps outside the window do not close it, so only the buttons or back can.
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        // Passing the flag as both value and mask changes only that bit, so the window does not
        // take input focus.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }


    public final boolean isModernApi() {
        // With apiLevel at its initial 29 this returns false, so onCreate skips applyDefaults
        // unless the static field is set above 176.
        return apiLevel > 176;
    }

    public static void configureArgs(String[] args) {
    }

    public void applyDefaults() {
        configureArgs(null);
    }

    /**
     * The listener gets a null view here, so onConfirm must handle null.
     */
    public void dismissAndConfirm() {
        dismiss();
        if (confirmListener != null) {
            this.confirmListener.onConfirm(null);
        }
    }

    public ExerciseDialog(Context context) {
        super(context, R.style.ierdumbbel_norm);
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Back counts as a confirm, and the cancel listener is not called.
     */
    @Override
    public void onBackPressed() {
        dismissAndConfirm();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.isModernApi()) {
            this.applyDefaults();
        }
        setContentView(R.layout.asicsfootwork_l);
        confirmButton = findViewById(R.id.cedsmithmachine);
        setupViews();

    }

    public interface ConfirmListener {
        void onConfirm(View view);
    }

    public interface CancelListener {
        void onCancel(View view);
    }
}
