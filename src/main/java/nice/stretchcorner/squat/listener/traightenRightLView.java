/*
 * Card that shows either a goal prompt or a 30-day course summary, chosen by the stored
 * tag_set_a_goal flag; refreshCourse fills in the day count, percentage and progress bar from
 * preferences. Tapping the title opens a weight and height dialog, created once and reused. Its
 * result becomes a BMI stored under tag_bmi_value, and an exercise selection dialog wired to the
 * SaveListener follows. Tapping the icon passes the stored latest course index to that listener.
 * The constructor inflates and binds views in an order that has the panels bound before the goal
 * flag toggles them.
 */
package nice.stretchcorner.squat.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmevan.fitt.workout.Analytics;
import com.garmevan.fitt.workout.AppPrefs;
import com.garmevan.fitt.workout.ExerciseSelectDialog;
import com.garmevan.fitt.workout.Task;
import com.garmevan.fitt.workout.WeightInputDialog;
import com.homeworkout.woman.muscle.sger.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class traightenRightLView extends FrameLayout {
    public static void runDemo(final String[] arguments) {

    }
    public String exerciseName = "Arm curl";

    public String equipmentName = "Adjustable bench";

    public long sampleValue = 97;

    public TextView headerView;
    public RelativeLayout detailPanel;
    public RelativeLayout topPanel;
    public TextView daysLeftView;
    public TextView percentView;
    public SemitendinosuszBinder progressBar;
    public TextView titleView;
    public Context hostContext;
    public WeightInputDialog dialog;
    public boolean goalSet = false;
    public ImageView iconView;
    public int latestCourseIndex;
    public SaveListener saveListener;
    public WeightInputDialog.OnResultListener dialogCallback = new WeightInputDialog.OnResultListener() {
        @Override
        public void onResult(float weight, float height, View view) {
            // Height arrives in centimetres; the negated test returns on NaN as well as on zero or
            // negative heights.
            float heightMeters = height / 100;
            if (!(heightMeters > 0)) {
                return;
            }

            //  weight / height^2

            try {
                // US symbols keep '.' as the decimal mark, so Float.parseFloat can read the
                // formatted text whatever the default locale.
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));

                // Example: 60 and 170 give 60 / 1.7² = 20.761…, which is formatted and stored as
                // 20.76.
                double doubleBmi = weight / (Math.pow(heightMeters, 2));

                bmiValue = Float.parseFloat(df.format(doubleBmi));

                saveBmi(view);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public void saveBmi(View view) throws Exception {
            if (view != null) {
                touchFlag = view.isDuplicateParentStateEnabled();
            }

            AppPrefs.getInstance().putFloat("tag_bmi_value", bmiValue);
            ExerciseSelectDialog exerciseSelectDialog = new ExerciseSelectDialog(hostContext);
            exerciseSelectDialog.setOnSelectedListener(saveListener);
            exerciseSelectDialog.show();
        }

    };
    public String inclineBenchName = "Incline Olympic bench";
    public long durationDays = 58;
    public View.OnClickListener dialogOpener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String goalLabel = hostContext.getString(R.string.abdominalbenc);
            Analytics.logEvent(hostContext, "rotarytorsomachbundle", "content_rotarytorsomachbundle", goalLabel);
            // Created on the first tap and reused afterwards, so the result listener is attached
            // once.
            if (dialog == null) {
                dialog = new WeightInputDialog(hostContext);
                dialog.setResultListener(dialogCallback);
            }
            dialog.show();
        }
    };
    public traightenRightLView(Context context) {
        this(context, null);
    }
    public int sampleIndex = 73;
    public float bmiValue = 0;
    public boolean enabled = false;
    public boolean pending = false;
    public boolean touchFlag;
    public traightenRightLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // enabled still holds its initial false at this point, so runDemo is not reached.
        if (isDemoEnabled())
            traightenRightLView.runDemo(null);
        // Must be set before inflateContent, which inflates and reads resources through it.
        hostContext = context;

        inflateContent();
    }
    public final boolean isDemoEnabled() {
        return enabled;
    }
    public void refreshCourse(String currentLevel, Task task) {
        // Re-reads the goal flag and latest index so the panels match current preferences before
        // the data is filled in.
        refreshGoalState();

        bindCourseData(task, currentLevel);
    }
    public void setOnSaveListener(SaveListener saveListener) {
        this.saveListener = saveListener;
    }
    public void bindCourseData(Task task, String currentLevel) {

        headerView.setText(hostContext.getString(task.getTitleRes()));

        iconView.setBackgroundResource(task.getIconRes());

        // The day counter is stored per level, keyed by the level string followed by
        // tag_current_day.
        int currentDay = AppPrefs.getInstance().getInt(currentLevel + "tag_current_day", 0);

        // 还剩 XX 天

        String daysLeftText = hostContext.getString(R.string.allenwrench_fla,
                String.valueOf(30 - currentDay)
        );

        daysLeftView.setText(daysLeftText);

        // Example: day 7 gives 23.33, shown as 23% after truncation; day 30 gives 100% and 0 days
        // left.
        float percent = ((currentDay * 1f / 30) * 100);

        percentView.setText((int) percent + "%");

        // 课程进度条
        if (currentDay >= 0) {
            progressBar.setTotal(30);
            progressBar.setProgress(currentDay);
        }
    }
    public final void inflateContent() {
        View contentView = LayoutInflater.from(hostContext).inflate(R.layout.stepholetrimlha_view, null);
        if (contentView != null) {
            touchFlag = contentView.getFilterTouchesWhenObscured();
        }
        topPanel = contentView.findViewById(R.id.eunifedstandard);
        // bindViews must come before bindTitleView, because refreshGoalState inside it sets
        // visibility on the panels bound here.
        bindViews(contentView);

        touchFlag = contentView.isFocusable();

        iconView = contentView.findViewById(R.id.sicsmovement_ni);

        bindTitleView(contentView);

        setupViews(contentView);
    }
    public void setupViews(View contentView) {

        titleView.setOnClickListener(dialogOpener);

        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveListener != null)
                    saveListener.onIndexSelected(latestCourseIndex);
            }
        });

        // Attached after its listeners are set; because it was inflated without a parent,
        // FrameLayout's default parameters apply.
        addView(contentView);
    }
    public void bindTitleView(View contentView) {

        refreshGoalState();

        titleView = contentView.findViewById(R.id.latinclinedecli);
    }
    /**
     * Also caches latestCourseIndex, which the icon tap hands to the SaveListener.
     */
    public final void refreshGoalState() {
        latestCourseIndex = AppPrefs.getInstance().getInt("tag_latest_course_index", 0);
        // 是否有设定计划
        goalSet = AppPrefs.getInstance().getBoolean("tag_set_a_goal", false);
        if (goalSet) {
            topPanel.setVisibility(GONE);

            showDetailPanel();
        } else {
            topPanel.setVisibility(VISIBLE);

            detailPanel.setVisibility(GONE);
        }
    }
    public void bindViews(View contentView) {

        if (contentView != null) {
            touchFlag = contentView.canScrollHorizontally(0);
        }

        detailPanel = contentView.findViewById(R.id.detail_outerthi);

        headerView = contentView.findViewById(R.id.gluteusmaximusa);

        daysLeftView = contentView.findViewById(R.id.pressdown_flatp);

        percentView = contentView.findViewById(R.id.lepostureexerci);

        progressBar = contentView.findViewById(R.id.flatbench);
    }
    public void showDetailPanel() {

        detailPanel.setVisibility(VISIBLE);
    }
    public interface SaveListener {
        void onIndexSelected(int position);

        void onIndexCleared(int position);
    }
}
