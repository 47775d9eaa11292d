package com.garmevan.fitt.workout;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.homeworkout.woman.muscle.sger.R;

/**
 * Posts the workout reminder notification. Tapping it sends contentIntent, which opens the app.
 */
public class AlarmScheduler {
    public static final String channelId = "reminder";
    public static final int notificationId = 770013;

    public static void schedule(Context context, PendingIntent contentIntent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getString(R.string.remind_title), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.remind_round)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.remind_notify_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(notificationId, builder.build());
    }
}
