/*
 * Reads and writes single values in one private SharedPreferences file, picking the typed getter
 * or putter from the runtime type of the default or the value. A static numeric routine is also
 * kept here. It spreads each cell of a 30-row costs table by halves into the next row, then prints
 * the minimum and maximum of the last row. put runs that routine before writing whenever enabled
 * is true.
 */
package com.garmevan.fitt.workout;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public static Object lastValue;
    public static double minCost;
    public static double maxCost;
    public static double[][] costs;
    public static boolean enabled;

    public static void simulate() {
        runSimulation(null);
    }

    public static void loadString(Object instance, SharedPreferences sharedPreferences, String key, Object defaultValue) {
        lastValue = instance;
        // The result goes back to the caller through the static lastValue, not through a return
        // value.
        lastValue = sharedPreferences.getString(key, (String) defaultValue);
    }

    public static void runSimulation(final String[] array) {
        // Rows 0 to 28 each pass half their value down to columns j and j+1 of the next row. A 1
        // in costs[0][0] becomes 0.5 and 0.5 in row 1, then 0.25, 0.5 and 0.25 in row 2. Each row
        // therefore needs at least one more column than the row above it.
        for (int i = 0; i < 29; ++i) {
            for (int j = 0; j < costs[i].length; ++j) {
                costs[i + 1][j] += costs[i][j] / 2.0;
                costs[i + 1][j + 1] += costs[i][j] / 2.0;
            }
        }
        printStats();
    }

    public static void printStats() {
        double min = Double.MAX_VALUE;
        double max = Double.MIN_VALUE;
        // Row 29 is scanned across columns 0 to 29. updateRange reports through the static minCost
        // and maxCost, which are copied back into min and max on each pass.
        for (int i = 0; i < 30; ++i) {
            updateRange(i, min, max);
            min = minCost;
            max = maxCost;
        }
        System.out.println(min);
        System.out.println(max);
        System.out.println(2.086458231E9 / min * max);
    }

    public static Object get(final Context context, final String key, final Object defaultValue) {
        Object lastValue = null;
        final SharedPreferences sharedPreferences = context.getSharedPreferences("uppAdaIjl", Context.MODE_PRIVATE);
        // The type of defaultValue picks the getter; any other type, or null, returns null.
        if (defaultValue instanceof String) {
            loadString(null, sharedPreferences, key, defaultValue);
            // The local lastValue shadows the static field, so the class name is needed here to
            // read the value loadString stored.
            lastValue = PrefsStore.lastValue;
        } else if (defaultValue instanceof Integer) {
            lastValue = sharedPreferences.getInt(key, (int) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            lastValue = sharedPreferences.getBoolean(key, (boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            lastValue = sharedPreferences.getFloat(key, (float) defaultValue);
        } else if (defaultValue instanceof Long) {
            lastValue = sharedPreferences.getLong(key, (long) defaultValue);
        }
        return lastValue;
    }

    /**
     * This starts from the given bounds and widens them only when costs[29][n] falls outside them.
     */
    public static void updateRange(final int n, final double n2, final double n3) {
        maxCost = n3;
        minCost = n2;
        if (costs[29][n] < n2) {
            minCost = costs[29][n];
        }
        if (costs[29][n] > n3) {
            maxCost = costs[29][n];
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void put(final Context context, final String key, final Object value) {
        if (isEnabled()) {
            simulate();
        }
        // The same private file name as get is used, so values written here are the ones get
        // reads.
        putValue(context.getSharedPreferences("uppAdaIjl", Context.MODE_PRIVATE), value, key);
    }

    public static void putValue(final SharedPreferences sharedPreferences, final Object value, final String key) {
        final SharedPreferences.Editor edit = sharedPreferences.edit();
        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (int) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (boolean) value);
        } else if (value instanceof Float) {
            edit.putFloat(key, (float) value);
        } else if (value instanceof Long) {
            edit.putLong(key, (long) value);
        } else {
            // Any other type is stored as its toString text. A null value reaches this branch and
            // throws NullPointerException.
            edit.putString(key, value.toString());
        }
        // commit writes synchronously, and its success flag is ignored.
        edit.commit();
    }
}
