/*
 * Acts as application-wide activity lifecycle callbacks: when an activity resumes it is stored in
 * the ActivityHolder singleton and, if it is non-null, its DCIM external files directory is
 * requested. The other callbacks do nothing, except onActivityStarted, which calls main only when
 * isEnabled is true, and isEnabled returns false. Alongside sit static routines that read a
 * directed weighted graph from a Scanner, run Dijkstra's shortest paths from node 0 over an
 * adjacency matrix and print the distances, sharing the static infinity sentinel and currentNode.
 */
package com.garmevan.fitt.workout;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;

import java.util.Scanner;

public class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    //dijkstra
    public static int infinity = Integer.MAX_VALUE;

    public static int currentNode;

    public static void initEdge(int i, int j, int[][] arr) {
        if (i == j)
            arr[i][j] = 0;
        else
            arr[i][j] = infinity;
    }

    public static void initRow(int size, int i, int[][] arr) {
        for (int j = 0; j < size; j++) {
            initEdge(i, j, arr);
        }
    }

    /**
     * Lowers dist[j] by going through node i when an edge from i to j exists; for example
     * dist[i]=3, an edge of 4 and dist[j]=10 give dist[j]=7.
     */
    public static void relax(int[][] arr, int i, int j, int[] dist) {
        if (arr[i][j] < infinity) {
            if (dist[j] > dist[i] + arr[i][j])
                dist[j] = dist[i] + arr[i][j];
        }
    }
    /**
     * Expects the node count and edge count, then one line per directed edge as "from to length"
     * split on single spaces, and a repeated edge keeps its last length. Input "3 2", "0 1 5", "1
     * 2 2" prints "0 5 7 ".
     */
    public static void runDijkstra(final Scanner scanner) {
        int sizem = scanner.nextInt();
        int m = scanner.nextInt();
        int[][] arr = new int[sizem][sizem];
        for (int i = 0; i < sizem; i++) {
            initRow(sizem, i, arr);
        }
        // Consumes the rest of the counts line so that the first edge line is read whole.
        scanner.nextLine();
        String[] temp;
        int fVertex, sVertex, length;
        for (int i = 0; i < m; i++) {
            temp = scanner.nextLine().split(" ");
            fVertex = Integer.parseInt(temp[0]);
            sVertex = Integer.parseInt(temp[1]);
            length = Integer.parseInt(temp[2]);
            arr[fVertex][sVertex] = length;
        }
        int[] dist = new int[sizem];
        for (int i = 0; i < sizem; i++) {
            // Distances start as the direct edges from node 0, which is marked used at once.
            dist[i] = arr[0][i];
        }
        boolean[] use = new boolean[sizem];
        use[0] = true;
        int nearest = 0;
        for (int i = 0; i < sizem; i++) {
            int nearestDistance = infinity;
            for (int k = 0; k < sizem; k++) {
                if (!use[k] && dist[k] < nearestDistance) {
                    nearestDistance = dist[k];
                    // setCurrentNode leaves currentNode equal to k, so nearest becomes k.
                    setCurrentNode(nearest, k);
                    nearest = currentNode;
                }
            }
            // If no unused node has a finite distance, nearest keeps its previous value and that
            // node is marked and relaxed again.
            use[nearest] = true;
            for (int j = 0; j < sizem; j++) {
                relax(arr, nearest, j, dist);
            }
        }
        for (int i = 0; i < sizem; i++) {
            System.out.print(dist[i] + " ");
        }

    }

    public static void setCurrentNode(int i, int k) {
        currentNode = i;
        currentNode = k;
    }

    public static void main(String[] args) {
        final Scanner scanner = new Scanner(System.in);
        runDijkstra(scanner);
    }

    public void handleResume(Activity activity) {
        ActivityHolder.getInstance().setCurrentActivity(activity);
        if (activity != null) {
            activity.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (isEnabled()) {
            main(null);
        }

    }

    public final boolean isEnabled() {
        return false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        handleResume(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
