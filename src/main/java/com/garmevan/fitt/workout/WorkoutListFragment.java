/*
 * Fragment that lists workout courses with totals, weekly history marks and a goal card. On each
 * resume it shows the stored count, kcal and time totals, checks current-week days that have
 * history, and writes tag_set_a_goal false. It then rebuilds the course rows from mExerciseData
 * and calls refreshGoalState, which reads that flag back. Rows are tagged with their task key. A
 * tap maps the key to a course index, stores it as tag_latest_course_index, logs an analytics
 * event and launches erobicsDefaulteActivity with a type_name extra. The goal card's callbacks
 * start a course by index through startWorkout.
 */
package com.garmevan.fitt.workout;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.SizeUtils;

import com.homeworkout.woman.muscle.sger.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import less.deepbreathing.practicewithassistance.listener.AbdominalBenchActivity;
import less.deepbreathing.practicewithassistance.listener.erobicsDefaulteActivity;

import nice.stretchcorner.squat.listener.SemitendinosuszBinder;
import nice.stretchcorner.squat.listener.traightenRightLView;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;
import relative.triceps.romanchairbackhyperextension.SubMilitaryPresActivity;

public class WorkoutListFragment extends BaseExerciseFragment<IslandCounter> {
    public CardView cardLayout;
    public LinearLayout listContainer;
    public LinearLayout workoutContainer;
    public TextView titleText;
    public TextView subtitleText;
    public TextView exerciseCountText;
    public TextView kcalText;
    public TextView timeText;
    public CardView statsCard;
    public traightenRightLView goalCardView;
    public View footerView;
    public TextView linkText;
    public LinearLayout aerobicsContainer;
    public boolean pendingUpdate = false;
    /**
     * Cached from tag_set_a_goal by refreshGoalState. A row tap reads it to decide whether to
     * write the preference.
     */
    public boolean goalSet;
    /**
     * Row views keyed by task key, filled by addWorkoutItem. A rebuild puts each key again, so a
     * key maps to its latest row.
     */
    public final Map<String, View> itemViews = new HashMap<>();
    /**
     * Opens erobicsDefaulteActivity with no extras through AdLauncher.launchIfReady.
     */
    public View.OnClickListener openCourseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), erobicsDefaulteActivity.class);
            AdLauncher.launchIfReady(getActivity(), intent);
        }
    };
    public int defaultCount = 53;
    public long delayMillis = 23L;
    public long durationMillis = 49L;

    public WorkoutListFragment() {
    }

    @Override
    public String getExerciseName() {
        return WorkoutListFragment.class.getName();
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // loadWorkouts reads mExerciseData for its pending items, so it has to be created here
        // first.
        mExerciseData = new IslandCounter(getActivity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.upperbacky;
    }

    @Override
    public void initLevel() {
        super.initLevel();
        // rootView must already be inflated. bindViews sets goalCardView, so it has to run before
        // the save listener below is attached.
        listContainer = rootView.findViewById(R.id.iaxialchestpres_layout);
        bindViews();
        // Creates and shows a new PromoDialog every time initLevel runs.
        showPromotion();

        goalCardView.setOnSaveListener(new traightenRightLView.SaveListener() {
            @Override
            public void onIndexSelected(int index) {
                // Selecting a course only starts it and leaves the stored goal unchanged.
                startWorkout(index);

            }

            @Override
            public void onIndexCleared(int index) {
                // Also saves the goal flag and index and refreshes the card. index must lie in
                // 0..3 for workoutTypes and within workoutItems.
                startWorkout(index);
                AppPrefs.getInstance().putBoolean("tag_set_a_goal", true);
                AppPrefs.getInstance().putInt("tag_latest_course_index", index);
                goalCardView.refreshCourse(workoutTypes[index], workoutItems.get(index));
            }
        });
    }

    @Override
    public void initData() {
    }

    public void setExerciseCount(int count) {
        exerciseCountText.setText(String.valueOf(count));
    }

    @Override
    public void onResume() {
        super.onResume();
        // 运动统计记录
        int count = AppPrefs.getInstance().getInt("tag_total_exercise_number", 0);
        setExerciseCount(count);
        int kcal = AppPrefs.getInstance().getInt("tag_total_exercise_kcal", 0);
        kcalText.setText(String.valueOf(kcal));
        int time = AppPrefs.getInstance().getInt("tag_total_exercise_time", 0);
        timeText.setText(String.valueOf(time));
        // Hides the stats card only when all three totals are 0. Example: 0 workouts with 5 kcal
        // still shows it.
        if (count == 0 && kcal == 0 && time == 0) {
            statsCard.setVisibility(View.GONE);
        } else {
            statsCard.setVisibility(View.VISIBLE);
        }
        // 标记有运动记录的日期
        List<CalendarDay> days = WeekDateUtil.getCurrentWeekDays();
        // The whole history is fetched once and matched to each day by equal dates. The inner
        // break stops at the first match, and this loop only sets days checked, never unchecks
        // them.
        List<HistoryRecord> records = HistoryStore.getInstance(MainDragCurlsManager.getInstance()).queryHistory();
        if (days != null && !days.isEmpty()) {
            for (int i = 0; i < days.size(); i++) {
                CalendarDay entity = days.get(i);
                for (HistoryRecord exerciseHistory : records) {
                    if (entity.getDate().equals(exerciseHistory.getDate())) {
                        Logger.log("TAG", entity.getDate() + "ymd: 匹配" + exerciseHistory.getDate());
                        entity.setChecked(true);
                        break;
                    }
                }
            }
        }
        // Written before refreshGoalState reads tag_set_a_goal through getBoolean.
        AppPrefs.getInstance().setBoolean("tag_set_a_goal", false);
        loadWorkouts();
        refreshGoalState();
    }

    public List<Task> workoutItems;

    /**
     * Replaces workoutItems and rebuilds every row. addWorkoutItem uses the same index to look up
     * workoutTypes, so item order has to line up with that array.
     */
    public final void loadWorkouts() {
        workoutItems = mExerciseData.getPendingItems();
        listContainer.removeAllViews();
        for (int i = 0; i < workoutItems.size(); i++) {
            addWorkoutItem(i);
        }
        onListUpdated();
    }

    /**
     * Shows the percentage of a 30-day course, truncated. For example, day 7 gives 7/30*100 =
     * 23.3, shown as "23%". The bar is only set when day > 0.
     */
    public void bindItemProgress(int day, TextView daysLeftText, String daysLeft, TextView percentText, SemitendinosuszBinder progressBar) {
        daysLeftText.setText(daysLeft);
        percentText.setText(((int) ((day * 1.0F / 30.0F) * 100.0F) + "%"));
        if (day > 0) {
            setBinderProgress(progressBar, day);
        }
    }

    /**
     * Builds one row from the task's icon and name resources and appends it. Progress is filled
     * only for index 0..5. Example: day 12 shows 18 left and (int)(12/30*100) = 40%.
     */
    public void addWorkoutItem(int index) {
        Task task = workoutItems.get(index);
        // With a null parent the inflater drops the root's layout attributes, which is why the
        // params are set explicitly below.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.seatcarriagef, null);
        if (contentView != null) {
            contentView.getPaddingRight();
        }
        ImageView imageView = contentView.findViewById(R.id.ightmovesontori);
        selected = contentView.isActivated();
        TextView nameText = contentView.findViewById(R.id.estmidrow_outer);
        TextView daysLeftText = contentView.findViewById(R.id.abdomina);
        TextView percentText = contentView.findViewById(R.id.trainingloa);
        SemitendinosuszBinder progressBar = contentView.findViewById(R.id.om_technicallev);
        // Each row gets 5 dp margins on the sides and bottom.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = SizeUtils.dp2px(5.0F);
        layoutParams.rightMargin = SizeUtils.dp2px(5.0F);
        layoutParams.bottomMargin = SizeUtils.dp2px(5.0F);
        contentView.setLayoutParams(layoutParams);
        String name = getActivity().getString(task.getNameRes());
        imageView.setImageResource(task.getIconRes());
        nameText.setText(name);
        contentView.setOnClickListener(itemClickListener);
        // itemClickListener reads this tag back with String.valueOf, so keys must equal the
        // strings openWorkout compares.
        contentView.setTag(task.getKey());
        itemViews.put(task.getKey(), contentView);
        listContainer.addView(contentView);
        if (index <= 5) {
            progressBar.setVisibility(View.VISIBLE);
            String courseName = workoutTypes[index];
            // The preference key is the course name followed by tag_current_day, for example
            // abs_workouttag_current_day; a missing value counts as day 0.
            int dayProgress = AppPrefs.getInstance().getInt(courseName + "tag_current_day", 0);
            int left = 30 - dayProgress;
            bindItemProgress(dayProgress, daysLeftText, getString(R.string.allenwrench_fla, String.valueOf(left)), percentText, progressBar);
        }
    }

    public boolean selected;
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), erobicsDefaulteActivity.class);
            String courseName = String.valueOf(v.getTag());
            openWorkout(courseName, intent, v);
        }

        // Maps the row's key to an extra and a course index. An unknown key adds no extra and
        // keeps index 0, which is then stored and reported as ABS.
        public void openWorkout(String courseName, Intent intent, View v) {
            int courseIndex = 0;
            if ("abs_workout".equals(courseName)) {
                intent.putExtra("type_name", "abs_workout");
                courseIndex = 0;
            } else if ("full_body".equals(courseName)) {
                intent.putExtra("type_name", "full_body");
                courseIndex = 1;
            } else if ("gluteus_workout".equals(courseName)) {
                intent.putExtra("type_name", "gluteus_workout");
                courseIndex = 2;
            } else if ("legs_workout".equals(courseName)) {
                intent.putExtra("type_name", "legs_workout");
                courseIndex = 3;
            }
            // Writes the preference only while the cached goalSet is false; goalSet itself is not
            // changed here.
            if (!goalSet) {
                markGoalSet();
            }
            AppPrefs.getInstance().putInt("tag_latest_course_index", courseIndex);
            if (v != null) {
                selected = v.isDirty();
            }
            // Row taps report with their own scene and string resource; the goal card's starts use
            // a different pair.
            reportWorkoutStart(courseIndex, "eatedchestpress", R.string.oespointingslig);
            AdLauncher.launchIfReady(getActivity(), intent);
            if (v != null) {
                v.getTouchables();
            }
        }

        public void markGoalSet() {
            AppPrefs.getInstance().putBoolean("tag_set_a_goal", true);
        }
    };
    public final Map<String, View> viewsByTag = new HashMap<>();
    public final void onListUpdated() {
    }

    /**
     * Must run after rootView is set. statsCard and linkText get listeners immediately, so both
     * ids have to resolve.
     */
    public void bindViews() {
        cardLayout = rootView.findViewById(R.id.waistexercise_layout);
        workoutContainer = rootView.findViewById(R.id.orkmatexercise__layout);
        titleText = rootView.findViewById(R.id.xerciseinlocomo);
        subtitleText = rootView.findViewById(R.id.clineolympicben);
        exerciseCountText = rootView.findViewById(R.id.anaerobictraini);
        kcalText = rootView.findViewById(R.id.toesinward_ver);
        timeText = rootView.findViewById(R.id.powerbuilding);
        statsCard = rootView.findViewById(R.id.legextensionmac_layout);
        goalCardView = rootView.findViewById(R.id.tricepspushdow);
        footerView = rootView.findViewById(R.id.next_allenwrenc);
        linkText = rootView.findViewById(R.id.sdownmachine_fa);
        aerobicsContainer = rootView.findViewById(R.id.normal_aerobics);
        statsCard.setOnClickListener(startSessionListener);
        linkText.setOnClickListener(linkClickListener);
    }

    /**
     * Shows the footer and refreshes the goal card only when tag_set_a_goal is true; the footer is
     * never hidden here. lastPosition must be valid for workoutTypes (0..3) and for workoutItems,
     * so loadWorkouts must run first.
     */
    public final void refreshGoalState() {
        int lastPosition = AppPrefs.getInstance().getInt("tag_latest_course_index", 0);
        goalSet = AppPrefs.getInstance().getBoolean("tag_set_a_goal");
        if (!goalSet) {
            return;
        }
        footerView.setVisibility(View.VISIBLE);
        goalCardView.refreshCourse(workoutTypes[lastPosition], workoutItems.get(lastPosition));
    }

    public View.OnClickListener startSessionListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // When there is no SubMilitaryPresActivity instance, the click does nothing.
            if (SubMilitaryPresActivity.getInstance() != null) {
                SubMilitaryPresActivity.getInstance().returnToFirstPage = true;
                selectFirstPage();
            }
        }

        public void selectFirstPage() {
            SubMilitaryPresActivity.getInstance().selectPage(1);
        }
    };
    public View.OnClickListener linkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            launchAbdominal();
        }

        public void launchAbdominal() {
            // Starts AbdominalBenchActivity through AdLauncher.launchClass rather than
            // launchIfReady.
            AdLauncher.launchClass(getActivity(), AbdominalBenchActivity.class);
        }
    };

    public void showPromotion() {
        new PromoDialog(getActivity()).show();
    }

    public String defaultTitle = "Rubber earring moulding";
    public String defaultSubtitle = "Display lower";

    /**
     * Resets the graph first while sLoading is set. An index outside 0..3 still starts
     * erobicsDefaulteActivity, but with no "type_name" extra.
     */
    public final void startWorkout(int courseIndex) {
        if (isLoading()) {
            resetGraph();
        }
        Intent intent = new Intent(getActivity(), erobicsDefaulteActivity.class);
        // Uses the same index-to-key mapping as workoutTypes.
        switch (courseIndex) {
            case 0:
                intent.putExtra("type_name", "abs_workout");
                break;
            case 1:
                intent.putExtra("type_name", "full_body");
                break;
            case 2:
                intent.putExtra("type_name", "gluteus_workout");
                break;
            case 3:
                intent.putExtra("type_name", "legs_workout");
                break;
        }
        reportWorkoutStart(courseIndex, "adaptivetrainin", R.string.erassembly_deta);
        AdLauncher.launchIfReady(getActivity(), intent);
    }

    /**
     * Any index other than 0, 1 or 2 is reported as LEGS. Example: 3 and 7 both give LEGS, and -1
     * does too.
     */
    public final void reportWorkoutStart(int index, String scenes, int fmtRes) {
        String content = "ABS";
        if (index == 0) {
            content = "ABS";
        } else if (index == 1) {
            content = "FULL";
        } else if (index == 2) {
            content = "GLUTEUS";
        } else {
            content = "LEGS";
        }
        sendContentEvent(scenes, fmtRes, content);
    }

    public void sendContentEvent(String scenes, int fmtRes, String content) {
        // Example: scenes adaptivetrainin gives the content type content_adaptivetrainin, and the
        // event name is fmtRes formatted with content.
        String contentType = "content_" + scenes;
        String name = getActivity().getString(fmtRes, content);
        Analytics.logEvent(getActivity(), scenes, contentType, name);
    }

    public void resetGraph() {
        runDijkstra(infinity, null, null, null);
    }

    public final boolean isLoading() {
        // Reads the static flag, so its value is shared across all instances.
        return sLoading;
    }

    public boolean initialized = false;

    public static boolean sLoading;

    // Dijkstra 最短路径：dist 为起点到各点的距离，cost 为邻接矩阵
    public static void runDijkstra(int n, int[][] cost, int[] dist, boolean[] visited) {
        int i, j;
        int minDist;
        int minIndex = 0;
        for (i = 0; i < n; i++) {
            minDist = infinity;
            for (j = 0; j < n; j++) {
                if (visited[j] == false && dist[j] < minDist) {
                    minDist = dist[j];
                    minIndex = j;
                }
            }
            visited[minIndex] = true;
            for (j = 0; j < n; j++) {
                if (cost[minIndex][j] < infinity) {
                    if (dist[j] > dist[minIndex] + cost[minIndex][j]) {
                        relaxDistance(dist, j, minIndex, cost);
                    }
                }
            }
        }
    }

    /**
     * Sentinel for "no edge" and "unreached" in runDijkstra; resetGraph also passes it as the
     * vertex count.
     */
    public static int infinity;

    public static void relaxDistance(int[] dist, int j, int minIndex, int[][] cost) {
        dist[j] = dist[minIndex] + cost[minIndex][j];
    }

    public void setBinderProgress(SemitendinosuszBinder progressBar, int progress) {
        // The total is fixed at 30 days, matching the 30-day course used by bindItemProgress.
        progressBar.setTotal(30);
        progressBar.setProgress(progress);
    }

    /**
     * Course keys in index order: 0 abs, 1 full body, 2 gluteus, 3 legs. openWorkout, startWorkout
     * and reportWorkoutStart all use these indexes, and the keys also prefix the per-course
     * day-progress preference.
     */
    public final String[] workoutTypes = new String[]{
            "abs_workout",
            "full_body",
            "gluteus_workout",
            "legs_workout",
    };
}
