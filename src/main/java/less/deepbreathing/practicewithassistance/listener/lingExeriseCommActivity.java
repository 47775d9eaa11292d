/*
 * Works as a start-up screen that runs permission and notification-access steps, then opens
 * SubMilitaryPresActivity through AdLauncher and finishes. On API 23 and up, initView asks
 * PermissionHelper for three permissions. A grant leads to a check of the notification-listener
 * setting; when access is missing, a NotificationAccessDialog either schedules the launch (cancel)
 * or opens the listener settings, whose return also schedules it. Every path that proceeds
 * schedules a fresh LaunchTask on the shared Timer three seconds ahead, and onDestroy cancels both
 * the task and the timer.
 */
package less.deepbreathing.practicewithassistance.listener;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Window;
import android.view.WindowManager;

import com.garmevan.fitt.workout.ActivityStarter;
import com.garmevan.fitt.workout.AdLauncher;
import com.garmevan.fitt.workout.Analytics;
import com.garmevan.fitt.workout.BaseActivity;
import com.garmevan.fitt.workout.Logger;
import com.garmevan.fitt.workout.NotificationAccessDialog;
import com.garmevan.fitt.workout.NotificationChannels;
import com.garmevan.fitt.workout.PermissionHelper;
import com.homeworkout.woman.muscle.sger.R;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;
import relative.triceps.romanchairbackhyperextension.SubMilitaryPresActivity;

public class lingExeriseCommActivity extends BaseActivity {
    /**
     * Static state for permute: the flag checked in onResume, the positions being filled, a marker
     * array where -1 means a slot is free, and the highest slot number tried.
     */
    public static boolean permutationEnabled;
    public static int[] permutation;
    public static int[] slots;
    public static int slotCount;
    public static final String className = lingExeriseCommActivity.class.getName();
    public Intent categoryIntent;
    public String intentType;
    public PermissionHelper permissionHelper;
    /**
     * The LaunchTask most recently scheduled. A new one is created each time because a TimerTask
     * can be scheduled only once.
     */
    public LaunchTask pendingTask;
    public float upperBackValue;
    /**
     * Assigned only in initView on API 23 and up, after the permission request is made, so it can
     * still be null in the callbacks; every use checks for null.
     */
    public Intent launchIntent;
    public PermissionHelper.Callback permissionCallback = new PermissionHelper.Callback() {
        @Override
        public void onPermissionDenied() {
            Logger.debug(lingExeriseCommActivity.getTag(), "onPermissionDenied...");
            finish();
        }

        @Override
        public void onPermissionDeniedBySystem() {
            Logger.debug(lingExeriseCommActivity.getTag(), "onPermissionDeniedBySystem...");
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            startAppSettings();
        }

        @Override
        public void onIndividualPermissionGranted(String[] grantedPermission) {
            Logger.debug(getTag(), "onIndividualPermissionGranted() called with: "
                    + "grantedPermission = [" + TextUtils.join(",",
                    grantedPermission) + "]");
        }

        @Override
        public void onPermissionGranted() {
            handleGranted();
        }

        // When this app is not listed as a notification listener, shows the access dialog and
        // returns without scheduling; the dialog's cancel or onActivityResult schedules the launch
        // later. Otherwise the launch is scheduled three seconds ahead.
        public void handleGranted() {
            if (!isNotificationListenerEnabled(lingExeriseCommActivity.this)) {
                reportPopupShown();
                NotificationAccessDialog notificationDialog = new NotificationAccessDialog(lingExeriseCommActivity.this);
                notificationDialog.setCallback(getNotificationCallback(lingExeriseCommActivity.this));
                if (getLaunchIntent(lingExeriseCommActivity.this) != null) {
                    upperBackValue = getLaunchIntent(lingExeriseCommActivity.this).getFloatExtra("upperback", -4.6702436E7f);
                }
                notificationDialog.show();
                if (getLaunchIntent(lingExeriseCommActivity.this) != null) {
                    categoryIntent = getLaunchIntent(lingExeriseCommActivity.this).addCategory(Intent.CATEGORY_DEFAULT);
                }
                return;
            }
            pendingTask = new LaunchTask();
            timer.schedule(pendingTask, DateUtils.SECOND_IN_MILLIS * 3);
            if (getLaunchIntent(lingExeriseCommActivity.this) != null) {
                getLaunchIntent(lingExeriseCommActivity.this).putExtra("elvanor_", 7);
            }
        }

        public void startAppSettings() {
            ActivityStarter.startAppSettings(lingExeriseCommActivity.this);
        }

        public void reportPopupShown() {
            Analytics.logEvent(lingExeriseCommActivity.this, "permission_notification_popup", "", "");
        }
    };

    public NotificationAccessDialog.Callback notificationCallback = new
            NotificationAccessDialog.Callback() {

                @Override
                public void cancel() {
                    Analytics.logEvent(lingExeriseCommActivity.this, "permission_notification_failed", "", "");
                    pendingTask = new LaunchTask();
                    scheduleLaunchTask();
                }

                // Uses the pendingTask just created in cancel; a task that was already scheduled
                // would make Timer.schedule throw.
                public void scheduleLaunchTask() {
                    timer.schedule(pendingTask, DateUtils.SECOND_IN_MILLIS * 3);
                }

                @Override
                public void onConfirm() {
                    openNotificationSettings();
                }

                // Opens the notification-listener settings for a result with request code 1001,
                // the code onActivityResult checks. Below API 22, a literal action string is used
                // in place of the constant.
                public void openNotificationSettings() {
                    Intent settingsIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        settingsIntent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                    } else {
                        settingsIntent = new Intent(
                                "ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    }
                    startActivityForResult(settingsIntent, 1001);
                }
            };
    public String inclineName = "Incline Olympic bench";
    public String practiceMode = "single movement practice";
    public long timeoutMs = 67;
    public String recumbentName = "Recumbent cycle";
    /**
     * Shared by every scheduling path and cancelled in onDestroy; a cancelled Timer accepts no new
     * tasks.
     */
    public Timer timer = new Timer();
    public int presetCount = 27;
    public String counterBalanceName = "Counter-balanced smith machine";
    public int extraValue = 53;

    public static LaunchTask getPendingTask(lingExeriseCommActivity activity) {
        return activity.pendingTask;
    }

    public static LaunchTask setPendingTask(lingExeriseCommActivity activity, LaunchTask task) {
        activity.pendingTask = task;
        return task;
    }

    public static Timer getTimer(lingExeriseCommActivity activity) {
        return activity.timer;
    }

    public static void launchFrom(lingExeriseCommActivity activity) {
        activity.launchSubActivity();
    }

    public static void printPermutation() {
        System.out.println(Arrays.toString(permutation));
    }

    // Fills positions from index up to 10 with every arrangement of the free slots.
    public static void permute(int index) {
        // Each call tries every slot from 0 to slotCount still marked -1. It marks the slot 1,
        // records it at permutation[index] and recurses, then restores -1 so sibling branches see
        // the slot free. With slotCount 1, both slots free and index 8, it prints positions 8 and
        // 9 as 0,1 and then as 1,0. permutation needs at least 10 entries, and slots needs at
        // least slotCount + 1.
        if (index == 10) {
            printPermutation();
            return;
        }
        for (int slot = 0; slot < slotCount + 1; slot++) {
            int[] slots = lingExeriseCommActivity.slots;
            if (slots[slot] == -1) {
                slots[slot] = 1;
                place(index, slot);
                permute(1 + index);
                lingExeriseCommActivity.slots[slot] = -1;
            }
        }
    }

    public static boolean isNotificationListenerEnabled(Context context) {
        // Reads the secure setting that lists enabled notification-listener components and checks
        // whether it contains this package name as a substring; a null or empty setting gives
        // false.
        String pkgName = context.getPackageName();

        final String flat = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            return flat.contains(pkgName);
        }
        return false;
    }

    public static void place(int index, int slot) {
        permutation[index] = slot;
    }

    public static String getTag() {
        return className;
    }

    public static Intent getLaunchIntent(lingExeriseCommActivity activity) {
        return activity.launchIntent;
    }

    public static NotificationAccessDialog.Callback getNotificationCallback(lingExeriseCommActivity activity) {
        return activity.notificationCallback;
    }

    public static float setUpperBackValue(lingExeriseCommActivity activity, float value) {
        activity.upperBackValue = value;
        return value;
    }

    public static Intent setCategoryIntent(lingExeriseCommActivity activity, Intent intent) {
        activity.categoryIntent = intent;
        return intent;
    }

    public final boolean isPermutationEnabled() {
        return permutationEnabled;
    }

    /**
     * permissionHelper is created only on API 23 and up, hence the null check.
     */
    public void forwardPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper helper = this.permissionHelper;
        if (helper != null) {
            helper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void handleNotifyExtra(String notify) {
        // Reports an event only for a non-empty "notify" extra; both null and "" are skipped.
        if (!TextUtils.isEmpty(notify)) {
            reportEvent("content_770014", "770014");
        }
    }

    /**
     * Runs from onDestroy only when a task was still pending. commit writes the preference
     * synchronously before the task reference is cleared.
     */
    public void resetPrefs() {
        SharedPreferences.Editor editor = MainDragCurlsManager.getInstance()
                .getSharedPreferences("legcurlmachinecmaker", Context.MODE_PRIVATE)
                .edit();
        editor.putString("chestMidrow", "adaptiveTrainin");
        editor.commit();
        pendingTask = null;
    }

    /**
     * Called from LaunchTask.run, so it runs on the Timer's background thread rather than the main
     * thread. Finishing after the launch removes this screen from the back stack.
     */
    public final void launchSubActivity() {
        AdLauncher.launchIfReady(this, new Intent(this, SubMilitaryPresActivity.class));
        Intent intent = this.launchIntent;
        if (intent != null) {
            intent.getDoubleExtra("gastrocnemius", 642298110);
        }
        finish();
    }

    public void reportEvent(String eventValue, String eventName) {
        Analytics.logEvent(MainDragCurlsManager.getContext(), "770014",
                eventValue,
                eventName);
    }

    @Override
    public int getLayoutId() {
        // requestWindowFeature takes effect only before content is added, so the no-title and
        // fullscreen window settings are applied here, before the layout id is returned.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.e_standingtrice;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the listener settings screen, whatever its resultCode, logs the event
        // and schedules the launch three seconds ahead.
        if (requestCode == 1001) {
            Analytics.logEvent(this, "permission_notification_authorized", "", "");
            pendingTask = new LaunchTask();
            timer.schedule(pendingTask, DateUtils.SECOND_IN_MILLIS * 3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling the pending task stops a launch after the screen is gone, and cancelling the
        // timer ends its background thread.
        TimerTask task = this.pendingTask;
        if (task != null) {
            task.cancel();
            resetPrefs();
        }

        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.debug(className, "onRequestPermissionsResult " + "requestCode" +
                ": " + requestCode + ","
                + "permissions : " + permissions.toString() + ",grantResults :" +
                " " + grantResults.toString());
        forwardPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the permutation search only when the static flag is set, starting at position
        // slotCount.
        if (isPermutationEnabled()) {
            permute(slotCount);
        }
    }

    @Override
    public void initData() {
        super.initData();
        Analytics.logEvent(this, "tendocalcaneusv", "content_tendocalcaneusv",
                getString(R.string.ordigitorumlong));
        if (launchIntent != null) {
            intentType = launchIntent.getType();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public void initView() {
        super.initView();

        NotificationChannels.init(this);
        Intent intent = getIntent();
        if (intent != null) {
            String notifyExtra = intent.getStringExtra("notify");

            handleNotifyExtra(notifyExtra);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // Request code 100 identifies this request. Its results come back through
            // onRequestPermissionsResult, which forwards them to this helper.
            permissionHelper = new PermissionHelper(this,
                    new String[]{Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE}, 100);
            permissionHelper.request(permissionCallback);
            if (intent != null) {
                launchIntent = intent.putExtra("standardweightt", 98L);
            }
        } else {
            // No runtime permissions below API 23: launch after a short delay
            pendingTask = new LaunchTask();
            timer.schedule(pendingTask, DateUtils.SECOND_IN_MILLIS * 3);
        }
    }

    /**
     * Left empty so that Back does nothing while this screen waits to launch.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Timer task whose run performs the launch on the Timer thread; it holds a reference to the
     * enclosing activity.
     */
    public class LaunchTask extends TimerTask {
        public void launchSubActivityFromTask() {
            launchFrom(lingExeriseCommActivity.this);
        }

        @Override
        public void run() {
            launchSubActivityFromTask();
        }
    }
}
