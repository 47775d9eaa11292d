/*
 * Holds a shortest-distance routine over an adjacency matrix. onBind calls it only when the static
 * enabled flag is set, and it always returns a null binder.
 */
package calf.spinning.anaerobictraining.ribbedinsert.functionallift.squatrack;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DipStationHavyfService extends Service {
    public static boolean enabled;
    public int retryCount = 53;
    /**
     * Half of Integer.MAX_VALUE, so adding two values below it cannot overflow an int.
     */
    public static int infinity = Integer.MAX_VALUE / 2;

    public final boolean isEnabled() {
        return enabled;
    }

    // Single-source shortest paths over an adjacency matrix
    public static void dijkstra(int length, int matrix[][], int path[], boolean selected[]) {
        int i, j, min, u = 0;

        for (i = 0; i < length; i++) {
            min = infinity;
            for (j = 0; j < length; j++) {
                if (selected[j] == false && path[j] < min) {
                    min = path[j];
                    u = j;
                }
            }

            selected[u] = true;

            for (j = 0; j < length; j++) {
                // Entries at or above infinity count as missing edges.
                if (matrix[u][j] < infinity && path[j] > path[u] + matrix[u][j]) {
                    path[j] = path[u] + matrix[u][j];
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (isEnabled()) {
            dijkstra(infinity, null, null, null);
        }

        return null;
    }
}
