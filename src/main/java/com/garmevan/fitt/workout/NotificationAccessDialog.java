/*
 * Builds and shows a new AlertDialog on each show call. The Activity is kept for building the
 * dialog, and the answer goes to the Callback, which must be set before show is called.
 */
package com.garmevan.fitt.workout;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.homeworkout.woman.muscle.sger.R;

/**
 * Explains why notification access is asked for; confirm or cancel goes to the Callback.
 */
public class NotificationAccessDialog {
    public final Activity activity;
    public Callback callback;

    public NotificationAccessDialog(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void show() {
        // The dialog is not cancelable, so back and outside taps do not close it. It ends only
        // through a button, and AlertDialog dismisses it after that button's listener runs.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.notification_access_title)
                .setMessage(R.string.notification_access_message)
                .setCancelable(false)
                .setPositiveButton(R.string.notification_access_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // callback is used without a check, so setCallback must come before show.
                        callback.onConfirm();
                    }
                })
                .setNegativeButton(R.string.notification_access_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.cancel();
                    }
                })
                .show();
    }

    public interface Callback {
        void cancel();

        void onConfirm();
    }
}
