package jalroria.romanchair.standingtricep.hyperextension;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Scanner;

public class ntensiveTraininView extends ImageView {
	public static int infinity = Integer.MAX_VALUE;
	public boolean enabled = false;
	public String tag = "rhomboids"; 
	public long delay = 27L;
	
	public final boolean isDemoEnabled() {
		return enabled;
	}
    public ntensiveTraininView(Context context) {
        super(context);
		// Only this constructor can run main, and only when enabled is true; it starts false. main
		// blocks reading System.in.
		if (isDemoEnabled()) {
			main(null);
		}
    }

    public ntensiveTraininView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ntensiveTraininView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }
    // Dijkstra from source; prints the longest of the shortest distances.
    public static void shortestPaths(int source, int graph[][], int[] path,
			boolean[] shortestPathTreeSet) {

		// The copy loop below overwrites every value set here, so each distance starts as the
		// direct edge weight from source.
		for (int i = 0; i < path.length; i++) {
			path[i] = infinity;
		}

		for (int v = 0; v < path.length; v++) {
			path[v] = graph[source][v];

		}

		path[source] = 0;

		shortestPathTreeSet[source] = true;

		int u = source;
		int v;
		// Each round finalises the nearest unfinished vertex and then relaxes the edges leaving
		// it.
		for (int counter = 0; counter < path.length; counter++) {

			int min = infinity;
			for (int i = 0; i < path.length; i++) {
				if (!shortestPathTreeSet[i] && path[i] < min) {
					min = path[i];
					u = i;
				}
			}
			shortestPathTreeSet[u] = true;
			for (v = 0; v < path.length; v++) {
				// Only edges below infinity are relaxed, so missing edges never shorten a path.
				if (!shortestPathTreeSet[v] && graph[u][v] < infinity) {
					path[v] = Math.min(path[v], path[u] + graph[u][v]);
				}

			}
		}
		// Starts at 0, so the printed value is never negative unless a distance is.
		int maxPathLen = 0;

		for (int i = 0; i < path.length; i++) {
			maxPathLen = Math.max(maxPathLen, path[i]);

		}
		System.out.println(maxPathLen);
	}
	// Reads a lower-triangular distance matrix; non-numeric entries mean no edge.
	public static void main(String[] args) {
		Scanner scanner = new Scanner(System.in);

		int N = scanner.nextInt();

		int graph[][] = new int[N][N];

		// This drops the rest of the line after N, so the next nextLine reads the first matrix
		// row.
		scanner.nextLine();
		// Row 0 has no input line, and row r gives r entries for columns 0..r-1. For N=3 the lines
		// are "5" and "2 7", giving edges 0-1=5, 0-2=2 and 1-2=7.
		for (int row = 1; row < N; row++) {
			String[] colValueString = scanner.nextLine().split(" ");
			for (int col = 0; col < row; col++) {
				// Only the first character decides. "x" or "-" means no edge, while "12" is parsed
				// whole. Each value is mirrored, so the graph is undirected.
				char value = colValueString[col].toCharArray()[0];
				if (Character.isDigit(value)) {
					graph[col][row] = Integer.parseInt(colValueString[col]);
					graph[row][col] = graph[col][row];
				} else {
					graph[col][row] = infinity;
					graph[row][col] = graph[col][row];
				}
			}
		}
		ntensiveTraininView.shortestPaths(0, graph, new int[N],
				new boolean[N]);
	}

}
