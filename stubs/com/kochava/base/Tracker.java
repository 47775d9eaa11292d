// Stand-in for the Kochava attribution SDK (com.kochava.base.Tracker), which is not served here:
// only the members the app calls; configure does nothing.
package com.kochava.base;

import android.content.Context;

public class Tracker {

    /**
     * Does nothing here; Kochava's real configure starts its tracker.
     */
    public static void configure(Configuration configuration) {
    }

    public static class Configuration {

        public Configuration(Context context) {
        }

        public Configuration setAppGuid(String appGuid) {
            return this;
        }
    }
}
