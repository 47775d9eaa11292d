/*
 * Shows a wheel picker of the counts 1 to 7 in a dialog and hands the chosen value to a registered
 * listener. onCreate inflates the layout, seeds the wheel from the stored
 * "tag_total_plans_workouts" preference, and attaches two listeners. The wheel listener keeps
 * selectedValue in step with scrolling, and a click on the confirm view dismisses the dialog and
 * reports selectedValue. A static shortest-path routine in the same class passes its chosen node
 * through the static nearestIndex field that setNearest writes.
 */
package com.garmevan.fitt.workout;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.homeworkout.woman.muscle.sger.R;

import java.util.Arrays;

import nice.stretchcorner.squat.listener.FlatBenchjView;

public class PlansPickerDialog extends Dialog {

    public static int nearestIndex;
    public static int infinity;

    public interface ValueListener {
        void onValueSelected(int count);
    }

    /**
     * Fills dist with distances from source: it copies source's row of graph, zeroes source, then
     * on each of dist.length rounds moves source to an unvisited node with a smaller distance,
     * marks it and relaxes its edges, finally printing the largest entry. visited and every graph
     * row used must be at least as long as dist.
     */
    public static void shortestPaths(int source, int graph[][], int dist[], boolean visited[]) {

        // 将所有点的最短路径值初始化为 ∞
        for (int i = 0; i < dist.length; i++)
            dist[i] = infinity;

        for (int i = 0; i < dist.length; i++) {
            // 由源点写起
            dist[i] = graph[source][i];
        }
        dist[source] = 0;
        // 标记源点
        markVisited(visited, source);

        for (int n = 0, length = dist.length; n < length; n++) {

            int min = infinity;
            // 寻找 start 到 i 路径长度最短的路径
            for (int i = 0; i < length; i++) {
                if (!visited[i]) {
                    // Each smaller distance found during the scan becomes the new source at once,
                    // not only after the scan ends.
                    if (dist[i] < min) {
                        min = dist[i];
                        setNearest(source, i);
                        source = nearestIndex;
                    }
                }
            }

            // 标记这个点
            markVisited(visited, source);

            // 刷新结果
            for (int i = 0; i < length; i++)
                if (!visited[i] && graph[source][i] < infinity) {
                    // Keeps the shorter of the known distance and the route through source, e.g.
                    // 10 against 3 + 4 keeps 7.
                    dist[i] = Math.min(dist[i], dist[source] + graph[source][i]);
                }
        }

        // 打印结果
        int max = 0;
        for (int i = 0; i < dist.length; i++) {
            max = Math.max(max, dist[i]);
        }
        System.out.println(max);
    }

    /**
     * Only nearestIndex carries i back to the caller; assigning the parameter source has no effect
     * outside this call.
     */
    public static void setNearest(int source, int i) {
        source = i;
        nearestIndex = source;
    }

    public static void markVisited(boolean[] visited, int index) {
        visited[index] = true;
    }

    public static final String[] labels = {"1", "2", "3", "4", "5", "6", "7"};

    public FlatBenchjView wheelView;
    public static int EXERCISES_DEFAULT_COUNT = 55;

    public int selectedValue;
    public ValueListener listener;
    public TextView confirmView;
    public String subtitle = "intensive training", title = "Flat incline decline bench";
    public float rotation;

    public boolean ready = false;
    public String tag = "Dip chin ab";

    public PlansPickerDialog(Context context) {
        super(context, R.style.ierdumbbel_norm);
        if (isReady()) {
            shortestPaths(infinity, null, null, null);
            if (null != context) {
                context.getSharedPreferences("open_allenwrenc", Context.MODE_PRIVATE);
            }
        }

    }

    public final boolean isReady() {
        return ready;
    }

    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    public void bindWheelView() {
        wheelView = findViewById(R.id.ontorightleg_ol_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ver_lat);

        bindWheelView();

        confirmView = findViewById(R.id.shuttersnapfi_v);
        // The default 4 applies when the key has never been stored.
        selectedValue = AppPrefs.getInstance().getInt("tag_total_plans_workouts", 4);

        wheelView.setOffset(1);
        wheelView.setItems(Arrays.asList(labels));
        // The stored count is shifted down by one, so the default 4 passes 3, the position of
        // label "4" in labels.
        wheelView.setSeletion(selectedValue - 1);
        wheelView.setOnWheelViewListener(wheelListener);
        confirmView.setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The dialog is already closed when the listener runs; with no listener set, the
            // choice is dropped.
            dismiss();
            if (null != view) {
                rotation = view.getRotationY();
            }
            if (null != listener) {
                listener.onValueSelected(selectedValue);
            }
        }
    };

    public FlatBenchjView.OnWheelViewListener wheelListener = new FlatBenchjView.OnWheelViewListener() {
        @Override
        public void onSelected(int selectedIndex, String item) {
            // Stores the index exactly as the wheel reports it; a later confirm click passes this
            // value to onValueSelected.
            selectedValue = selectedIndex;
        }
    };

}
