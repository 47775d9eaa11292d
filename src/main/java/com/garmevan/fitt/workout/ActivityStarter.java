/*
 * Static helpers that build intents and launch them: app classes, services, the app's settings
 * page, a share chooser, a viewed URI and a PendingIntent for notifications. Activity launches go
 * through startIntent, which adapts the flags to the kind of context.
 */
package com.garmevan.fitt.workout;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.homeworkout.woman.muscle.sger.R;

/**
 * Starts the app's screens and services and the system screens it opens.
 */
public class ActivityStarter {

    public static void startIntent(Context context, Intent intent) {
        // Starting an activity from a context that is not an activity, such as the application or
        // a service, requires FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startClass(Context context, Class<?> cls) {
        startIntent(context, new Intent(context, cls));
    }

    public static void startService(Context context, Class<?> cls) {
        context.startService(new Intent(context, cls));
    }

    /**
     * Opens this app's page in the system settings, where denied permissions can be granted.
     */
    public static void startAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * Shares a text naming the app through the system chooser.
     */
    public static void openShare(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name));
        startIntent(context, Intent.createChooser(intent, null));
    }

    public static void openLink(Context context, String uri) {
        // Uri.parse does not validate; if no installed app handles the URI, startActivity throws
        // ActivityNotFoundException.
        startIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    public static PendingIntent createPendingIntent(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // A new task is needed because the intent is sent from a notification, outside any task of
        // the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notify", "notify");
        // FLAG_UPDATE_CURRENT reuses a pending intent with the same request code 0 and an equal
        // intent, replacing its extras. From API 23 FLAG_IMMUTABLE is added as well; recent
        // Android versions require mutability to be stated.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getActivity(context, 0, intent, flags);
    }
}
