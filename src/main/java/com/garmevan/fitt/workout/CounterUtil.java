/*
 * Reads a count from a string keyed by the current day; the key is built from the device's clock
 * each time it is needed.
 */
package com.garmevan.fitt.workout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The daily usage counter that WorkoutConfig stores as "key:seconds": the key is today's date, so a count
 * stored on another day reads as 0.
 */
public class CounterUtil {

    public static String currentKey() {
        // Locale.US keeps the digits ASCII; the default time zone decides when the key changes to
        // the next day.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static int parseCount(String stored) {
        String prefix = currentKey() + ":";
        if (stored == null || !stored.startsWith(prefix)) {
            return 0;
        }
        // Example: with today's key K, "K:42" gives 42; "K:" or a suffix that is not a number
        // throws NumberFormatException.
        return Integer.parseInt(stored.substring(prefix.length()));
    }
}
