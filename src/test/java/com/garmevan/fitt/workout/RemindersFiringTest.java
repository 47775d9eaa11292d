/*
 * Checks how stored reminders become notifications and how the repeating alarms re-arm. Rows go
 * straight into the reminder store with a 24-hour clock time, a comma list of weekday names, an
 * open flag and the millisecond time. A time-tick broadcast, delivered by idling the main looper,
 * makes the running service post a notification when an open reminder matches the current minute
 * and weekday. The matching rule is also tested directly on a receiver. The receivers that set the
 * ten-minute and longer alarms are driven with hand-built intents and checked against the shadow
 * alarm manager.
 */
package com.garmevan.fitt.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import high.withoutstoppingpreviousmovement.prosmithmachine.listener.AdductorLessReceiver;
import high.withoutstoppingpreviousmovement.prosmithmachine.listener.SemitendinosusReceiver;
import high.withoutstoppingpreviousmovement.prosmithmachine.listener.SteppereReceiver;
import relative.triceps.romanchairbackhyperextension.SubMilitaryPresActivity;
import seltenia.upperandlowerlimbs.hipabductor.filter.StretchZoneService;

/** The clock that turns a stored reminder into a notification, and the 10-minute alarm. */
@RunWith(RobolectricTestRunner.class)
public class RemindersFiringTest {
    /**
     * Weekday names in the stored comma format, Sunday first.
     */
    static final String ALL_DAYS = "Sun,Mon,Tue,Wed,Thu,Fri,Sat";
    Application app;
    NotificationManager manager;
    ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        RecordDao.instance = null;
        // Cleared so each test opens a fresh store with no reminders from the previous one.
        FitDatabaseHelper.instance = null;
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(manager);
        // The shadow keeps posted notifications across tests, so counts start from zero here.
        manager.cancelAll();
    }

    void store(long millis, String days, boolean open) {
        ContentValues values = new ContentValues();
        // The clock time is formatted from the same millis that is stored alongside it.
        values.put(ReminderDb.clockTimeColumn, WeekDateUtil.formatTime(millis));
        values.put(ReminderDb.weekListColumn, days);
        values.put(ReminderDb.isOpenColumn, open);
        values.put(ReminderDb.clockMillisColumn, millis);
        RecordDao.getInstance(app).insertRecord(values);
    }

    /** This minute and the next, so a tick that crosses a minute still matches one. */
    void storeNow(String days, boolean open) {
        long now = System.currentTimeMillis();
        store(now, days, open);
        store(now + 60000L, days, open);
    }

    static String today(int offset) {
        // Adds offset to today's weekday index and wraps by 7; offset 1 is tomorrow and offset 6
        // is yesterday.
        return WeekDateUtil.weekdayNames[(WeekDateUtil.getWeekdayIndex(new Date()) + offset) % 7];
    }

    void tick() {
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // The broadcast is only delivered when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tickAtStoredMinuteAndWeekdayPostsNotificationThatOpensTheApp() {
        // The service must be created for a tick to be handled; after it is destroyed the same
        // tick posts nothing.
        ServiceController<StretchZoneService> service = Robolectric.buildService(StretchZoneService.class).create();
        storeNow(today(0), true);
        tick();
        assertEquals(1, notifications.size());
        Notification posted = notifications.getAllNotifications().get(0);
        // The notification's content intent opens the main activity with a non-empty notify extra.
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SubMilitaryPresActivity.class.getName(), opens.getComponent().getClassName());
        assertFalse(TextUtils.isEmpty(opens.getStringExtra("notify")));

        manager.cancelAll();
        service.destroy();
        tick();
        assertEquals(0, notifications.size());
    }

    @Test
    public void tickAtAnotherMinutePostsNothing() {
        Robolectric.buildService(StretchZoneService.class).create();
        // Thirty minutes ahead matches no tick now even though every weekday is listed.
        store(System.currentTimeMillis() + 30 * 60000L, ALL_DAYS, true);
        tick();
        assertEquals(0, notifications.size());
    }

    @Test
    public void onlyAnOpenReminderOnTodaysWeekdayMatches() {
        SemitendinosusReceiver receiver = new SemitendinosusReceiver();
        // An empty store never matches.
        assertFalse(receiver.shouldRemind(app));
        // Tomorrow and yesterday only, so today's weekday is absent.
        storeNow(today(1) + "," + today(6), true);
        assertFalse(receiver.shouldRemind(app));
        // Today's weekday, but the reminder is switched off.
        storeNow(today(0), false);
        assertFalse(receiver.shouldRemind(app));
        // Today listed between other names and followed by a trailing comma still matches.
        storeNow("Mon," + today(0) + ",", true);
        assertTrue(receiver.shouldRemind(app));
    }

    @Test
    public void tenMinuteAlarmRearmsAndOwnActionOpensMainScreen() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        long before = System.currentTimeMillis();
        // The interval extra is 600000 ms, ten minutes; the next alarm must fall between ten
        // minutes after before and ten minutes after now.
        new SteppereReceiver().onReceive(app, new Intent("doEvent").putExtra("interval", 600000L));
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        assertTrue(next.triggerAtTime >= before + 600000L && next.triggerAtTime <= System.currentTimeMillis() + 600000L);
        assertEquals("doEvent", shadowOf(next.operation).getSavedIntent().getAction());
        // Re-arming alone posts no notification.
        assertEquals(0, notifications.size());

        // The receiver's own action both starts the main activity and posts one notification.
        new SteppereReceiver().onReceive(app, new Intent(SteppereReceiver.actionName));
        assertEquals(SubMilitaryPresActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, notifications.size());

        new AdductorLessReceiver().onReceive(app, new Intent("agp.cctv.fygod"));
        shadowOf(Looper.getMainLooper()).idle();
        boolean rearmed = false;
        // Other alarms may be scheduled too, so each is scanned for this action set at least
        // 7200000 ms, two hours, after the test began.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            rearmed |= "agp.cctv.fygod".equals(shadowOf(alarm.operation).getSavedIntent().getAction())
                    && alarm.triggerAtTime >= before + 7200000L;
        }
        assertTrue(rearmed);
    }
}
