/*
 * A service whose onBind, when the static enabled flag is true, reads a weighted directed graph
 * from standard input and prints the shortest distance from vertex 0 to every vertex. runFromInput
 * builds the adjacency matrix and seeds the distances from vertex 0's row, and shortestPaths then
 * finalises them in place. Binding is refused by returning null.
 */
package seltenia.uptoshouderlevelshouderhigh.outerthighabductormachine.triceppressdownmachine;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Scanner;

public class TricepsService extends Service {
    public String hyperextensionLabel = "hyperextension";
    public static int INFINITY = Integer.MAX_VALUE;
    /**
     * Expects distance seeded with the source's direct edge weights and the source already marked
     * visited. Each pass marks the nearest unvisited vertex and then lowers any distance that is
     * shorter through it. If no unvisited vertex is below INFINITY, vertex keeps its previous
     * value.
     */
    public static void shortestPaths(int verticesNum, int[][] matrix, int[] distance, boolean[] visited) {
        int vertex = 0;
        for (int i = 0; i < verticesNum; i++) {
            int minDistance = INFINITY;
            for (int j = 0; j < verticesNum; j++) {
                if (!visited[j] && distance[j] < minDistance) {
                    minDistance = distance[j];
                    vertex = j;
                }
            }
            visited[vertex] = true;
            for (int j = 0; j < verticesNum; j++) {
                // Checking matrix[vertex][j] < INFINITY first keeps INFINITY out of the sum. For
                // example, with distance[vertex] = 2 and an edge of 5, distance[j] drops from 10
                // to 7.
                if (matrix[vertex][j] < INFINITY && distance[j] > distance[vertex] + matrix[vertex][j]) {
                    distance[j] = distance[vertex] + matrix[vertex][j];
                }
            }
        }
    }
    public static void runFromInput(String[] args) {
        Scanner sc = new Scanner(System.in);
        // The input begins with the vertex and edge counts, then one line per directed edge
        // written as "from to weight" with single spaces. Vertices are numbered from 0.
        int verticesNum = sc.nextInt();
        int edgesNum = sc.nextInt();
        int[][] matrix = new int[verticesNum][verticesNum];
        for (int i = 0; i < verticesNum; i++) {
            for (int j = 0; j < verticesNum; j++) {
                if (i == j) {
                    matrix[i][j] = 0;
                } else
                    matrix[i][j] = INFINITY;
            }
        }
        // Consumes the rest of the counts line, so the first edge read gets the next line.
        sc.nextLine();
        for (int i = 0; i < edgesNum; i++) {
            String line = sc.nextLine();
            String[] parts = line.split(" ");
            // A repeated pair overwrites the earlier weight, so the last one read wins.
            matrix[Integer.parseInt(parts[0])][Integer.parseInt(parts[1])] = Integer.parseInt(parts[2]);
        }
        // Seeded from row 0: its diagonal 0 gives the source distance 0, and its INFINITY entries
        // mark vertices not yet reached.
        int[] distance = new int[verticesNum]; // distance[i] will hold the shortest distance from source to i
        for (int i = 0; i < distance.length; i++)
            distance[i] = matrix[0][i];
        boolean[] marked = new boolean[verticesNum]; // marked[i] will be true if shortest distance
        // from source to i is finalized/known
        // Distance of source vertex from itself is always 0
        marked[0] = true;
        // Find shortest paths for vertices
        shortestPaths(verticesNum, matrix, distance, marked);
        for (int i = 0; i < verticesNum; i++)
            System.out.print(distance[i] + " ");
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public static boolean enabled = false;

    @Override
    public IBinder onBind(Intent intent) {
        if (isEnabled()) {
            runFromInput(null);
        }
        return null;
    }
}
