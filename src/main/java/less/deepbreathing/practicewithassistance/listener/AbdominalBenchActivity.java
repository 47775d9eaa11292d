/*
 * Screen for choosing how many workout plans to aim for. getLayoutId asks for no title bar and
 * full screen, then returns the layout. initViews finds the count label and back button, bindViews
 * loads the saved count into the label, and setupListeners wires the row and the done text.
 * Tapping the row opens a PlansPickerDialog whose listener updates selectedPlanCount and the
 * label. Tapping done saves that count and a goal-set flag to AppPrefs and closes the screen,
 * while back closes without saving. The static accessors let the anonymous listeners reach
 * instance fields.
 */
package less.deepbreathing.practicewithassistance.listener;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmevan.fitt.workout.BaseActivity;
import com.garmevan.fitt.workout.PlansPickerDialog;
import com.garmevan.fitt.workout.AppPrefs;
import com.homeworkout.woman.muscle.sger.R;

public class AbdominalBenchActivity extends BaseActivity {
    public RelativeLayout countRow;
    public TextView doneText;
    public TextView countText;
    public ImageView backButton;
    /**
     * Holds the pick in memory only. It reaches AppPrefs only when done is tapped.
     */
    public int selectedPlanCount;


    @Override
    public int getLayoutId() {
        // Window features must be requested before the content view is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        enableFullScreen();
        return R.layout.seatedcalfmachi;
    }

    public void enableFullScreen() {
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initViews() {
        super.initViews();
        // countText and backButton are looked up here because bindViews uses both. countRow and
        // doneText are found in bindViews, which runs before setupListeners needs them.
        countText = findViewById(R.id.thigh_origin);
        backButton = findViewById(R.id.nalthreeconform);
        bindViews();
        setupListeners();
    }

    @Override
    public void initData() {
        super.initData();
    }

    public void bindViews() {
        countRow = findViewById(R.id.singlepostureex_layout);
        doneText = findViewById(R.id.ost_groupexerci);
        // Uses 4 when no count has been saved, and formats the number into the abdominalbench
        // string.
        selectedPlanCount = AppPrefs.getInstance().getInt("tag_total_plans_workouts", 4);
        countText.setText(this.getString(R.string.abdominalbench, new Object[]{String.valueOf(selectedPlanCount)}));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void setupListeners() {
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the in-memory count, which is either the dialog's last pick or the value
                // loaded at start.
                AppPrefs.getInstance().putInt("tag_total_plans_workouts", getSelectedCount(AbdominalBenchActivity.this));
                AppPrefs.getInstance().putBoolean("tag_set_a_goal", true);
                finish();
            }
        });
        countRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built and given dialogListener only on the first tap. Later taps
                // show the same instance with the same listener.
                if (getDialog(AbdominalBenchActivity.this) == null) {
                    setDialog(AbdominalBenchActivity.this, new PlansPickerDialog(AbdominalBenchActivity.this));
                    getDialog(AbdominalBenchActivity.this).setListener(dialogListener);
                }
                getDialog(AbdominalBenchActivity.this).show();
            }
        });
    }

    /**
     * The dialog calls this with the chosen value. It changes the field and the label but not
     * AppPrefs, so leaving through the back button drops the choice.
     */
    public PlansPickerDialog.ValueListener dialogListener = new PlansPickerDialog.ValueListener() {
        @Override
        public void onValueSelected(int value) {
            setSelectedCount(AbdominalBenchActivity.this, value);
            this.updateCountText(value);
        }

        public void updateCountText(int value) {
            getCountText(AbdominalBenchActivity.this).setText(AbdominalBenchActivity.this.getString(R.string.abdominalbench, new Object[]{String.valueOf(value)}));
        }
    };

    public static int setSelectedCount(AbdominalBenchActivity abdominalBenchActivity, int value) {
        abdominalBenchActivity.selectedPlanCount = value;
        return value;
    }

    public static TextView getCountText(AbdominalBenchActivity abdominalBenchActivity) {
        return abdominalBenchActivity.countText;
    }

    public static PlansPickerDialog getDialog(AbdominalBenchActivity abdominalBenchActivity) {
        return abdominalBenchActivity.dialog;
    }

    public static int getSelectedCount(AbdominalBenchActivity abdominalBenchActivity) {
        return abdominalBenchActivity.selectedPlanCount;
    }

    public PlansPickerDialog dialog;
    public static PlansPickerDialog setDialog(AbdominalBenchActivity activity, PlansPickerDialog plansPickerDialog) {
        activity.dialog = plansPickerDialog;
        return plansPickerDialog;
    }


    public String muscleName = "biceps brachii";

    public String exerciseName = "Row";


    public String hint = "wrists crossed";
}
