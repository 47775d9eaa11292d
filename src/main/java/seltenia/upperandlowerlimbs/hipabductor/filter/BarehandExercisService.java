/*
 * A started service that stores the "tricep" long extra from each start intent, or 98 when the
 * extra is absent, and refuses binding by returning null.
 */
package seltenia.upperandlowerlimbs.hipabductor.filter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class BarehandExercisService extends Service {
    public long tricepValue;
    public String cordBracketLabel = "Cord bracket";
    public boolean active = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("TAG", "onStartCommand: i'm your fuqin");
        // The system may restart a service with a null intent. In that case tricepValue keeps its
        // previous value.
        if(intent != null){
            tricepValue = intent.getLongExtra("tricep",98);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
