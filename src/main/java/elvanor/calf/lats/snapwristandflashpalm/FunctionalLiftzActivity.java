/*
 * An activity that runs an exhaustive grid search for the fewest steps between two cells, but only
 * when angleValue exceeds 135, and then sets its layout. The search takes every input from static
 * fields, which must be set before it runs.
 */
package elvanor.calf.lats.snapwristandflashpalm;

import android.app.Activity;
import android.os.Bundle;

import com.homeworkout.woman.muscle.sger.R;

public class FunctionalLiftzActivity extends Activity {
    public String trapeziusLabel = "Trapezius";
    public float angleValue;

    public final boolean isAngleHigh() {
        return angleValue > 135;
    }

    public static int rows, columns, minCost, targetRow, targetColumn;
    public static int[][] visited, directions;

    /**
     * Depth-first backtracking over the four offsets in directions. It marks each entered cell in
     * visited and clears the mark on return, so other paths can pass through that cell. Each
     * arrival at the target lowers minCost if the path is cheaper. The start cell is not marked by
     * this method.
     */
    public static void search(int x, int y, int cost) {
        if (x == targetRow && y == targetColumn) {
            if (cost < minCost) {
                minCost = cost;
            }
            return;
        }
        for (int i = 0; i < 4; i++) {
            int nx = x + directions[i][0];
            int ny = y + directions[i][1];
            if (nx >= 0 && nx < rows && ny >= 0 && ny < columns && visited[nx][ny] == 0) {
                visited[nx][ny] = 1;
                search(nx, ny, cost + 1);
                visited[nx][ny] = 0;
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isAngleHigh()) {
            search(columns, columns, columns);
        }
        setContentView(R.layout.twotierhorizont_view);
    }
}
