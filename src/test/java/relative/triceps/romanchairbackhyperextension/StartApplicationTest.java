/*
 * Checks MainDragCurlsManager, the application class, at start-up. It registers itself as the
 * static context, instance and Utils app, and writes the marker file biaxialChestPre and the
 * first-launch time under adductoroldvbuffer. After 5 seconds it sets an alarm whose PendingIntent
 * broadcasts doEvent to SteppereReceiver with a 600000 ms interval, that is 10 minutes. A second
 * run of initDataAndServices keeps the file and the time already there.
 */
package relative.triceps.romanchairbackhyperextension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.garmevan.fitt.workout.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartApplicationTest {

    @Test
    public void startWritesMarkerAndFirstLaunchTimeThenArmsTheAlarmAfterFiveSeconds() throws Exception {
        // Robolectric builds the manifest's application before the test, so the cast only holds if
        // that is MainDragCurlsManager.
        MainDragCurlsManager app = (MainDragCurlsManager) RuntimeEnvironment.getApplication();
        assertSame(app, MainDragCurlsManager.getContext());
        assertSame(app, MainDragCurlsManager.getInstance());
        assertSame(app, Utils.getApp());
        File marker = new File(app.getFilesDir(), "biaxialChestPre");
        assertEquals("tricepPressDown", new String(Files.readAllBytes(marker.toPath())));
        assertTrue(AppPrefs.getInstance().getLong("adductoroldvbuffer", 0L) > 0);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // At 4900 ms no alarm is set yet; 100 ms more reaches 5000 ms and the alarm appears, which
        // pins the delay to exactly five seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Unlike peekNextScheduledAlarm above, this removes the alarm from the shadow's queue.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("doEvent", intent.getAction());
        assertEquals("high.withoutstoppingpreviousmovement.prosmithmachine.listener.SteppereReceiver",
                intent.getComponent().getClassName());
        assertEquals(600000L, intent.getLongExtra("interval", 0));
        assertTrue(shadowOf(alarm.operation).isBroadcast());
    }

    @Test
    public void markerAndFirstLaunchTimeAreKeptOnALaterStart() throws Exception {
        MainDragCurlsManager app = (MainDragCurlsManager) RuntimeEnvironment.getApplication();
        File marker = new File(app.getFilesDir(), "biaxialChestPre");
        // Writing the marker and the time first stands for an earlier launch; initDataAndServices
        // must then leave both as they are.
        try (FileWriter writer = new FileWriter(marker)) {
            writer.write("kept");
        }
        AppPrefs.getInstance().putLong("adductoroldvbuffer", 42L);

        app.initDataAndServices(app.getFilesDir());

        assertEquals("kept", new String(Files.readAllBytes(marker.toPath())));
        assertEquals(42L, AppPrefs.getInstance().getLong("adductoroldvbuffer", 0L));
    }
}
