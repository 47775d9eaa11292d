/*
 * Robolectric tests for lingExeriseCommActivity, which asks for permissions and then hands off to
 * SubMilitaryPresActivity. They cover its permission request (code 100), each kind of grant
 * result, the notification-listener access dialog and the timed hand-off. start builds the
 * activity through create, start and resume. startGranted first grants all three permissions and
 * can write the secure setting that lists enabled notification listeners, so the activity skips to
 * its later steps. Each test reads the activity's pendingTask field, which stays null while an
 * answer is still awaited and holds the scheduled launch once the activity moves on.
 */
package less.deepbreathing.practicewithassistance.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import relative.triceps.romanchairbackhyperextension.SubMilitaryPresActivity;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * The order matters: the result arrays passed to onRequestPermissionsResult below are read
     * index by index against it, so index 1 is READ_EXTERNAL_STORAGE and index 2 is
     * WRITE_EXTERNAL_STORAGE.
     */
    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_NOTIFICATION_POLICY,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * G and D only shorten the grant-result arrays in the tests.
     */
    static final int G = PackageManager.PERMISSION_GRANTED;
    static final int D = PackageManager.PERMISSION_DENIED;

    lingExeriseCommActivity start() {
        // setup() runs create, start and resume, so anything the activity does on opening, such as
        // the permission request, has already happened when this returns.
        return Robolectric.buildActivity(lingExeriseCommActivity.class).setup().get();
    }

    lingExeriseCommActivity startGranted(boolean notificationAccess) {
        // Granting before the activity is built means it finds everything granted on opening;
        // asksForItsThreePermissions, which skips this, sees a request instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        if (notificationAccess) {
            // The value is the listener component as package/class; with it present the activity
            // sees notification access as on and schedules the launch at once, and without it
            // startGranted(false) leads to the access dialog.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    "enabled_notification_listeners", RuntimeEnvironment.getApplication().getPackageName()
                            + "/seltenia.upperandlowerlimbs.hipabductor.filter.ssentialExercisService");
        }
        return start();
    }

    /** The launch is due 3 s after it is scheduled; it is run here instead of on the Timer thread. */
    void assertLaunchesMainScreen(lingExeriseCommActivity activity) {
        // The TimerTask's planned time minus now must fall in (2000, 3000] ms; for example, if
        // setup took 150 ms the delay is about 2850.
        long delay = activity.pendingTask.scheduledExecutionTime() - System.currentTimeMillis();
        assertTrue(delay > 2000 && delay <= 3000);
        // Cancelling keeps the Timer thread from also running the task, and calling run() here
        // makes the started intent visible to the shadow straight away.
        activity.pendingTask.cancel();
        activity.pendingTask.run();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubMilitaryPresActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksForItsThreePermissions() {
        lingExeriseCommActivity activity = start();
        // 100 is the request code that the later tests pass back to onRequestPermissionsResult.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        // Nothing is scheduled while the permission answer is pending.
        assertNull(activity.pendingTask);
    }

    @Test
    public void deniedFinishes() {
        // The only setup difference from neverAskAgainOpensTheAppSettingsPage is this rationale
        // flag, and with it the activity finishes instead of opening app settings.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        lingExeriseCommActivity activity = start();
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[]{G, D, D});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void neverAskAgainOpensTheAppSettingsPage() {
        lingExeriseCommActivity activity = start();
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[]{D, D, D});
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The settings page is opened for this app's own package, and the activity stays open
        // behind it.
        assertEquals("package:" + activity.getPackageName(), next.getDataString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void grantedWithNotificationAccessOpensTheMainScreenAfterThreeSeconds() {
        lingExeriseCommActivity activity = startGranted(true);
        assertNull(ShadowDialog.getLatestDialog());
        assertLaunchesMainScreen(activity);
    }

    @Test
    public void grantedAfterAskingWithoutNotificationAccessShowsTheAccessDialog() {
        lingExeriseCommActivity activity = start();
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[]{G, G, G});
        // The dialog is shown and no launch is scheduled until it is answered.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(activity.pendingTask);
    }

    @Test
    public void dialogConfirmOpensListenerSettingsAndContinuesOnReturn() {
        lingExeriseCommActivity activity = startGranted(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's handler is posted to the main looper, so idling is needed before the started
        // intent exists.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, settings.getAction());
        assertNull(activity.pendingTask);
        // Returning from the settings page with RESULT_CANCELED still leads to the launch, so the
        // result code does not gate it.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertLaunchesMainScreen(activity);
    }

    @Test
    public void dialogCancelContinues() {
        lingExeriseCommActivity activity = startGranted(false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertLaunchesMainScreen(activity);
    }

    @Test
    public void backDoesNothing() {
        lingExeriseCommActivity activity = start();
        // Back is swallowed here: the activity does not finish.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
