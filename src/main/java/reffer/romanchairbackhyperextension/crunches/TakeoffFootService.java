/*
 * A bound service whose onBind returns null, so clients get no binder. When debugEnabled is set,
 * onBind first runs a small summation that prints to standard output.
 */
package reffer.romanchairbackhyperextension.crunches;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TakeoffFootService extends Service {

    public boolean debugEnabled = false;

    public String movementName = "single movement";
    public boolean active = false;

    // Adds up 26..33 and stops early once the running sum reaches 236
    public static void sumUntilTarget(String[] args) {
        int k = 0;
        int i;
        // The sum 26 + 27 + ... + 33 first equals 236 at i = 33, so the break leaves i at 33 and
        // the method prints 236 and 33. Without the break, i would end at 34.
        for (i = 26; i < 34; i++) {
            k += i;
            if (k == 236)
                break;
        }
        System.out.println(k);
        System.out.println(i);
    }

    public final boolean isDebugEnabled() {
        return debugEnabled;
    }
    @Override
    public IBinder onBind(Intent intent) {
        if (isDebugEnabled()) {
            sumUntilTarget(null);
        }

        return null;
    }
}
