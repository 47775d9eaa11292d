/*
 * Registers one notification channel named after the app.
 */
package com.garmevan.fitt.workout;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.homeworkout.woman.muscle.sger.R;

/**
 * Creates the app's notification channel (API 26 and up).
 */
public class NotificationChannels {
    public static final String DEFAULT = "default";

    public static void init(Context context) {
        // NotificationChannel exists only from API 26; earlier versions need no channel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists changes nothing but its name and description,
        // so init can run at every start.
        manager.createNotificationChannel(new NotificationChannel(DEFAULT,
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
    }
}
