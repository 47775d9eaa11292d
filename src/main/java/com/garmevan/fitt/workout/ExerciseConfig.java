/*
 * Counts true sums a + b = c, with a and b in 0..11110, whose digits drawn in matchsticks plus
 * four sticks for the signs equal a number read from standard input, and passes the running total
 * between calls only through static fields. It also keeps one shared instance of three integers
 * parsed from JSON saved in preferences under "cyc". onConfigReceived saves and parses a new
 * object, getInstance falls back to the saved string, and shouldTrigger rolls against proPercent.
 * Parse and storage errors are swallowed.
 */
package com.garmevan.fitt.workout;

import android.content.Context;
import android.text.TextUtils;

import java.util.Random;
import java.util.Scanner;

import org.json.JSONObject;

public class ExerciseConfig {
    public static int count;
    public static ExerciseConfig instance;
    public static int lastResult;
    public static long lastTimestamp;
    public static int pendingValue;
    public int circleCount;
    public long lastUpdate = 0;
    public String footPosition = "foot turmed outward";
    public int douEvent;
    public int proPercent;
    public String pushAction = "push down";
    public String exerciseName = "Vertical knee raise";
    public static boolean enabled;

    // Number of matchsticks needed to write the digits of num.
    public static int matchstickCount(int num) {
        int[] match = {6, 2, 5, 5, 4, 5, 6, 3, 7, 6};
        int res = 0;

        // The do-while counts 0 as one digit, so 0 costs 6 rather than 0, and 71 costs 3 + 2 = 5.
        // A negative num would index below zero and throw.
        do {
            int digit = num % 10;
            res += match[digit];
            num /= 10;
        } while (num != 0);
        return res;
    }

    public static void run(String[] args) {
        Scanner in = new Scanner(System.in);

        int matchsticks = in.nextInt();
        closeScanner(in);

        long start = System.currentTimeMillis();

        int result = 0;
        int i = 0;
        while (i < 11111) {
            loop(i, matchsticks, result);
            // loop reports its total only through lastResult, so the total is read back after each
            // row and passed into the next.
            result = lastResult;
            i++;
        }

        System.out.println("可以拼出.." + result);

        long end = System.currentTimeMillis();

        System.out.println(end - start);
    }

    public static void closeScanner(Scanner in) {
        in.close();
    }

    public static void loop(int row, int matchsticks, int initialResult) {
        lastResult = initialResult;
        int j = 0;

        while (j < 11111) {
            checkSum(row, j, row + j, matchsticks, lastResult);
            // checkSum leaves either the previous total or that total plus one in pendingValue,
            // and copying it back carries the count across columns.
            lastResult = pendingValue;
            j++;
        }
    }

    public static void checkSum(int a, int b, int sum, int matchsticks, int previousResult) {
        pendingValue = previousResult;

        int cost = matchstickCount(a) + matchstickCount(b) + matchstickCount(sum);

        // The "+" and "=" signs take the remaining four matchsticks.
        if (cost == matchsticks - 4) {
            System.out.println(a + "+" + b + "=" + sum);
            // setCount stores the previous total plus one in count, so a third match turns 2 into
            // 3. Without a match, pendingValue keeps the previous total.
            setCount(pendingValue);
            pendingValue = count;
        }
    }

    public static void setCount(int value) {
        count = value;
        count++;
    }

    public static ExerciseConfig getInstance(Context ctx) {
        try {
            if (instance != null) return instance;
            // An empty saved string makes parseIfNotEmpty return without assigning anything, so
            // null comes back until a config arrives.
            String cyc = (String) PrefsStore.get(ctx, "cyc", "");
            loadConfig(cyc);
        } catch (Exception e) {
        }
        return instance;
    }

    public static void loadConfig(String jsonString) throws Exception {
        parseIfNotEmpty(jsonString);
    }

    public static void onConfigReceived(Context ctx, JSONObject jsonCyc) {
        storeConfigSafely(jsonCyc, ctx);
    }

    public static void storeConfigSafely(final JSONObject cyc, Context context) {
        try {
            saveAndParse(cyc, context);
        } catch (Exception e) {
        }
    }

    public static boolean shouldTrigger(Context ctx) {
        if (isEnabled()) {
            runDefault();
        }
        ExerciseConfig config = getInstance(ctx);
        // nextInt(100) gives 0..99, so a proPercent of 30 passes for 30 of the 100 values. A
        // proPercent of 0 or a missing instance never passes, and 100 or more always passes.
        return config != null
                && config.proPercent != 0
                && new Random().nextInt(100) < config.proPercent;
    }

    public static void recordTimestamp(Context ctx) {
        lastTimestamp = System.currentTimeMillis();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void runDefault() {
        run(null);
    }

    public static void saveAndParse(JSONObject cyc, Context context) throws Exception {
        if (cyc.has("cyc")) {
            // If "cyc" is not an object, optJSONObject gives null and storeConfigSafely swallows
            // the resulting failure, so nothing is saved. Saving before parsing lets getInstance
            // rebuild the same settings later.
            String cycJson = cyc.optJSONObject("cyc").toString();
            PrefsStore.put(context, "cyc", cycJson);
            parseIfNotEmpty(cycJson);
        }
    }

    public static void parseIfNotEmpty(String str) {
        try {
            if (TextUtils.isEmpty(str)) return;
            parseConfig(str);
        } catch (Exception e) {
        }
    }

    public static void parseConfig(String jsonString) throws Exception {
        JSONObject root = new JSONObject(jsonString);
        instance = new ExerciseConfig();
        instance.proPercent = root.optInt("proNso");
        instance.circleCount = root.optInt("cir");
        instance.douEvent = root.optInt("douEve");
    }
}
