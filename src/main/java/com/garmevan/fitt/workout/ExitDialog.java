/*
 * Builds a two-button AlertDialog whose strings come from the activity. The cancel button has a
 * null listener, so pressing it only dismisses the dialog.
 */
package com.garmevan.fitt.workout;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.homeworkout.woman.muscle.sger.R;

/**
 * Asks whether to leave the app; confirming calls the exit listener.
 */
public class ExitDialog extends AlertDialog {

    public interface ExitListener {
        void onExit();
    }

    public ExitListener exitListener;

    public ExitDialog(Activity activity) {
        super(activity);
        setMessage(activity.getString(R.string.exit_dialog_message));
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.exit_dialog_cancel), (OnClickListener) null);
        setButton(BUTTON_POSITIVE, activity.getString(R.string.exit_dialog_confirm), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Called directly, so setExitListener must have been called before the user can
                // confirm.
                exitListener.onExit();
            }
        });
    }

    public void setExitListener(ExitListener exitListener) {
        this.exitListener = exitListener;
    }
}
