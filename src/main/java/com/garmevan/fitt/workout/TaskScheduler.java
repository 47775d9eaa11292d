/*
 * Sets a one-shot RTC alarm that broadcasts to SteppereReceiver after intervalMs. The interval
 * travels with the broadcast so the receiver can set the next alarm. Every call uses request code
 * 0 with FLAG_UPDATE_CURRENT, so scheduling the same action again replaces the pending alarm.
 * cancel only removes the PendingIntent built last.
 */
package com.garmevan.fitt.workout;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import high.withoutstoppingpreviousmovement.prosmithmachine.listener.SteppereReceiver;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;

/**
 * Arms the alarm that sends an action, with its "interval" extra, to SteppereReceiver, which
 * re-arms it every interval.
 */
public class TaskScheduler {
    public static final TaskScheduler INSTANCE = new TaskScheduler();
    public PendingIntent pendingIntent;

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return MainDragCurlsManager.getInstance();
    }

    public AlarmManager getAlarmManager() {
        return (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
    }

    public PendingIntent getPendingIntent(Intent intent) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android 6.0 the PendingIntent is made immutable; Android 12 and later require
            // every PendingIntent to state its mutability.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        pendingIntent = PendingIntent.getBroadcast(getContext(), 0, intent, flags);
        return pendingIntent;
    }

    public void schedule(String action, long intervalMs) {
        Intent intent = new Intent(action);
        intent.setClass(getContext(), SteppereReceiver.class);
        intent.putExtra("interval", intervalMs);
        // RTC does not wake a sleeping device. From Android 4.4, set() may also deliver the alarm
        // later than asked.
        getAlarmManager().set(AlarmManager.RTC, System.currentTimeMillis() + intervalMs, getPendingIntent(intent));
    }

    public void cancel() {
        if (pendingIntent != null) {
            getAlarmManager().cancel(pendingIntent);
            // Cleared, so a second cancel does nothing.
            pendingIntent = null;
        }
    }
}
