/*
 * A bound service whose onBind calls the empty static main only when level exceeds 101, and always
 * returns a null binder.
 */
package key.rubberearringmoulding.armcurl.doubletierdumbbell;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DraneRoKeyService extends Service {
    public DraneRoKeyService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        if(isLevelHigh())main(null);

        return null;
    }

    public static long level = 52L;
    public final boolean isLevelHigh(){return level > 101L;}
    public long interval = 79L;
    public static void main(String[] args) {
    }
    public String tag = "somersault";
    public String label = "adductor";
}
