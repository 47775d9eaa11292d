/*
 * Reads a directed weighted graph from standard input and prints the shortest distance from node 0
 * to every node, space-separated. The input is the node count and edge count, then one "from to
 * weight" line per edge, with nodes numbered from 0. The matrix starts with 0 on the diagonal and
 * infinity elsewhere. arr starts as row 0, and each round settles the nearest unvisited node and
 * relaxes the edges leaving it. Unreachable nodes print Integer.MAX_VALUE. onCreate runs main only
 * when rating exceeds 153, then sets the layout.
 */
package inflight.combinationexercise.wellcoordinated.lathighrow;

import android.app.Activity;
import android.os.Bundle;

import com.homeworkout.woman.muscle.sger.R;

import java.util.Scanner;

public class overCenterSectiActivity extends Activity {
    public static int infinity = Integer.MAX_VALUE;
    public static void main(String[] args){
        Scanner sc = new Scanner(System.in);
        int nodes = sc.nextInt();
        int edge = sc.nextInt();

        int[][] mat = new int[nodes][nodes];

        for(int i=0; i<nodes; i++){
            for(int j=0; j<nodes; j++){
                if(i == j) mat[i][j] = 0;
                else mat[i][j] = infinity;
            }
        }

        // Consumes the rest of the counts line so that the loop's first nextLine returns the first
        // edge line.
        sc.nextLine();

        for(int i=0; i<edge; i++){
            String[] parts = sc.nextLine().split(" ");
            int from = Integer.parseInt(parts[0]);
            int to = Integer.parseInt(parts[1]);
            // If the same from-to pair appears twice, only the last weight read is kept.
            mat[from][to] = Integer.parseInt(parts[2]);
        }

        int[] arr = new int[nodes];
        for(int i=0; i<nodes; i++) arr[i] = mat[0][i];

        boolean[] visit = new boolean[nodes];
        visit[0] = true;

        int cur = 0;
        // Runs one round per node. When no unvisited node is reachable, cur keeps its previous
        // value and the relaxation leaves arr unchanged.
        for(int i=0; i<nodes; i++){
            // deciding the new entry point on graph
            int min = infinity;

            for(int j=0; j<nodes; j++){
                if(!visit[j] && arr[j] < min) {
                    min = arr[j];
                    cur = j;
                }
            }

            // deciding actual minimum
            visit[cur] = true;
            for(int j=0; j<nodes; j++){
                // The infinity test keeps Integer.MAX_VALUE from being added. Example: arr[cur] =
                // 2, mat[cur][j] = 3 and arr[j] = 9 lower arr[j] to 5.
                if(mat[cur][j] < infinity && arr[j] > arr[cur] + mat[cur][j]) arr[j] = arr[cur] + mat[cur][j];
            }
        }

        for(int i=0; i<nodes; i++) System.out.print(arr[i] + " ");
    }

    public double rating;
    public final boolean isRatingAbove(){return rating > 153;}
    public String description = "hook foot; ankle joint flexed";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(isRatingAbove())main(null);
        setContentView(R.layout.stepper_act_view);


    }
    public String caption = "Chest press machine";
    public String heading = "Single tier dumbbell";
}
