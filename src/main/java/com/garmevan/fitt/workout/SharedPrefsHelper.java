/*
 * Wraps one private SharedPreferences file with typed read and write helpers that pick the getter
 * or setter from the runtime type of the value. It also holds a letter-combination printer, which
 * builds its leftover-letter text through the static lastOutput field. getPref calls that printer
 * only when limit is above 144, and the default of 45 is not.
 */
package com.garmevan.fitt.workout;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {

    public static String lastOutput;
    public static int limit = 45;
    public static String trainingLabel = "adaptive training";

    // Prints every choice of three unused letters together with the letters left over.
    public static void printCombinations(String input, int[] codes) {
        // A 1 in codes marks an index as used: used indices are never picked and never appear in
        // the leftover text. Each index set to 1 here is reset to 0 afterwards, so codes ends the
        // call as it started.
        for (int i = 0; i < codes.length; i++) {
            if (codes[i] == 1) {
                continue;
            }

            codes[i] = 1;

            for (int j = i + 1; j < codes.length; j++) {
                if (codes[j] == 1) {
                    continue;
                }

                markUsed(codes, j);

                for (int k = j + 1; k < codes.length; k++) {
                    if (codes[k] == 1) {
                        continue;
                    }

                    codes[k] = 1;

                    // Index 0 prints as A, 1 as B, and so on. For example, input "x" with codes
                    // {0,0,0,0} prints "x ABC D", "x ABD C", "x ACD B" and "x BCD A".
                    System.out.println(
                            input
                                    + " "
                                    + (char) (i + 65)
                                    + (char) (j + 65)
                                    + (char) (k + 65)
                                    + " "
                                    + buildLabel(codes)
                    );

                    codes[k] = 0;
                }

                codes[j] = 0;
            }

            codes[i] = 0;
        }
    }

    /**
     * The getter is chosen from the type of defaultValue. For example, an Integer 5 reads with
     * getInt and returns 5 when the key is absent. The stored value must have that same type, or
     * SharedPreferences throws ClassCastException.
     */
    public static Object getPref(Context context, String key, Object defaultValue) {
        if (isLimitExceeded()) {
            printCombinations(trainingLabel, null);
        }

        // Uses the same file name and mode as putPref, so values written there are read here.
        SharedPreferences sharedPreferences = context.getSharedPreferences("shuKvb", Context.MODE_PRIVATE);

        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        }

        if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        }

        if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        }

        if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        }

        if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        }

        // A null default, or a default of any other type, returns null without reading.
        return null;
    }

    public static boolean isLimitExceeded() {
        return limit > 144;
    }

    public static void putPref(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("shuKvb", Context.MODE_PRIVATE).edit();

        if (value instanceof String) {
            putStringPref(editor, key, value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Values of any other type are stored as their toString() text, so they can only be
            // read back as a String.
            editor.putString(key, value.toString());
        }

        // commit writes synchronously before returning; its boolean result is discarded.
        editor.commit();
    }

    /**
     * Returns the letters of the indices whose code is 0, in order. For example, {1,0,1,0} gives
     * "BD", and an empty array gives an empty string.
     */
    public static String buildLabel(int[] codes) {
        String result = "";

        for (int i = 0; i < codes.length; i++) {
            appendLetter(codes, i, result);
            // appendLetter leaves its text in the static lastOutput, and each call overwrites it,
            // so the value is read back right after every call.
            result = lastOutput;
        }

        return result;
    }

    public static void markUsed(int[] codes, int index) {
        codes[index] = 1;
    }

    public static void appendLetter(int[] codes, int index, String result) {
        lastOutput = result;

        if (codes[index] == 0) {
            lastOutput += (char) (index + 65);
        }
    }

    public static void putStringPref(SharedPreferences.Editor editor, String key, Object value) {
        editor.putString(key, (String) value);
    }
}
