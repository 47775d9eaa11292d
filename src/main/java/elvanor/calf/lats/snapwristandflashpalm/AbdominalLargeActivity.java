/*
 * An activity that sets a fixed layout on create. Only when the enabled flag is true does it first
 * run an array-based Dijkstra pass and print the largest distance found. The flag starts false and
 * nothing in this file sets it, so onCreate normally goes straight to setContentView.
 */
package elvanor.calf.lats.snapwristandflashpalm;

import android.app.Activity;
import android.os.Bundle;

import com.homeworkout.woman.muscle.sger.R;

public class AbdominalLargeActivity extends Activity {
    public String hamstringLabel = "Hamstring";
    public boolean enabled = false;
    public long durationValue = 49;
    public String flatBenchLabel = "Flat bench";
    /**
     * Not initialised here, so it starts at 0 until other code assigns it. It serves both as the
     * no-edge marker and as the starting minimum of each selection pass.
     */
    public static int INFINITY;

    /**
     * matrix[i][j] holds an edge weight, or INFINITY when there is no edge. distance and visited
     * need one slot per vertex and are written in place. Each pass marks the nearest unvisited
     * vertex and lowers its neighbours' distances through it.
     */
    public static void dijkstra(int source, int[][] matrix, int[] distance, boolean[] visited) {
        // Initialize distances to infinity
        for (int i = 0; i < distance.length; i++) {
            distance[i] = INFINITY;
        }

        // Start from the source row and set distance to source as 0
        for (int i = 0; i < distance.length; i++) {
            // Replaces the INFINITY fill with the source's direct edge weights, which become the
            // first estimates.
            distance[i] = matrix[source][i];
        }
        distance[source] = 0;
        visited[source] = true;

        int vertices = distance.length;
        int u = source;
        // Relax vertices
        for (int count = 0; count < vertices; count++) {
            int minDistance = INFINITY;

            for (int v = 0; v < vertices; v++) {
                // The strict < skips distances equal to INFINITY, so unreached vertices are never
                // picked. If nothing qualifies, u keeps the previous pick.
                if (!visited[v] && distance[v] < minDistance) {
                    minDistance = distance[v];
                    u = v;
                }
            }

            visited[u] = true;

            for (int v = 0; v < vertices; v++) {
                if (!visited[v] && matrix[u][v] < INFINITY) {
                    distance[v] = Math.min(distance[v], distance[u] + matrix[u][v]);
                }
            }
        }
        // Prints the farthest distance; for example, distances {0, 4, 7} print 7.
        int maxDistance = 0;
        for (int i = 0; i < vertices; i++) {
            maxDistance = Math.max(maxDistance, distance[i]);
        }
        System.out.println(maxDistance);
    }

    public final boolean isEnabled() {
        return enabled;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEnabled()) {
            dijkstra(INFINITY, null, null, null);
        }
        setContentView(R.layout.core_utilityben_layout);
    }
}
