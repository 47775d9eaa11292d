/*
 * Application class that installs multidex on attach. On create it publishes itself through static
 * fields, writes a marker file once into app storage, and starts the analytics, utility,
 * preference, scheduling and tracking libraries. Its static helpers run a backtracking search that
 * fills slots from digits and prints every arrangement where slots[0] + slots[1] / slots[2] + a
 * three-digit over three-digit fraction equals 10, counting the matches. updateFlag runs that
 * search only while level exceeds 124, and it stores the flag that the main activity reads on
 * resume.
 */
package relative.triceps.romanchairbackhyperextension;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.garmevan.fitt.workout.Analytics;
import com.garmevan.fitt.workout.AnalyticsInit;
import com.garmevan.fitt.workout.AppInitializer;
import com.garmevan.fitt.workout.AppPrefs;
import com.garmevan.fitt.workout.BaseApplication;
import com.garmevan.fitt.workout.MultiDexInstaller;
import com.garmevan.fitt.workout.TaskScheduler;
import com.blankj.utilcode.util.Utils;
import com.kochava.base.Tracker;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

public class MainDragCurlsManager extends BaseApplication {

    public String muscleName = "Hip adductor";
    public static Application application;
    public static Context appContext;
    public static boolean flagged;
    public static double level;
    public static float[] slots;
    public static float[] digits;
    public static boolean[] used;
    public static int matchCount;
    public final String appPackage = "com.female.fitness.womenworkout";
    public String exerciseName = "Leg press";
    public String bodyPart = "Hip";
    public String pressName = "Military press";

    // Tries every unused digit at the given slot and continues with the next slot
    public static void placeDigit(int position) {
        // Each value in digits is used as an index into used, so it must be a whole number within
        // used's bounds. Marking a digit before recursing stops it from filling two slots, and
        // nextPosition clears the mark afterwards.
        int k = 0;
        while (true) {
            if (!(k < digits.length)) {
                return;
            }
            if (!used[(int) digits[k]]) {
                used[(int) digits[k]] = true;
                slots[position] = digits[k];
                nextPosition(position, k);
            }
            k++;
        }
    }

    public static void checkSum(float first) {
        // The third term reads slots 3 to 5 and slots 6 to 8 as three-digit numbers, for example
        // 5, 8, 2 over 4, 1, 6 gives 582 / 416. slots therefore needs at least nine entries.
        if (first + slots[1] / slots[2] + (slots[3] * 100 + slots[4] * 10 + slots[5]) / (slots[6] * 100 + slots[7] * 10 + slots[8]) == 10) {
            System.out.println(Arrays.toString(slots));
            matchCount++;
        }
    }

    public static void checkSlots() {
        checkSum(slots[0]);
    }

    public static void fillFrom(int position) {
        // Once every position below digits.length has been filled, the finished arrangement is
        // checked. Otherwise the method tries digits at this position.
        if (position >= digits.length) {
            checkSlots();
            return;
        }
        placeDigit(position);
    }

    public static void nextPosition(int position, int digitIndex) {
        // Recurse into the next slot first, then free the digit so the caller's loop can use it
        // again in later branches.
        fillFrom(position + 1);
        used[(int) digits[digitIndex]] = false;
    }

    public static Application getContext() {
        return application;
    }

    public static Context getInstance() {
        return appContext;
    }

    public static void runSearch() {
        // matchCount is used as the starting slot, so the search starts from slot 0 only while no
        // match has been counted yet.
        fillFrom(matchCount);
    }

    public static boolean isFlagged() {
        return flagged;
    }

    public static void updateFlag(boolean flag) {
        // The search, if it runs, finishes before the new flag value is stored.
        if (isLevelHigh()) {
            runSearch();
        }
        setFlagged(flag);
    }

    // whether the level exceeds 124
    public static boolean isLevelHigh() {
        return (level > 124);
    }

    public static void setFlagged(boolean flagged) {
        MainDragCurlsManager.flagged = flagged;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installed here, before onCreate, so the rest of startup can load classes from secondary
        // dex files.
        installMultiDex();
    }

   //install multidex
    public void installMultiDex() {
        MultiDexInstaller.install(this);
    }

    @Override
    public void onCreate() {
        // appContext is set before super.onCreate, so code run by the base onCreate already sees
        // it. application is set only after.
        appContext = this;
        super.onCreate();

        application = this;
        AnalyticsInit.init(this);

        // getInstance returns the appContext assigned at the top of onCreate, so this call relies
        // on that assignment.
        initDataAndServices(getInstance().getFilesDir());
    }

    public void initDataAndServices(File filesDir) {
        String path = filesDir.getAbsolutePath() + File.separator + "biaxialChestPre";// path of the marker file

        File markerFile = new File(path);
        // The marker is created and written only when it is absent, so later launches leave it
        // untouched. Any I/O error is swallowed and startup continues.
        if (!markerFile.exists()) {
            try {
                markerFile.createNewFile();
                FileWriter fileWriter = new FileWriter(path);
                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                bufferedWriter.write("tricepPressDown");
                bufferedWriter.close();
            } catch (Exception e) {

            }
        }
        setupHook();
        AppInitializer.init();
        // Android Tools
        UtilsBootstrap.initialize();
        Analytics.init(getApplicationContext());
        // Stores the first-launch time once: the key is written only while it still reads as the
        // default 0.
        if (AppPrefs.getInstance().getLong("adductoroldvbuffer", 0L) == 0) {
            long now = System.currentTimeMillis();
            AppPrefs.getInstance().putLong("adductoroldvbuffer", now);
        }
        // new Handler() binds to the looper of the thread running onCreate. After 5000 ms it
        // schedules doEvent with 10 * 60 * 1000 = 600000 ms.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                TaskScheduler.getInstance().schedule("doEvent", 10 * 60 * 1000L);
            }
        }, 5000);
        Tracker.configure(new Tracker.Configuration(getApplicationContext()).setAppGuid("YOUR_KOCHAVA_APP_GUID"));

    }

    public void setupHook() {

    }

    /**
     * UtilCode initialization
     */
    public static class UtilsBootstrap {
        public static void initUtils() {
            // getContext returns the static application field, which is null until onCreate
            // assigns it, so initialize must run after that assignment.
            Utils.init(getContext()); //tool initialization
        }

        public static void initialize() {
            initUtils();
        }
    }
}
