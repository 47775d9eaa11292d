/*
 * Keeps a cached WorkoutConfig parsed from JSON text saved under the pref key uppScr, and turns
 * its numbers into delays in milliseconds, with fixed fallback minutes when a number is 0 or
 * nothing is stored. Other helpers add elapsed seconds to a counter saved under inn, compare that
 * counter with milThreshold, and check how long ago a barQue time was saved. readInput reads a
 * number triangle from standard input and prints its largest top-to-bottom path sum.
 */
package com.garmevan.fitt.workout;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class WorkoutConfig {
    public String barValue;
    public int empValue;
    public int milThreshold;
    public int dipEntries;
    public int triCodValue;
    public int uppWristValue;

    public static WorkoutConfig instance;
    public String footPosition="foot turmed outward";
    public static int size;
    public String adductorLabel="adductor";
    public static int[][] costs;
    public static int[][] memo;
    public String rowLabel = "One-Arm Dumbbell Row";
    public String squatLabel = "Squat";


    public static void saveConfig(Context context, JSONObject object) {
        saveUpperScore(object, context);
    }

    /**
     * Writes the nested uppScr object back as text and reparses it, so later lookups see the new
     * values. Without the key nothing changes, and a value that is not an object fails into the
     * empty catch.
     */
    public static void saveUpperScore(JSONObject object, Context context) {

        try {

            if (object.has("uppScr")) {

                String score = object.optJSONObject("uppScr").toString();

                PrefsStore.put(context, "uppScr", score);

                parseConfig(score);

            }

        } catch (Exception ignored) {

        }

    }
    public static boolean hasPermission(Context context) {

        if (isVersionExpired()) {

            runStandalone(null);

        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

            return true;

        }

        return ActivityHolder.getInstance().isAllowed(context);
    }

    public static long getUppWristDelay(Context context) {

        WorkoutConfig config = loadConfig(context);

        // A missing key parses to 0 and so also takes the 30-minute default; a value of 10 gives
        // 600000 ms.
        if (config != null && config.uppWristValue != 0) {

            return TimeUnit.MINUTES.toMillis(config.uppWristValue);

        }

        return TimeUnit.MINUTES.toMillis(30);
    }

    public static long getEmpDelay(Context context) {

        if (DeviceUtil.isExempt(context)) {

            return 0L;

        }

        int minutes = 15;

        WorkoutConfig config = loadConfig(context);

        // Only a positive empValue overrides the 15 minutes; setEmpDelay leaves currentEmp equal
        // to it, so 20 gives 1200000 ms.
        if (config != null && config.empValue > 0) {

            setEmpDelay(15, config);

            minutes = currentEmp;

        }

        return TimeUnit.MINUTES.toMillis(minutes);
    }

    public static long getDipEntryDelay(Context context) {

        WorkoutConfig config = loadConfig(context);

        if (config != null && config.dipEntries != 0) {

            return TimeUnit.MINUTES.toMillis(config.dipEntries);

        }

        return TimeUnit.MINUTES.toMillis(120);
    }

    public static long getTriCodDelay(Context context) {

        WorkoutConfig config = loadConfig(context);

        if (config != null && config.triCodValue != 0) {

            return TimeUnit.MINUTES.toMillis(config.triCodValue);
        }

        return  TimeUnit.MINUTES.toMillis(5);
    }

    public static String getBarName(Context context) {

        WorkoutConfig config = loadConfig(context);

        if (config != null) {

            return config.barValue;

        }

        return null;
    }

    /**
     * Once an instance exists it is returned without reading prefs again. It stays null while
     * nothing is stored or the text fails to parse.
     */
    public static WorkoutConfig loadConfig(Context context) {

        try {

            if (instance != null) {

                return instance;
            }

            String config = (String) PrefsStore.get(context, "uppScr", "");

            parseConfig(config);

        } catch (Exception ignored) {

        }

        return instance;
    }

    public static void parseConfig(String config) {

        try {

            if (TextUtils.isEmpty(config)) {

                return;

            }

            JSONObject object = new JSONObject(config);

            // Malformed text throws in the constructor above first, so a bad string leaves any
            // earlier instance intact; a missing key yields 0 or an empty string.
            createInstance();

            instance.barValue = object.optString("bar");

            instance.empValue = object.optInt("emp");

            instance.milThreshold = object.optInt("mil");

            instance.dipEntries = object.optInt("dipEnt");

            instance.triCodValue = object.optInt("triCodZhp");

            instance.uppWristValue = object.optInt("milUppWri");

        } catch (Exception ignored) {

        }

    }

    public static boolean isMilLimitReached(Context context) {

        WorkoutConfig config = loadConfig(context);

        // A threshold of 0 turns the check off; with a threshold of 300 and a stored count of 120,
        // this returns true.
        if (config != null && config.milThreshold != 0) {

            String milValue = (String) SharedPrefsHelper.getPref(context, "inn", "");

            if (CounterUtil.parseCount(milValue) < config.milThreshold)
                return true;
        }

        return false;
    }

    public static boolean isBarQueueStale(Context context) {

        long delay = WorkoutConfig.getDipEntryDelay(context);

        long barQueue = (long) SharedPrefsHelper.getPref(context, "barQue", 0L);

        // True while fewer milliseconds than the delay have passed on the elapsedRealtime clock
        // since barQue; with the 120-minute default and 1000000 ms passed, it is true.
        return delay > SystemClock.elapsedRealtime() - barQueue;
    }

    public static boolean isBarSet(Context context) {

        WorkoutConfig config = loadConfig(context);

        if (config == null) {

            return false;

        }

        return TextUtils.equals("set", config.barValue);
    }

    public static void readInput() {
        Scanner s = new Scanner(System.in);
        size = s.nextInt();
        costs = new int[size][size];
        memo = new int[size][size];
        // Row i holds i + 1 numbers, forming the lower triangle, and each cell read has its memo
        // set to -1.
        for (int i = 0; i < costs.length; i++)
            for (int j = 0; j <= i; j++) {
                costs[i][j] = s.nextInt();
                markUnset(i, j);
            }
        System.out.println(maxPathCost(0, 0));
    }

    public static void markUnset(int i, int j) {
        memo[i][j] = -1;
    }

    public static int maxPathCost(int i, int j) {
        if (memo[i][j] > -1)
            return memo[i][j];

        // Takes the larger of the two cells below; for rows 1 and then 2 3, it returns 1 + max(2,
        // 3) = 4.
        return memo[i][j] = costs[i][j] + (i == size - 1 ? 0 : Math.max(maxPathCost(i + 1, j), maxPathCost(i + 1, j + 1)));
    }

    public static void setEmpDelay(int newValue, WorkoutConfig config) {
        currentEmp = newValue;
        currentEmp = config.empValue;
    }

    public static void addElapsedTime(Context context, long startTime) {
        String time = (String) SharedPrefsHelper.getPref(context, "inn", "");
        // Counts whole seconds by the wall clock. For example, 45 s added to a stored count of 90
        // is saved as 135, after the current key and a colon.
        int elapsedSeconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        storeElapsed(context, time, elapsedSeconds);
    }

    public static void storeElapsed(Context context, String oldTime, int elapsedSeconds) {
        int oldSeconds = CounterUtil.parseCount(oldTime);
        int total = oldSeconds + elapsedSeconds;
        SharedPrefsHelper.putPref(context, "inn", CounterUtil.currentKey() + ":" + total);
    }
    public static boolean isVersionExpired() {
        return limit > 110;
    }
    public static void createInstance() throws Exception {
        instance = new WorkoutConfig();
    }

    public static int currentEmp;
    public static long limit = 2;


    public static void runStandalone(String[] args) {
        readInput();
    }
}
