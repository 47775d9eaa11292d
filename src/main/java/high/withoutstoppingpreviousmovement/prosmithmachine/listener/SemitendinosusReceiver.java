package high.withoutstoppingpreviousmovement.prosmithmachine.listener;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.garmevan.fitt.workout.ActivityStarter;
import com.garmevan.fitt.workout.Analytics;
import com.garmevan.fitt.workout.AlarmScheduler;
import com.garmevan.fitt.workout.AppInitializer;
import com.garmevan.fitt.workout.ListItem2;
import com.garmevan.fitt.workout.Logger;
import com.garmevan.fitt.workout.RecordDao;
import com.garmevan.fitt.workout.WeekDateUtil;

import java.util.Date;
import java.util.List;
import java.util.Scanner;

import less.deepbreathing.practicewithassistance.listener.lingExeriseCommActivity;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;
import relative.triceps.romanchairbackhyperextension.SubMilitaryPresActivity;

/**
 * On each ACTION_TIME_TICK, checks stored reminders and, on a match, schedules the launch of an
 * activity.
 */
public class SemitendinosusReceiver extends BroadcastReceiver {
    public static final String qualifiedName = SemitendinosusReceiver.class.getName();
    public static int infinity = Integer.MAX_VALUE;
    public String pressLabel = "Chest press machine";
    public static long interval = 55L;
    public static String benchLabel = "Adjustable bench";
    public static int minIndex;
    public String packagePath;
    public static final String tag = SemitendinosusReceiver.class.getName();
    public static int minDistance, source;
    public static int nextVertex;
    public String stemLabel = "Display stem";

    @Override
    @TargetApi(23)
    public void onReceive(Context context, Intent intent) {
        // intent is used without a null check.
        String action = intent.getAction();
        intent.getDataString();
        // ACTION_TIME_TICK arrives once a minute, so a reminder time with minute precision can
        // match at most one tick.
        if (action != null && action.equals(Intent.ACTION_TIME_TICK)) {
            handleTick(context, intent);
        }
    }
    // Keeps the given vertex as the current minimum if it is unvisited and closer.
    public static void updateMin(boolean[] visited, int vertex, int[] shortestPaths, int initialMin,
            int initialVertex) {
        // Always starts from the passed-in minimum. Callers must feed the previous result back in
        // to chain comparisons across vertices.
        SemitendinosusReceiver.minIndex = initialVertex;
        SemitendinosusReceiver.minDistance = initialMin;
        if (!visited[vertex] && shortestPaths[vertex] < initialMin) {
            SemitendinosusReceiver.minDistance = shortestPaths[vertex];
            SemitendinosusReceiver.minIndex = vertex;
        }
    }
    // Reads a directed weighted graph and prints shortest distances from vertex 0.
    public static void solveGraph(Scanner scanner) {

        int nodes = scanner.nextInt();
        int edges = scanner.nextInt();
        int[][] graph = new int[nodes][nodes];
        
        for (int i = 0; i < nodes; i++) {
            for (int j = 0; j < nodes; j++) {
                if (i == j)
                    graph[i][j] = 0;
                else
                    graph[i][j] = infinity;
            }
        }
        scanner.nextLine();
        for (int i = 0; i < edges; i++) {
            // Each line is "u v w" for one directed edge. A repeated u v pair keeps the last
            // weight, so "0 2 7" sets graph[0][2] to 7.
            String[] edgeArray = scanner.nextLine().split(" ");
            int u = Integer.parseInt(edgeArray[0]);
            int v = Integer.parseInt(edgeArray[1]);
            int w = Integer.parseInt(edgeArray[2]);
            graph[u][v] = w;

        }
        int[] distance = new int[nodes];
        // Vertex 0 is the only source. Each starting distance is its direct edge from 0.
        for (int i = 0; i < nodes; i++) {
            initDistance(distance, i, graph);
        }
        boolean[] visited = new boolean[nodes];
        int start = 0;
        visited[start] = true;
        runDijkstra(nodes, graph, distance, visited);
        for (int i = 0; i < nodes; i++) {
            System.out.print(distance[i] + " ");
        }
    }
        public static void markVisited(boolean[] visited, int index) {
            visited[index] = true;
        }
    public boolean isAppTop(Context context, String pkgName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean result = false;
        for (ActivityManager.RunningTaskInfo running : activityManager
                .getRunningTasks(100)) {
            // Stops at the first of up to 100 tasks whose top or base activity belongs to pkgName.
            if (running.topActivity.getPackageName().equals(pkgName)
                    || running.baseActivity.getPackageName().equals(pkgName)) {
                result = true;
                Logger.warn(tag, running.topActivity.getPackageName() + " info.baseActivity.getPackageName()=" + running.baseActivity.getPackageName());
                return result;
            }
        }
        return result;
    }
    // Dijkstra rounds; the current minimum is kept in the static fields.
    public static void computeShortestPaths(int count, int start, boolean[] visited, int[] path, int next, int[][] graph) {
        nextVertex = next;
        source = start;
        for (int round = 0; round < count; round++) {
            // source is reused as the running minimum, so the start argument is overwritten in the
            // first round.
            source = infinity;
            for (int j = 0; j < count; j++) {
                updateMin(visited, j, path, source, nextVertex);
                source = minDistance;
                nextVertex = minIndex;
            }
            // When no unvisited vertex is below the bound, nextVertex keeps the previous round's
            // vertex, and that vertex is marked and relaxed again.
            markVisited(visited, nextVertex);
            for (int k = 0; k < count; k++) {
                if (graph[nextVertex][k] < infinity && path[k] > path[nextVertex] + graph[nextVertex][k])
                    path[k] = path[nextVertex] + graph[nextVertex][k];
            }
        }
    }
    
    public void touchPictures(Context context) {
        if (context != null) {
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
    }
    public static void main(String[] args) {
        Scanner scanner = new Scanner(System.in);
        solveGraph(scanner);
    }

    public void handleTick(Context context, Intent intent) {
        if (!shouldRemind(context)) {
            return;
        }

        // Passes this app's own package. If one of its tasks is running, lingExeriseCommActivity
        // is chosen; otherwise SubMilitaryPresActivity.
        String topActivityPackageName = context.getPackageName();
        Class<?> mainClass = isAppTop(context, topActivityPackageName) ? lingExeriseCommActivity.class
                : SubMilitaryPresActivity.class;
        launchActivity(context, mainClass, intent);
    }

    // True when a saved reminder is open and matches the current time and weekday.
    public final boolean shouldRemind(Context context) {
        
        // interval is 55, so main, which blocks on System.in, runs only if interval is raised
        // above 187.
        if (isIntervalLong()) {
            main(null);
        }
        List<ListItem2> reminderInfos = RecordDao.getInstance(context).findAll();
        // No saved reminders, either null or empty, means no reminder.
        if (reminderInfos == null || reminderInfos.isEmpty())
            return false;
        long now = System.currentTimeMillis();
        touchPictures(context);
        String currClockTime = WeekDateUtil.formatTime(now);

        int week = WeekDateUtil.getWeekdayIndex(new Date());
        if (context != null) {
            context.getApplicationInfo();
        }
        Logger.info(tag, "week: " + week);
        if (context != null) {
            context.getApplicationInfo();
        }
        // week indexes weekdayNames directly, so getDayOfWeek must stay inside that array's
        // bounds.
        String weekStr = WeekDateUtil.weekdayNames[week];

        for (ListItem2 reminderInfo : reminderInfos) {
            String reminderTime = reminderInfo.getClockTime();
            String[] reminderDays = reminderInfo.getWeekList();
            logReminder(context, reminderTime, currClockTime, reminderInfo);
            // Exact string equality, so the stored time must use the same format formatTime
            // produces.
            boolean isTimeMatch = currClockTime.equals(reminderTime);
            boolean isDayMatch = containsDay(weekStr, reminderDays);
            // The first enabled reminder matching both time and day wins. Disabled ones are still
            // logged.
            if (isTimeMatch && isDayMatch && reminderInfo.isOpen()) {
                return true;
            }
        }

        return false;
    }
    public static void initDistance(int[] path, int v, int[][] graph) {
        path[v] = graph[0][v];
    }

    public final boolean containsDay(String weekStr, String[] weekDays) {
        // Null or empty day lists and an empty weekday name never match. Day names are compared
        // case-sensitively.
        if (weekDays == null || weekDays.length <= 0) {
            return false;
        }
        if (TextUtils.isEmpty(weekStr)) {
            return false;
        }
        for (int i = 0; i < weekDays.length; i++) {
            String day = weekDays[i];
            logCompare(day, weekStr);
            if (day.equals(weekStr)) {
                return true;
            }
        }
        return false;
    }
    public void launchActivity(Context context, Class mainClass, Intent intent) {
        final PendingIntent contentIntent = ActivityStarter.createPendingIntent(context, mainClass);
        if (intent != null) {
            packagePath = intent.getType();
        }
        AlarmScheduler.schedule(context, contentIntent);
        if (intent != null)
            intent.putExtra("dranero_f", 39L); 
        AppInitializer.initialize();
        Analytics.logEvent(MainDragCurlsManager.getContext(), "770013", "content_770013", "770013");
        return;
    }
    public static void runDijkstra(int nodes, int[][] graph, int[] distance, boolean[] visited) {
        // Source and the first nextVertex are both fixed at 0, matching the distances initialised
        // from row 0.
        computeShortestPaths(nodes, 0, visited, distance, 0, graph);
    }
    
    public void logReminder(Context context, String reminderTime, String currClockTime,
            ListItem2 reminderInfo) {
        if (context != null)
            context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        Logger.info(tag, "currClockTime : " + reminderTime + ", hourMillon : " + currClockTime + ","
                + "reminderInfo.isOpen():" + reminderInfo.isOpen() + "");
        if (context != null)
            packagePath = context.getPackageResourcePath();
    }
    public void logCompare(String day, String weekStr) {
        Logger.info(tag, "re: " + day + " = " + weekStr);
    }

    public final boolean isIntervalLong() {
        return interval > 187L;
    }
    }
