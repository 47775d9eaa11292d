/*
 * Finds shortest distances from a start node over an adjacency matrix and prints the largest of
 * them. onBind runs the search only when the static enabled flag is true, and it always returns a
 * null binder. enabled starts false, and nothing in this class sets it.
 */
package cyretra.inclinetrainer.flatinclinedeclinebench.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DisplayStemService extends Service {
    public static int infinity = Integer.MAX_VALUE;

    @Override
    public IBinder onBind(Intent intent) {
        if(isEnabled()) printMaxDistance(infinity, null, null, null);

        return null;
    }

    /**
     * Dijkstra-style search. mat[i][j] is the edge weight and infinity means no edge. distances
     * and visited must have mat's row count as their length, and visited should start all false.
     * Each round settles the closest unvisited node and relaxes its unvisited neighbours. An
     * unreachable node keeps Integer.MAX_VALUE, and that value is what gets printed. Example:
     * start 0, mat[0] = {0, 4, infinity} and mat[1][2] = 3 give distances {0, 4, 7}, so the method
     * prints 7.
     */
    public static void printMaxDistance(int start, int[][] mat, int[] distances, boolean[] visited) {
        for (int i = 0; i < distances.length; i++)
            distances[i] = infinity;//initialize the distance
        // from the source: all are
        // infinite initially
        for (int i = 0; i < distances.length; i++)
            distances[i] = mat[start][i];//initialize the
        // distance from the source
        // except source its
        // self
        distances[start] = 0;
        visited[start] = true;
        int count = distances.length;
        // keeps the last chosen node when no unvisited one is closer
        int minInd = start;
        // Runs one round per node. Once every node is visited, the scan finds nothing and minInd
        // keeps its last value, so the relax step changes nothing.
        while (count > 0) {
            int minDist = infinity;
            for (int i = 0; i < distances.length; i++) {
                if (!visited[i] && distances[i] < minDist) {
                    minInd = i;
                    minDist = distances[i];
                }
            }
            visited[minInd] = true;
            for (int i = 0; i < distances.length; i++) {
                // The infinity test keeps Integer.MAX_VALUE from being added to a distance.
                if (!visited[i] && mat[minInd][i] < infinity) {
                    distances[i] = Math.min(distances[i], distances[minInd] + mat[minInd][i]);
                }
            }
            count--;
        }
        int result = 0;
        for (int i = 0; i < distances.length; i++) result = Math.max(result, distances[i]);
        System.out.println(result);
    }

    public long retryDelay = 97L;
    public DisplayStemService() {
    }
    public long pollInterval = 72L;
    public static boolean enabled;
    public final boolean isEnabled(){return enabled;}
}
