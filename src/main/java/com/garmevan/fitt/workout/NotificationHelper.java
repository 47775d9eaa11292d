package com.garmevan.fitt.workout;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public final class NotificationHelper {
    public static final Object lock = new Object();
    public static Set<String> packageNames = new HashSet<>();
    public static final Object setLock = new Object();

    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Gets a new instance of the {@link NotificationHelper}.
     * @param context the {@link Context}.
     * @return a new instance of the {@link NotificationHelper}.
     */
    public static NotificationHelper from(Context context) {
        return new NotificationHelper(context);
    }

    /**
     * Checks whether notifications for the app are enabled or not.
     * @return Whether notifications are enabled for the app.
     */
    public boolean notificationsEnabled() {
        // Android 7.0 and over can check the notification status using the improved API.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return notificationManager.areNotificationsEnabled();
        }
        // From KitKat up to Nougat, checkOpNoThrow and OP_POST_NOTIFICATION are reached by
        // reflection because they are not public API. The field is static, so the argument passed
        // to get is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            String packageName = context.getApplicationContext().getPackageName();
            int uid = applicationInfo.uid;

            try {
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                int value = (int) opPostNotificationValue.get(Integer.class);
                return ((int) checkOpNoThrowMethod.invoke(appOpsManager, value, uid, packageName) == AppOpsManager.MODE_ALLOWED);
            } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException
                    | InvocationTargetException | IllegalAccessException | RuntimeException ignore) {
            }
        }

        // Reports notifications as enabled when reflection fails or the platform is older than
        // KitKat.
        return true;
    }

}
