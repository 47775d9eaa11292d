package high.withoutstoppingpreviousmovement.prosmithmachine.listener;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garmevan.fitt.workout.ActivityStarter;
import com.garmevan.fitt.workout.Analytics;
import com.garmevan.fitt.workout.AlarmScheduler;
import com.garmevan.fitt.workout.AppInitializer;
import com.garmevan.fitt.workout.TaskScheduler;

import java.util.List;

import less.deepbreathing.practicewithassistance.listener.lingExeriseCommActivity;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;
import relative.triceps.romanchairbackhyperextension.SubMilitaryPresActivity;

/**
 * Handles two actions. Its own class name opens SubMilitaryPresActivity. "doEvent" may schedule a
 * launch and re-arms an exact alarm.
 */
public class SteppereReceiver extends BroadcastReceiver
{
    public static final String actionName = SteppereReceiver.class.getName();
    public String rowLabel = "Seated row machine";
    public String legLabel = "Leg extension machine";
    public String levelLabel = "technical level";
    public String formNote = "bend elbows slightly; elbow slightly bent";
    public int pace = 68;
    public long delay = 4L;
    public boolean enabled = false;
    public static int[] lengths;
    public static int[] heights;
    public static int count;

    public static void computeLengths() {
        // Starts at 1, so lengths[0] must be set by the caller. heights and lengths need at least
        // count entries.
        for (int i = 1; i < count; i++) {
            computeLength(i);
        }
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action != null) {
            if (SteppereReceiver.actionName.equals(action)) {
                // Also cancels TaskScheduler's pending work before the launch is scheduled.
                reportEvent("content_770011", "770011");
                
                // 主要的PendingIntent 跳转
                final PendingIntent contentIntent = ActivityStarter.createPendingIntent(context, SubMilitaryPresActivity.class);
                AlarmScheduler.schedule(context, contentIntent);
                
                AppInitializer.initialize();
                
                scheme = intent.getScheme();
                startMainActivity(context);
            } else if ("doEvent".equals(action)) {
                if (Build.VERSION.SDK_INT >= 26) {
                    Analytics.logEvent(MainDragCurlsManager.getContext(), "9002", "content_9002", "9002");
                } else {
                    Analytics.logEvent(MainDragCurlsManager.getContext(), "9003", "content_9003", "9003");
                }
                
                // The launch is scheduled only once AppInitializer reports ready. The alarm below
                // is re-armed either way.
                if (AppInitializer.isReady()) {
                    final Class<?> cls = isAppRunning(context, context.getPackageName()) ? lingExeriseCommActivity.class : SubMilitaryPresActivity.class;
                    AlarmScheduler.schedule(context, ActivityStarter.createPendingIntent(context, cls));
                    AppInitializer.initialize();
                    Analytics.logEvent(MainDragCurlsManager.getContext(), "770012", "content_770012", "770012");
                }
                
                // API 19 and below stop here, so the setExact branch below serves only API 20 to
                // 22.
                if (Build.VERSION.SDK_INT <= 19) {
                    return;
                }
                // Defaults to 600 000 ms, ten minutes, when the intent carries no interval.
                long interval = intent.getLongExtra("interval", 600000L);
                
                AlarmManager alarmManager = TaskScheduler.getInstance().getAlarmManager();
                PendingIntent pendingIntent = TaskScheduler.getInstance().getPendingIntent(intent);
                // Without an AlarmManager or PendingIntent from TaskScheduler, nothing is re-armed
                // and the cycle ends.
                if (alarmManager == null || pendingIntent == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= 23) {
                    // setExactAndAllowWhileIdle still fires during Doze. RTC does not wake the
                    // device by itself.
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, System.currentTimeMillis() + interval, pendingIntent);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    alarmManager.setExact(AlarmManager.RTC, System.currentTimeMillis() + interval, pendingIntent);
                }
            }
        }
    }
    // Longest increasing subsequence length ending at index.
    public static void computeLength(int index) {
        int length = 0;
        for (int p = 0; p < index; p++) {
            // Only strictly higher heights extend a run. The value written after p = index-1 is
            // final. For heights {3,1,4} with lengths[0]=1, this gives lengths[1]=1 and
            // lengths[2]=2.
            if (heights[index] > heights[p] && length < lengths[p])
                length = lengths[p];
            lengths[index] = length + 1;
        }
    }
    public void runCompute() {
        computeLengths();
    }
    public String scheme;
    
    public void startMainActivity(Context context) {
        Intent intent = new Intent(context, SubMilitaryPresActivity.class);
        // Starting an activity from a receiver's context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (Build.VERSION.SDK_INT >= 19) {
            context.getExternalCacheDirs();
        }
    }
    public void reportEvent(String eventKey, String eventId) {
        Analytics.logEvent(MainDragCurlsManager.getContext(), "770011", eventKey, eventId);
        TaskScheduler.getInstance().cancel();
    }
    
    public boolean isAppRunning(Context context, String pkgName) {
        // enabled starts false, so the subsequence computation is skipped unless it is switched
        // on.
        checkEnabled();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runingTasks = activityManager.getRunningTasks(100);
        context.getMainLooper();
        boolean result = false;
        
        for (ActivityManager.RunningTaskInfo running : runingTasks) {
            if (running.topActivity.getPackageName().equals(pkgName) || running.baseActivity.getPackageName().equals(pkgName)) {
                result = true;
                break;
            }
        }
        return result;
    }
    public void checkEnabled() {
        if (isEnabled()) {
            runCompute();
        }
    }
    public final boolean isEnabled() {
        return enabled;
    }
}
