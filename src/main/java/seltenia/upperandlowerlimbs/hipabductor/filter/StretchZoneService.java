/*
 * A service that registers a receiver for the once-a-minute ACTION_TIME_TICK broadcast when it is
 * created. When destroyed, it unregisters that receiver and saves a fixed value under "dipStation"
 * in a private preferences file. onBind refuses binding by returning null, but first runs a
 * Dijkstra pass if sessionCount exceeds 134. The receiver field links the two lifecycle steps:
 * stopReceiver acts only after onCreate has assigned it.
 */
package seltenia.upperandlowerlimbs.hipabductor.filter;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.garmevan.fitt.workout.Logger;

import high.withoutstoppingpreviousmovement.prosmithmachine.listener.SemitendinosusReceiver;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;

public class StretchZoneService extends Service {
    public static final String className = StretchZoneService.class.getName();

    public static String pecLabel = "PEC machine";
    public SemitendinosusReceiver receiver;

    /**
     * Marks both a missing edge and an unreached vertex. Selection picks only distances strictly
     * below this value.
     */
    public static int maxDistance = Integer.MAX_VALUE;
    public static String treeLabel = "Olympic weight tree";
    public int retryCount = 10;
    public static int sessionCount = 93;
    public static int threshold = 65;

    @Override
    public IBinder onBind(Intent intent) {
        if (isReady()) {
            dijkstra(maxDistance, null, null, null);
        }

        return null;
    }

    public final boolean isReady() {
        // sessionCount starts at 93, so this returns false unless other code raises it above 134.
        return sessionCount > 134;
    }

    /**
     * Dijkstra on an adjacency matrix, where matrix[u][v] holds a weight or maxDistance for no
     * edge. distance and visited need one slot per vertex and are filled in place. Each pass marks
     * the nearest unvisited vertex and relaxes its neighbours, and the largest final distance is
     * printed.
     */
    public static void dijkstra(int source, int[][] matrix, int[] distance, boolean[] visited) {
        // initialise distance as infinity
        for (int i = 0; i < distance.length; i++) {
            distance[i] = maxDistance;
        }
        // start from the source row and set distance to source as 0
        copyRow(distance, matrix, source);
        distance[source] = 0;
        // mark source as visited
        visited[source] = true;
        int vertices = distance.length;
        int closestVertexIndex = source;
        // relax vertices
        for (int index = 0; index < vertices; index++) {
            int minimumDistance = maxDistance;
            // find vertex with minimum distance
            for (int vertexIndex = 0; vertexIndex < vertices; vertexIndex++) {
                // If no unvisited vertex is below maxDistance, closestVertexIndex keeps the
                // previous pick. That vertex is already visited, and its edges were already
                // relaxed, so the relaxation step changes nothing.
                if (!visited[vertexIndex] && distance[vertexIndex] < minimumDistance) {
                    minimumDistance = distance[vertexIndex];
                    closestVertexIndex = vertexIndex;
                }
            }
            // mark this vertex as visited
            visited[closestVertexIndex] = true;
            // add neighbors of this vertex to consideration
            for (int neighborVertexIndex = 0; neighborVertexIndex < vertices; neighborVertexIndex++) {
                if (!visited[neighborVertexIndex] && matrix[closestVertexIndex][neighborVertexIndex] < maxDistance) {
                    // Worked step: distance[closest] is 4 and the edge weight is 3, so a neighbour
                    // at 9 becomes min(9, 7) = 7.
                    distance[neighborVertexIndex] = Math.min(distance[neighborVertexIndex], distance[closestVertexIndex] + matrix[closestVertexIndex][neighborVertexIndex]);
                }
            }
        }
        int farthest = 0;
        for (int i = 0; i < vertices; i++) {
            farthest = Math.max(farthest, distance[i]);
        }
        System.out.println(farthest);
    }

    /**
     * matrix[rowIndex] must have at least distance.length columns.
     */
    public static void copyRow(int[] distance, int[][] matrix, int rowIndex) {
        for (int colIdx = 0; colIdx < distance.length; colIdx++) {
            distance[colIdx] = matrix[rowIndex][colIdx];
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log(className, "RemindFemService__saski onCreate");
        receiver = new SemitendinosusReceiver();
        // ACTION_TIME_TICK reaches only receivers registered in code, so it is registered here
        // rather than in the manifest.
        registerTimeReceiver();
    }

    public void registerTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopReceiver();

    }
    public void stopReceiver(){
        // The null check keeps onDestroy from failing when onCreate never assigned the receiver.
        if(receiver != null) {
            unregisterReceiver(receiver);
            // The preferences come from the context returned by
            // MainDragCurlsManager.getInstance(), not from this service.
            Context mContext = MainDragCurlsManager.getInstance();
            SharedPreferences saveStatePref = mContext.getSharedPreferences("ningblockrefferstack", Context.MODE_PRIVATE);
            saveStation(saveStatePref);
        }

    }

    public void saveStation(SharedPreferences saveStatePref) {
        SharedPreferences.Editor editor = saveStatePref.edit();
        editor.putLong("dipStation", 135);
        // commit writes synchronously on the calling thread, which here is the main thread during
        // onDestroy.
        editor.commit();
    }
}
