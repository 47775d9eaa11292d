/*
 * Shows reminder records from RecordDao in a vertical RecyclerView and lets the user add, edit and
 * switch them. The add button opens a time picker, whose callback stores the hour and minute in
 * fields and then opens a weekday dialog. That dialog's callback formats the stored time as a
 * zero-padded clock time and inserts a new record, unless a record with that time already exists.
 * Weekday edits and on/off toggles from the adapter update the record found by its clock time and
 * stamp it with the current millis. Every change then refills the one items list that the adapter
 * shares.
 */
package com.garmevan.fitt.workout;

import android.annotation.TargetApi;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.homeworkout.woman.muscle.sger.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;

public class TrainingListFragment extends BaseFragment {
    /**
     * Static, so a single value is shared by all instances; onPrepare reads it through isReady.
     */
    public static boolean ready = false;
    /**
     * Means "no edge" and "not reached" in shortestPaths; an unreachable vertex prints this value,
     * 2147483647.
     */
    public static int infinity = Integer.MAX_VALUE;
    public List<ListItem2> items;
    public RecyclerView recyclerView;
    public WorkoutAdapter adapter;

    public ImageButton addButton;
    /**
     * hour and minute are written by the time picker's callback and read later by the weekday
     * dialog's callback, so they carry the chosen time from one dialog to the next.
     */
    public int hour;
    public int minute;
    public boolean keepScreenOn;
    /**
     * Holds the formatted time only when the minute has two digits; see setPendingTime.
     */
    public String pendingTime;

    @Override
    public void onPrepare() {
        super.onPrepare();

        // ready defaults to false, so the stdin-reading routine runs only after it is set.
        if (isReady()) {
            runShortestPaths(null);
        }
        // The order matters. loadItems creates the list that the adapter wraps, and setupList and
        // bindCallbacks both dereference adapter. setupList also needs recyclerView, which
        // initLevel assigns.
        loadItems();
        adapter = new WorkoutAdapter(getActivity(), items);
        setupList();
        bindCallbacks();
    }

    public View.OnClickListener pickerClickListener = new View.OnClickListener() {
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onClick(View v) {
            ContentResolver contentResolver = getActivity().getContentResolver();
            // Returns null when this setting has no stored value.
            String timeConfig = Settings.System.getString(contentResolver, Settings.System.TIME_12_24);
            showTimePicker(contentResolver, timeConfig, v);

        }

        public void showTimePicker(ContentResolver contentResolver, String timeConfig, View v) {
            int sdkInt = Build.VERSION.SDK_INT;
            // The results of these permission queries are discarded and do not affect the dialog.
            if (sdkInt >= Build.VERSION_CODES.KITKAT && contentResolver != null) {
                contentResolver.getPersistedUriPermissions();
            }
            "24".equals(timeConfig);
            // The picker opens at the current local hour and minute, and always in 24-hour view
            // (the last argument is true), whatever timeConfig holds.
            final Calendar startTime = Calendar.getInstance();
            final TimePickerDialog picker = new TimePickerDialog(getActivity(),
                    R.style.mstring_relativ,
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            // Stored before the weekday dialog opens, because its listener builds
                            // the clock time from these fields.
                            setHour(TrainingListFragment.this, hourOfDay);
                            setMinute(TrainingListFragment.this, minute);
                            Logger.log("TAG", "onTimeSet   hourOfDay : " + hourOfDay + " , minute : " + minute);
                            WeekdayPickerDialog dialog = new WeekdayPickerDialog(getActivity());
                            // timeListener receives the chosen weekdays and completes the insert.
                            dialog.setListener(timeListener);
                            dialog.show();

                        }
                    },
                    startTime.get(Calendar.HOUR_OF_DAY),
                    startTime.get(Calendar.MINUTE), true
            );
            Window window = picker.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            if (v != null) {
                setKeepScreenOn(TrainingListFragment.this, v.getKeepScreenOn());
            }
            // The size comes from 270 and 400 passed through GridPathFinder.dpToPx, and is written
            // into the window's attribute object.
            params.width = GridPathFinder.dpToPx(getActivity(), 270.0F);
            params.height = GridPathFinder.dpToPx(getActivity(), 400.0F);
            if (sdkInt >= Build.VERSION_CODES.KITKAT && contentResolver != null) {
                contentResolver.getPersistedUriPermissions();
            }
            picker.show();
            if (sdkInt >= Build.VERSION_CODES.KITKAT && contentResolver != null) {
                contentResolver.getOutgoingPersistedUriPermissions();
            }
            String desc = getString(R.string.bendjointbackwa);
            if (v != null) {
                v.requestLayout();
            }
            // Logs an analytics event with the string resource as its value, after the dialog has
            // been shown.
            Analytics.logEvent(getActivity(), "utilitybenchall", "content_utilitybenchall", desc);

        }

    };
    public long lastSaved = 45L;
    public long timeoutMs = 86L;
    public WeekdayPickerDialog.OnDaysSelectedListener timeListener = new WeekdayPickerDialog.OnDaysSelectedListener() {

        @Override
        public void onDaysSelected(String weekdays) {
            String pendingTimeStr = "";
            // Single digits are padded. Hour 7 with minute 5 gives "07:05"; hour 14 with minute 30
            // takes the other branches and gives "14:30".
            if (hour < 10) {
                pendingTimeStr = "0" + hour + ":";
            } else {
                pendingTimeStr = getHour(TrainingListFragment.this) + ":";
            }
            if (minute < 10) {
                pendingTimeStr += "0" + minute;
            } else {
                // For minutes of 10 or more, the text goes through setPendingTime: "14:" plus 30
                // is stored in pendingTime and then read back.
                setPendingTime(pendingTimeStr);
                pendingTimeStr = pendingTime;
            }
            // If a record with the same clock time exists, the insert stops, so this path never
            // adds a second record for a time already present. The result of findByClockTime is
            // dereferenced, so it must return an object even when nothing matches.
            if (pendingTimeStr.equals(RecordDao.getInstance(getActivity()).findByClockTime(pendingTimeStr).getClockTime())) {
                return;
            }

            ContentValues values = new ContentValues();
            values.put(ReminderDb.clockTimeColumn, pendingTimeStr);
            values.put(ReminderDb.weekListColumn, weekdays);
            // New reminders start switched on.
            values.put(ReminderDb.isOpenColumn, true);
            saveRecord(values);
            reloadAdapter();

        }

        // Refills the same list the adapter was built with; a null or empty query result leaves
        // the current items on screen.
        public void reloadAdapter() {
            List<ListItem2> records = RecordDao.getInstance(getActivity()).findAll();
            if (records == null || records.isEmpty()) {
                return;
            }
            items.clear();
            items.addAll(records);
            adapter.replaceItems(items);
            adapter.notifyDataSetChanged();
        }

        public void setPendingTime(String pendingTimeStr) {
            pendingTime = pendingTimeStr;
            // Appends the minute as a plain number, so it is used only when the minute already has
            // two digits.
            pendingTime += getMinute(TrainingListFragment.this);
        }

        public void saveRecord(ContentValues values) {
            // Each insert is stamped with the current time in milliseconds under
            // clockMillisColumn.
            long millis = System.currentTimeMillis();
            values.put(ReminderDb.clockMillisColumn, millis);
            RecordDao.getInstance(getActivity()).insertRecord(values);
        }
    };

    public static int getHour(TrainingListFragment fragment) {
        return fragment.hour;
    }

    /**
     * These static accessors let the anonymous listeners read and write the fragment's fields;
     * each setter returns the value it stored.
     */
    public static int setHour(TrainingListFragment fragment, int hour) {
        fragment.hour = hour;
        return hour;
    }

    public static int getMinute(TrainingListFragment fragment) {
        return fragment.minute;
    }

    public static int setMinute(TrainingListFragment fragment, int minute) {
        fragment.minute = minute;
        return minute;
    }

    public static boolean setKeepScreenOn(TrainingListFragment fragment, boolean keepScreenOn) {
        fragment.keepScreenOn = keepScreenOn;
        return keepScreenOn;
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // canScrollVertically(-1) is true while the list can still scroll up, so the logged
            // value is false only at the top.
            boolean top = recyclerView.canScrollVertically(-1);

            Logger.log("TAG", "onScrollStateChanged: " + top);
        }
    };
    public int limit = 47;
    public String summaryText = "exercise in locomotion (i.e. movement)";
    public String tricepsLabel = "Tricep";
    public String weightLabel = "transfer weight onto";
    public String muscleGroup = "Quadricep";
    public String equipmentLabel = "Cycling equipment";

    /**
     * Reads the vertex count n and the edge count m from standard input, and blocks until they
     * arrive.
     */
    public static void runShortestPaths(String[] args) {
        Scanner scanner = new Scanner(System.in);
        int n = scanner.nextInt(); // Number of vertices
        int m = scanner.nextInt(); // Number of edges
        int[][] graph = new int[n][n]; // Adjacency matrix

        shortestPaths(n, graph, scanner, m);
    }

    /**
     * Computes shortest distances from vertex 0 over directed edges and prints them separated by
     * spaces. It repeatedly takes the nearest unvisited vertex and relaxes that vertex's outgoing
     * edges. The results are correct only for non-negative weights.
     */
    public static void shortestPaths(int n, int[][] graph, Scanner scanner, int m) {
        for (int i = 0; i < n; i++) { // Initialize adjacency matrix
            for (int j = 0; j < n; j++) {
                if (i == j) graph[i][j] = 0;
                else graph[i][j] = infinity;
            }
        }

        scanner.nextLine(); // consume newline

        for (int i = 0; i < m; i++) { // Read edges
            // Each edge line must read "u v weight", separated by single spaces, with 0-based
            // vertices; if a u v pair repeats, the last weight is kept.
            String[] line = scanner.nextLine().split(" ");
            int u = Integer.parseInt(line[0]);
            int v = Integer.parseInt(line[1]);
            int weight = Integer.parseInt(line[2]);
            graph[u][v] = weight;
        }

        // Vertex 0's direct edges seed the distances, which is why vertex 0 is marked visited
        // without ever being relaxed.
        int[] distances = new int[n]; // Initialize distance array
        for (int i = 0; i < n; i++) {
            distances[i] = graph[0][i];
        }

        boolean[] visited = new boolean[n];
        visited[0] = true;

        // nearest starts at vertex 0 (distance 0) and only takes vertices whose distance is below
        // infinity, so adding an edge never starts from Integer.MAX_VALUE. When no unvisited
        // vertex is reachable, nearest keeps its last value and that pass changes nothing.
        int nearest = 0;
        // Example: n = 3 with edges 0 1 4, 1 2 1 and 0 2 7 starts the distances at [0, 4, 7].
        // Vertex 1 is picked, 4 + 1 beats 7, and the output is "0 4 5 ".
        for (int i = 0; i < n; i++) { // Run shortest path algorithm
            int min = infinity;
            for (int j = 0; j < n; j++) {
                if (!visited[j] && distances[j] < min) {
                    min = distances[j];
                    nearest = j;
                }
            }

            visited[nearest] = true;
            for (int j = 0; j < n; j++) {
                if (graph[nearest][j] < infinity) {
                    if (distances[j] > distances[nearest] + graph[nearest][j]) {
                        distances[j] = distances[nearest] + graph[nearest][j];
                    }
                }
            }
        }

        for (int i = 0; i < n; i++) {
            System.out.print(distances[i] + " ");
        }
    }

    public final boolean isReady() {
        return ready;
    }

    public static List getItems(TrainingListFragment fragment) {
        return fragment.items;
    }

    public static WorkoutAdapter getAdapter(TrainingListFragment fragment) {
        return fragment.adapter;
    }

    public static void reloadItems(TrainingListFragment fragment) {
        fragment.refreshList();
    }

    public static RecyclerView getRecyclerView(TrainingListFragment fragment) {
        return fragment.recyclerView;
    }

    @Override
    public void initLevel() {
        super.initLevel();
        // addButton and recyclerView are dereferenced right away, so both ids must be present
        // under rootView.
        recyclerView = rootView.findViewById(R.id.asicstechniques_view);
        addButton = rootView.findViewById(R.id.rollermemberpiv);
        addButton.setOnClickListener(pickerClickListener);
        recyclerView.addOnScrollListener(scrollListener);

    }

    public void loadItems() {
        // Creates a new list on each call, so the adapter must be built after this call to share
        // the list; the refresh paths later refill this same list in place.
        items = new ArrayList<>();
        List<ListItem2> records = RecordDao.getInstance(getActivity()).findAll();
        items.addAll(records);
    }

    @Override
    public int getLayoutId() {
        return R.layout.y_palmarislongu;
    }

    public void setupList() {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        // Changing a record's weekdays rewrites the weekList and millis stamp of the row that
        // matches its clock time, then reloads the list at once.
        adapter.setEditListener(new WorkoutAdapter.EditListener() {

            @Override
            public void onEdited(final ListItem2 listItem2, String weekdays) {
                ContentValues values = new ContentValues();
                values.put(ReminderDb.weekListColumn, weekdays);
                long millis = System.currentTimeMillis();
                values.put(ReminderDb.clockMillisColumn, millis);
                RecordDao.getInstance(getActivity()).updateByClockTime(values, listItem2.getClockTime());
                reloadItems(TrainingListFragment.this);
            }
        });

    }

    @Override
    public void onExerciseReady() {

    }

    /**
     * Does the same reload as the weekday listener's reloadAdapter: a null or empty result leaves
     * the list as it is.
     */
    public final void refreshList() {
        List<ListItem2> records = RecordDao.getInstance(getActivity()).findAll();
        if (records == null || records.isEmpty()) return;
        items.clear();
        items.addAll(records);
        adapter.replaceItems(items);
        adapter.notifyDataSetChanged();
    }

    public void bindCallbacks() {
        // Toggling a record stores the new isOpen value and the current millis, then reloads the
        // list one second later through a Runnable posted on the RecyclerView.
        adapter.setCheckListener(new WorkoutAdapter.CheckListener() {
            @Override
            public void onCheckChanged(ListItem2 listItem2, boolean isChecked) {
                ContentValues values = new ContentValues();
                values.put(ReminderDb.isOpenColumn, isChecked);
                long millis = System.currentTimeMillis();
                values.put(ReminderDb.clockMillisColumn, millis);
                RecordDao.getInstance(getActivity()).updateByClockTime(values, listItem2.getClockTime());
                getRecyclerView(TrainingListFragment.this).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadItems(TrainingListFragment.this);
                    }
                }, 1000L);

            }
        });
    }

    @Override
    public String getExerciseName() {
        // Returns the fully qualified class name.
        return TrainingListFragment.class.getName();
    }
}
