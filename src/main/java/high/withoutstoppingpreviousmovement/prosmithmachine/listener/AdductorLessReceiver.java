package high.withoutstoppingpreviousmovement.prosmithmachine.listener;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garmevan.fitt.workout.Logger;

/**
 * Receives ACTION_GET_PARAM and re-arms its own one-shot alarm, so the broadcast repeats every
 * GET_PARAM_INTERVAL.
 */
public class AdductorLessReceiver extends BroadcastReceiver
{
    public static final String TAG = AdductorLessReceiver.class.getSimpleName();
    public Handler handler;
    
    public Context context;
    
    public String postureName = "body like a bow";
    public String sideName = "External";
    public String gripName = "wrists crossed";
    public String pivotName = "Roller member pivot";
    public String movementName = "single movement";
    public String trainingName = "general fitness training";
    public static String muscleName = "Abdominal";
    
    public long RELOAD_REPEAT_TIME = 73L;
    public static boolean isVerbose = false;
    public static boolean isActive = true;
    public static boolean isPending = false;
    
    public boolean isPaused = false;
    public boolean isStarted = false;
    
    public static PendingIntent alarmIntent;
    private static final String ACTION_GET_PARAM = "agp.cctv.fygod";
    /**
     * 7 200 000 ms is two hours.
     */
    private static final int GET_PARAM_INTERVAL = 7200000;
    private static final int GET_PARAM_CODE = 10013;
    public static String phraseOne = "the art of offence and defense";
    public static String phraseTwo = "leg exercise";
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null && intent != null)
        {
            // Keeps the application context, because the posted Runnable reads the context field
            // after onReceive has returned.
            initContext(context);
            if (Build.VERSION.SDK_INT >= 21){
                context.getCodeCacheDir();
            }
            // The main-looper Handler is created once per receiver instance. scheduleAlarm then
            // runs later on the main thread, not inside onReceive.
            if (handler == null) {
                initHandler();
            }

            String action = intent.getAction();
            context.getDatabasePath("aerobics_less");
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(ACTION_GET_PARAM)) {
                    Logger.debug(TAG, "yyl ACTION_GET_PARAM");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            scheduleAlarm(getContext(AdductorLessReceiver.this));
                        }
                    });
                }
            }
        }
    }

    public static Context getContext(AdductorLessReceiver adductorLessReceiver) {
        return adductorLessReceiver.context;
    }

    public static void scheduleAlarm(Context ctx) {
        setAlarm(ctx);
    }
    
    public static void storeAlarm(PendingIntent pi, Context context, Intent intent)
    {
      // The pi argument is always replaced. Only the PendingIntent built here survives, in the
      // static alarmIntent.
      alarmIntent = pi;
      pi = PendingIntent.getBroadcast(context, GET_PARAM_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
      alarmIntent = pi;
    }

    // Re-arms a one-shot alarm that delivers ACTION_GET_PARAM back to this receiver.
    public static void setAlarm(Context context){
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AdductorLessReceiver.class);
        intent.setAction(ACTION_GET_PARAM);
        PendingIntent pi;
        // From API 31, PendingIntent creation must state mutability, so FLAG_IMMUTABLE is added
        // here.
        if (Build.VERSION.SDK_INT >= 31) {
            pi = PendingIntent.getBroadcast(context, GET_PARAM_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            storeAlarm(null, context, intent);
            pi = alarmIntent;
        }
        try {
            // Drops any earlier alarm for the same PendingIntent. Any exception from cancel is
            // ignored and setting continues.
            am.cancel(pi);
        } catch(Exception e) {
        }
        // One-shot alarm two hours from now. Its delivery calls setAlarm again, which keeps the
        // cycle going.
        long triggerAtTime = System.currentTimeMillis() + GET_PARAM_INTERVAL;
        am.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pi);
    }

    public void initHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    public void initContext(Context c) {
        context = c.getApplicationContext();
    }
}
