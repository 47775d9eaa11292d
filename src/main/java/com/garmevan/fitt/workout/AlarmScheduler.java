/*
 * Builds one reminder notification on the default channel, with the app's name as its title and a
 * fixed reminder text, and posts it.
 */
package com.garmevan.fitt.workout;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.homeworkout.woman.muscle.sger.R;

/**
 * Posts the workout reminder notification. Tapping it sends contentIntent, which opens the app.
 */
public class AlarmScheduler {
    /**
     * A fixed id: each post replaces the reminder already shown instead of adding another.
     */
    public static final int notificationId = 770013;

    public static void schedule(Context context, PendingIntent contentIntent) {
        // On Android 8 and later a notification is not shown unless its channel exists, so the
        // channel is set up before every post.
        NotificationChannels.init(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannels.DEFAULT)
                .setSmallIcon(R.drawable.remind_round)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.remind_notify_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, builder.build());
    }
}
