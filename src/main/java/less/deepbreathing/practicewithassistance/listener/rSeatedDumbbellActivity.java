/*
 * Shows a workout's exercise list before the workout starts, with a collapsing header over a
 * RecyclerView, and launches the workout screen. loadExtras reads the exercise catalog, type name,
 * 7x4 flag, day and week from the starting intent. It then builds the list with a header
 * placeholder at index 0 and wires up the adapter. The start button copies the exercises without
 * that placeholder and passes them, with the same extras, to WorkoutActivity under request code
 * 200, logging an analytics event. When that request returns, this screen sets result 201 and
 * closes, and every finish() call logs a preview-page event first.
 */
package less.deepbreathing.practicewithassistance.listener;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowId;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmevan.fitt.workout.AdLauncher;
import com.garmevan.fitt.workout.AnimationHelper;
import com.garmevan.fitt.workout.Analytics;
import com.garmevan.fitt.workout.BaseActivity;
import com.garmevan.fitt.workout.ExerciseAdapter2;
import com.garmevan.fitt.workout.ExerciseCatalog;
import com.garmevan.fitt.workout.ExerciseInfoDialog2;
import com.garmevan.fitt.workout.Logger;
import com.homeworkout.woman.muscle.sger.R;

import java.util.ArrayList;
import java.util.List;

public class rSeatedDumbbellActivity extends BaseActivity {
    public static int startIndex = 23;
    public static final String className = rSeatedDumbbellActivity.class.getName();
    public static int pageSize = 55;
    public static String stepLabel = "Step";
    public static String rowLabel = "Row";
    public static int initialPage = 1;
    public static String categoryName = "basics theory";
    public static long cacheTimeout = 97L;

    public RelativeLayout headerLayout;

    public String defaultTitle = "Pedal leaver arm";
    public ImageView backButton;
    public TextView openButton;
    public FrameLayout container;
    /**
     * Height of the header row in pixels. It is measured once, on the first qualifying scroll,
     * from the first visible child; 0 means it has not been measured yet.
     */
    public int headerHeight;

    public boolean isLoaded = false;

    public RecyclerView recyclerView;
    public TextView titleView;
    public WindowId windowId;
    public ExerciseAdapter2 adapter;
    /**
     * Backs the adapter, and position 0 holds the header placeholder inserted in setupList.
     * Because of that, adapter positions index this list directly.
     */
    public List<ExerciseCatalog.ExerciseInfo> items;

    public int week;
    public int day;
    public ExerciseCatalog sevenFourInfo;
    public String typeName;
    public boolean longClickable;
    public ViewParent accessibilityParent;
    public boolean isSevenFour;

    public float titleScale;
    /**
     * Running sum of every dy passed to onScrolled, in pixels, so it tracks how far the list has
     * moved from its starting position.
     */
    public int scrollOffset;

    public ExerciseAdapter2.OnItemClickListener itemClickListener = new ExerciseAdapter2.OnItemClickListener() {

        @Override
        public void onItemClick(int which) {

            // which is an adapter position, so it lines up with items, including the header
            // placeholder at 0.
            ExerciseCatalog.ExerciseInfo exerciseInfo = items.get(which);
            new ExerciseInfoDialog2(rSeatedDumbbellActivity.this, exerciseInfo).show();
        }
    };

    public boolean isAnimating = false;
    /**
     * Starts false, which keeps setupContent from calling digitAt.
     */
    public boolean isReady = false;
    public String enduranceLabel = "endurance training";
    public int maxRows = 49;
    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    public View.OnClickListener startClickListener = new View.OnClickListener() {
        public void openWorkout(View view) {
            // Copy the exercises without the header placeholder at position 0
            ArrayList<ExerciseCatalog.ExerciseInfo> exerciseInfoList = new ArrayList<>();
            exerciseInfoList.addAll(sevenFourInfo.getExercises());
            // remove(0) needs at least one element; on an empty list it throws
            // IndexOutOfBoundsException.
            exerciseInfoList.remove(0);

            if(view != null) {
                longClickable = view.isLongClickable();
            }

            Intent workoutIntent = new Intent(rSeatedDumbbellActivity.this, WorkoutActivity.class);

            // ArrayList is Serializable, so the whole copied list travels as one serializable
            // extra.
            workoutIntent.putExtra("actions", exerciseInfoList);
            workoutIntent.putExtra("sevenFourInfo", sevenFourInfo);

            if(view != null) {
                view.getDrawingTime();
            }

            workoutIntent.putExtra("type_name", typeName);
            workoutIntent.putExtra("is7x4", isSevenFour);
            workoutIntent.putExtra("day", day);

            if(Build.VERSION.SDK_INT >= 18 && view != null) {
                windowId = view.getWindowId();
            }

            workoutIntent.putExtra("week", week);

            // Null for any type outside the four known ones; the formatted string then shows it as
            // null.
            String levelName = toShortCode(typeName);

            String logContent = getString(R.string.externalz, levelName);
            Analytics.logEvent(rSeatedDumbbellActivity.this, "setsiwraper", "content_runnerassemblya", logContent);

            // 200 is the only request code handleActivityResult reacts to.
            startActivityForResult(workoutIntent, 200);
            AdLauncher.showAd();
        }

        @Override
        public void onClick(View v) {
            openWorkout(v);
        }
    };
    public long timeout = 44L;

    /**
     * Must run before setupList, which uses recyclerView, titleView and headerLayout assigned
     * here. The back button simply calls finish.
     */
    public void bindViews() {
        this.headerLayout = this.findViewById(R.id.logowheela);

        this.backButton = this.findViewById(R.id.detail_quadrice);
        this.openButton = this.findViewById(R.id.il_cyclingequip);

        this.recyclerView = this.findViewById(R.id.pushforward_sof);
        this.titleView = this.findViewById(R.id.withfeettogethe);
        this.container = this.findViewById(R.id.circlip);

        AnimationHelper.animate(this, headerLayout);

        this.backButton.setOnClickListener(closeClickListener);
    }

    /**
     * Relies on bindViews having assigned openButton, which is why setupContent calls it second.
     */
    public void bindOpenButton() {
        this.openButton.setOnClickListener(startClickListener);
    }

    public void handleActivityResult(int requestCode) {
        // The result code is ignored, so any return from the workout, including a cancel, closes
        // this screen with result 201.
        if (requestCode == 200) {
            Intent result = new Intent();
            setResult(201, result);
            finish();
        }
    }

    /**
     * Maps the four known type names to short codes, for example legs_workout to LEGS. Any other
     * value, null included, returns null because equals is called on the literal.
     */
    public final String toShortCode(String typeName) {
        String levelName = null;
        if ("abs_workout".equals(typeName)) {
            levelName = "ABS";
        } else if ("full_body".equals(typeName)) {
            levelName = "FULL";
        } else if ("gluteus_workout".equals(typeName)) {
            levelName = "GLUTEUS";
        } else if ("legs_workout".equals(typeName)) {
            levelName = "LEGS";
        }
        return levelName;
    }

    @Override
    public void onResume() {
        super.onResume();

        refresh();
    }

    @Override
    public void finish() {
        String suffix = "action_preview_page";
        // Logging happens before super.finish, so it covers every close path: the back button,
        // handleActivityResult and system back presses.
        String logContent = getString(R.string.nor_lateralshou, suffix);
        reportEvent("content_llermemberpivotevent", logContent);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode);
    }

    public void reportEvent(String eventName, String label) {
        Analytics.logEvent(rSeatedDumbbellActivity.this, "llermemberpivotevent", eventName, label);
    }

    /**
     * Empty body, so onResume does only the base class work.
     */
    public final void refresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadExtras() {
        super.loadExtras();

        // Assumes the extra holds an ExerciseCatalog; if it is missing, sevenFourInfo is null and
        // setupList throws on getExercises.
        sevenFourInfo = (ExerciseCatalog) getIntent().getSerializableExtra("seven_four_info");
        typeName = getIntent().getStringExtra("type_name");
        isSevenFour = getIntent().getBooleanExtra("is7x4", false);

        setupList();
    }

    public void setupList() {
        // Both day and week default to 1 when the extra is absent.
        day = getIntent().getIntExtra("day", 1);
        week = getIntent().getIntExtra("week", 1);

        items = sevenFourInfo.getExercises();

        // Placeholder item shown as the list header
        ExerciseCatalog.ExerciseInfo exerciseInfo = new ExerciseCatalog.ExerciseInfo();
        exerciseInfo.setHeader(true);

        // Shifts every real exercise up by one. Both the click listener and the copy made in
        // openWorkout depend on this offset.
        items.add(0, exerciseInfo);

        adapter = new ExerciseAdapter2(items, this);

        adapter.setSession(sevenFourInfo);
        adapter.setLevelKey(typeName);
        adapter.updateTimerMode(isSevenFour);
        adapter.setCurrentPage(day);
        adapter.setRepCount(week);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);

        adapter.setListener(itemClickListener);

        if(!TextUtils.isEmpty(typeName)) {
            // For example, abs_workout becomes ABS WORKOUT.
            String levelName = typeName.replaceAll("_", " ").toUpperCase();
            titleView.setText(levelName);
        }

        // The header starts fully transparent and the scroll listener raises its alpha toward 255.
        // mutate() keeps this alpha from being shared with other views that use the same drawable.
        headerLayout.getBackground().mutate().setAlpha(0);
    }

    @Override
    public void setupContent() {
        super.setupContent();
        // Skipped by default because isReady starts false.
        if (isReady()) {
            digitAt(startIndex, startIndex);
        }

        // bindViews has to come before bindOpenButton, which uses openButton.
        bindViews();
        bindOpenButton();
    }

    // Fades the header background in and shrinks the header row as the list scrolls
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is positive when scrolling down, so the offset grows as content moves up and
            // shrinks back toward 0 on the way down.
            scrollOffset += dy;
            Logger.log(className, "sunHeight: sunHeight  =  " + scrollOffset);

            // The first attached child is the header row until it scrolls out and is recycled.
            View childView = rSeatedDumbbellActivity.this.recyclerView.getChildAt(0);
            updateLongClickable(childView);

            if(childView != null) {
                ExerciseAdapter2.ExerciseViewHolder viewHolder = (ExerciseAdapter2.ExerciseViewHolder) recyclerView.getChildViewHolder(childView);

                // Only a selected holder drives the header effect; for any other holder this
                // scroll leaves the header alpha and icon opacity unchanged.
                if (!viewHolder.isSelected()) {
                    return;
                }
                // Measured once, lazily, because the row has no measured height before layout.
                if (headerHeight == 0) {
                    updateHeaderHeight(childView);
                }
                if (scrollOffset <= headerHeight) {
                    // At the very top, the icon is fully opaque and the header background is fully
                    // transparent again.
                    if (scrollOffset == 0) {
                        viewHolder.setIconOpacity(1.0f);
                        headerLayout.getBackground().mutate().setAlpha(0);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            accessibilityParent = childView.getParentForAccessibility();
                        }

                        return;
                    }

                    // Worked numbers: headerHeight 400 and scrollOffset 100 give scrolledFraction
                    // 0.25 and titleRelative 0.75, so the background alpha is 255 - 191 = 64 and
                    // the title scale is 0.75.
                    float scrolledFraction = scrollOffset / (headerHeight * 1.0f);
                    float titleRelative = 1.0f - scrolledFraction;
                    int alpha = (int) (255 * titleRelative);
                    headerLayout.getBackground().mutate().setAlpha(255 - alpha);
                    childView.measure(57, 1070);
                    clampTitleScale(titleRelative);
                    viewHolder.setIconOpacity(titleScale);
                } else if (scrollOffset > headerHeight) {
                    viewHolder.setIconOpacity(0.3f);
                    headerLayout.getBackground().mutate().setAlpha(255);
                }
            }
        }

        public void updateLongClickable(View childView) {
            if(childView != null) {
                longClickable = childView.isInEditMode();
            }
        }

        public void clampTitleScale(float titleRelative) {
            titleScale = titleRelative;
            // Floors at 0.3, the same opacity used once the offset passes headerHeight. At
            // scrollOffset equal to headerHeight, titleRelative is 0 and is clamped to 0.3, so
            // there is no visible jump.
            if (titleScale < 0.3f) {
                titleScale = 0.3f;
            }
        }

        public void updateHeaderHeight(View childView) {
            headerHeight = childView.getMeasuredHeight();
        }
    };

    // Drops trailing digits until the number has exactly `place` digits, then returns its last digit
    public static int digitAt(int value, int place) {
        // For 1234 with place 2: 4 digits, so recurse on 123, then on 12, which has 2 digits and
        // returns 2.
        int currentPlace = digitCount(value);
        if(currentPlace - place == 0) {
            return value % 10;
        }
        return digitAt(value / 10, place);
    }

    public final boolean isReady() {
        return isReady;
    }

    /**
     * Counts decimal digits by recursion, for example 123 → 1 + digitCount(12) → 1 + 1 +
     * digitCount(1) = 3.
     */
    public static int digitCount(int n) {
        return n < 10 ? 1 : (1 + digitCount(n / 10));
    }

    @Override
    public int getLayoutId() {
        // The views found in bindViews must exist in this layout, or findViewById returns null and
        // the later calls throw.
        return R.layout.bendjointbackw;
    }
}
