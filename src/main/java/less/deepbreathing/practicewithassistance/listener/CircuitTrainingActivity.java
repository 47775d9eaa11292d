/*
 * Detail screen for one exercise. It reads an ExerciseCatalog.ExerciseInfo from the "actionInfo"
 * extra and looks up the title and description strings named after its id. It also points the
 * video view at the raw resource motion_<id>. initData uses videoView and the three text views, so
 * initViews must have bound them first. A separate static helper counts digit sequences whose
 * reversal has not been seen yet; getLayoutId runs it only when debugMode is true.
 */
package less.deepbreathing.practicewithassistance.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmevan.fitt.workout.AnimationHelper;
import com.garmevan.fitt.workout.BaseActivity;
import com.garmevan.fitt.workout.ExerciseCatalog;
import com.homeworkout.woman.muscle.sger.R;

import java.util.Map;

import elvanor.calf.lats.snapwristandflashpalm.TakeoffFootView;

public class CircuitTrainingActivity extends BaseActivity {
    public TakeoffFootView videoView;
    public TextView nameText;
    public TextView headerText;
    public TextView descriptionText;
    public RelativeLayout logoLayout;
    public ImageView backButton;
    public long position;
    public Uri dataUri;
    public Intent resultIntent;
    public static int[] digits;
    public static int distinctCount;
    public static Map<String, Integer> seen;

    /**
     * Joins digits into a decimal string and its reverse, then passes both to recordIfUnseen.
     * digits and seen must be set beforehand. Example: {1,2,3} is counted and stores "123". A
     * later {3,2,1} reverses to "123", which is already a key, so it is not counted.
     */
    public static void addNumbers() {
        StringBuffer buffer = new StringBuffer();
        for (int digit : digits) {
            buffer.append(digit);
        }

        String originalString = buffer.toString();
        buffer.reverse();

        String reversedString = buffer.toString();
        Integer seenReversed = CircuitTrainingActivity.seen.get(reversedString);
        recordIfUnseen(seenReversed, originalString);
    }

    public static void incrementDistinctCount() {
        distinctCount++;
    }

    /**
     * distinctCount grows exactly when the reversed string was absent, and then the original
     * string is stored.
     */
    public static void recordIfUnseen(Integer seenReversed, String originalString) {
        if (seenReversed == null) {
            incrementDistinctCount();
            seen.put(originalString, 0);
        }
    }

    public long delay = 94L;
    public boolean debugMode = false;

    @Override
    public int getLayoutId() {
        if (isDebugMode()) {
            recordCurrentDigits();
        }
        return R.layout.dranero;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = this.getIntent();
        // The extra must be present: getSerializableExtra returns null when it is missing, and the
        // getId call then fails.
        ExerciseCatalog.ExerciseInfo action = (ExerciseCatalog.ExerciseInfo) intent.getSerializableExtra("actionInfo");
        // getIdentifier returns 0 when no string resource has this name.
        int headerResId = this.getResources().getIdentifier("fitness_name_" + action.getId(), "string", this.getPackageName());
        this.readStartPosition(intent);
        int descResId = this.getResources().getIdentifier("fitness_desc_" + action.getId(), "string", this.getPackageName());
        Uri uri = Uri.parse("android.resource://" + this.getPackageName() + "/raw/" + "motion" + "_" + action.getId());
        this.videoView.setVideoURI(uri);
        this.videoView.noop();
        this.dataUri = intent.getData();
        // The title is uppercased once and shown in both the header and the name view.
        String title = this.getString(headerResId).toUpperCase();
        this.headerText.setText(title);
        this.nameText.setText(title);
        this.descriptionText.setText(descResId);
        // putExtra returns the same intent it modifies, so resultIntent is the activity's own
        // intent with this flag set to false.
        this.resultIntent = intent.putExtra("mon_preachercur", false);
    }

    public void readStartPosition(Intent intent) {
        if (intent != null) {
            // Defaults to 1 when the extra is absent. A null intent leaves position at its initial
            // 0.
            this.position = intent.getLongExtra("inalowposition", 1L);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        this.logoLayout = findViewById(R.id.logowheela);
        this.backButton = findViewById(R.id.detail_quadrice);
        this.videoView = findViewById(R.id.legextensiond_view);
        this.bindTextViews();
        this.bindListeners();
    }

    public void bindTextViews() {
        this.headerText = findViewById(R.id.common_absf);
        this.descriptionText = findViewById(R.id.singletierdumbb);
        this.nameText = findViewById(R.id.withfeettogethe);
    }

    public void bindListeners() {
        this.backButton.setOnClickListener(this.closeListener);
        AnimationHelper.animate(this, this.logoLayout);
    }

    public View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CircuitTrainingActivity.this.finish();
        }
    };

    public final boolean isDebugMode() {
        return this.debugMode;
    }

    public void recordCurrentDigits() {
        CircuitTrainingActivity.addNumbers();
    }

    public String mode = "practice with assistance";
    public String muscleName = "Hamstring";
    public String hint = "sit back (on hips)";
    public String instruction = "take-off on right foot";
    public int limit = 12;
}
