/*
 * Shows the post-workout results screen: it reads the finished session from the launching intent,
 * fills the kcal, time and exercise-count views, records the session in history and in running
 * totals kept in AppPrefs, and awards streak, workout-day and session-count badges through
 * CompleteDialog. A BMI panel reads the stored BMI, maps it to one of five color and label bands,
 * and lets the user enter weight and height to recompute it. Click listeners lead back to
 * HistoryActivity or open the share, mail and reminder screens, and onDestroy clears icon
 * animations and writes a one-time marker file. Separately, a static shortest-path routine reads a
 * graph from standard input and prints the distances from node 0, passing its working state
 * through static fields.
 */
package less.deepbreathing.practicewithassistance.listener;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.garmevan.fitt.workout.WeightInputDialog;
import com.garmevan.fitt.workout.WorkoutIcons;
import com.garmevan.fitt.workout.HistoryStore;
import com.garmevan.fitt.workout.AdLauncher;
import com.garmevan.fitt.workout.BaseActivity;
import com.garmevan.fitt.workout.AdLoader;
import com.garmevan.fitt.workout.ProgressDao;
import com.garmevan.fitt.workout.AppPrefs;
import com.garmevan.fitt.workout.TrainingDao;
import com.garmevan.fitt.workout.SharePopup;
import com.garmevan.fitt.workout.Logger;
import com.garmevan.fitt.workout.AnimationHelper;
import com.garmevan.fitt.workout.Analytics;
import com.garmevan.fitt.workout.ExerciseCatalog;
import com.garmevan.fitt.workout.WeekDateUtil;
import com.garmevan.fitt.workout.ActivityStarter;
import com.garmevan.fitt.workout.ReminderDialog;
import com.garmevan.fitt.workout.CompleteDialog;
import com.homeworkout.woman.muscle.sger.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Scanner;

import nice.stretchcorner.squat.listener.Brachioradialis;
import nice.stretchcorner.squat.listener.CalfMachineHighView;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;

/**
 * Badge ids live in three ranges: 10000 plus a streak length, 20000 plus a count of workout days,
 * and 30000 plus a count of finished sessions. Each dialog uses one id for the ProgressDao row,
 * the WorkoutIcons.badgeIcons lookup and setBadgeId.
 */
public class BackHyperextensActivity extends BaseActivity {

    public ImageView mainImage;

    public boolean sharingEnabled;

    /**
     * Static gate read by isReady; onResume runs the standard-input routine only while it is true.
     */
    public static boolean ready;

    public String bmiLabel;

    public TextView slideText;

    public TextView editBmiText;

    public TextView remindersText;

    public Context context;

    public String dipTitle = "Dip station";

    public String hookFootText = "hook foot; ankle joint flexed";

    public Resources resources;

    public String exitTitle;

    public RelativeLayout chartLayout;

    public ImageView leftArrow;

    public ImageView rightArrow;

    public NestedScrollView scrollView;

    public Bitmap screenshot;

    public boolean is7x4;

    public String stretchTitle = "Stretch corner";

    public String bowText = "body like a bow";

    public CalfMachineHighView bmiGauge;

    public ExerciseCatalog sessionInfo;

    public String standingBicepTitle = "Standing bicep";

    /**
     * Streak lengths in days that earn a badge; findDayBadge needs an exact match, so a streak of
     * 4 earns nothing and 7 earns id 10007.
     */
    public final int[] dayThresholds = {1, 3, 5, 7, 14, 21, 30, 60, 100};

    /**
     * Last computed BMI; its 0 default is the fallback updateBmi passes to AppPrefs when no value
     * is stored, and 0 falls in the lowest band.
     */
    public float bmiValue = 0;

    public String forearmText = "tum forearm inward";

    public TextView finishText;

    public String quadText = "quadriceps";

    public String barbellLabel = "Barbell";

    public ImageView backIcon;

    public TextView bmiValueText;

    public String hamstringTag = "hamstring";

    public ImageView upArrow;

    public String benchText = "decline bench";

    public TextView countText;

    public String latRowTitle = "Lat high row";

    public String latRowSubtitle = "Lat high row";

    public String limbsText = "upper and lower limbs";

    public TextView statusText;

    public ImageView downIcon;

    public ImageView arrowIcon;

    public ImageView menuIcon;

    public String legPressTitle = "Leg press";

    public Brachioradialis navView;

    public ImageView closeIcon;

    public TextView shareText;

    public ImageView checkIcon;

    public ImageView swipeIcon;

    public TextView feedbackText;

    public float alphaValue;

    public ImageView shareIcon;

    /**
     * ARGB color of the BMI status text, overwritten by whichever band updateBmi matches.
     */
    public int bmiColor = 0xff44cef6;

    public ImageView leftIcon;

    public long durationSeconds = 30;

    /**
     * Label strings for the five BMI bands, indexed from lowest (0, BMI up to 18.5) to highest (4,
     * above 32 up to 40).
     */
    public final int[] levelLabelIds = new int[]{
            R.string.legextension_fl, R.string.runnerassembly, R.string.r_rubberbumpsto,
            R.string.abss, R.string.hachsquatmachin};

    public View dividerView;

    public ImageView backButton;

    public long delayMillis = 26;

    public String displayName;

    /**
     * Session totals that earn a badge with id 30000 plus the total; looked up by findRepBadge.
     */
    public final int[] repThresholds = {3, 7, 10, 30, 60, 100, 150, 200, 500};

    public long tickInterval = 77;

    public ImageView helpIcon;

    public TextView timeText;

    public long timeoutSeconds = 59;

    public TextView kcalText;

    /**
     * Takes the same exit path as exitToHome: it logs the analytics event, opens HistoryActivity
     * and closes this screen. The difference is that here the launch comes before finish.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            Analytics.logEvent(BackHyperextensActivity.this, "latlatissimusdocallback",
                    "content_latlatissimusdocallback", getString(R.string.calves_j));
            if (view != null) {
                view.getParent();
            }
            AdLauncher.launchClass(BackHyperextensActivity.this, HistoryActivity.class);
            if (view != null) {
                sharingEnabled = view.canScrollHorizontally(0);
            }
            finish();
        }
    };

    /**
     * Once the reminder dialog closes, the stored flag makes setupViews skip the dialog on later
     * visits.
     */
    public ReminderDialog.OnCloseListener remindListener = new ReminderDialog.OnCloseListener() {

        @Override
        public void onClose() {
            AppPrefs.getInstance().putBoolean("tag_open_set_remind", true);
        }
    };

    public View.OnClickListener shareAppClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            ActivityStarter.openShare(BackHyperextensActivity.this);
        }
    };

    /**
     * bmiListener is declared further down but is read only when a click happens, after every
     * field initializer has run, so it is set by then.
     */
    public View.OnClickListener bmiClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            WeightInputDialog dialog = new WeightInputDialog(BackHyperextensActivity.this);
            dialog.setResultListener(bmiListener);
            dialog.show();
            if (view != null) {
                sharingEnabled = view.isSoundEffectsEnabled();
            }
        }
    };

    public View.OnClickListener mailClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            ActivityStarter.openLink(BackHyperextensActivity.this, "mailto:");
        }
    };

    /**
     * Returns to HistoryActivity the way the back button does, without the analytics event.
     */
    public View.OnClickListener finishClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            AdLauncher.launchClass(BackHyperextensActivity.this, HistoryActivity.class);
            if (view != null) {
                sharingEnabled = view.isHardwareAccelerated();
            }
            finish();
            if (view != null) {
                sharingEnabled = view.isOpaque();
            }
        }
    };

    /**
     * Unlike the back and finish listeners, this one does not call finish on this screen.
     */
    public View.OnClickListener remindersClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            AdLauncher.launchClass(BackHyperextensActivity.this, ightOntoLeftFooActivity.class);
            if (view != null) {
                alphaValue = view.getAlpha();
            }
        }
    };

    /**
     * Static working state of the shortest-path routine. selectMin writes nextNode and
     * nextDistance, dijkstraStep copies them into currentNode and currentDistance, and
     * runShortestPath reads currentNode after each step as the next fallback node.
     */
    public static int currentNode;
    /**
     * Marks a missing edge; dijkstraStep only relaxes edges whose weight is below it.
     */
    public static int infinity = Integer.MAX_VALUE;
    public static int nextNode;
    public static int currentDistance;
    public static int nextDistance;

    /**
     * Reads a graph from System.in and prints the shortest distances; args are ignored, so
     * onResume can pass null.
     */
    public static void main(String[] args) {

        runShortestPath();
    }

    /**
     * Seeds a node's distance with the direct edge weight from node 0, so node 0 starts at 0 and
     * nodes with no direct edge start at infinity.
     */
    public static void initDistance(int distance[], int index, int[][] map) {
        distance[index] = map[0][index];
    }

    /**
     * Prints one distance followed by a space, with no newline; an unreachable node prints as
     * Integer.MAX_VALUE.
     */
    public static void printDistance(int distance[], int i) {
        System.out.print(distance[i] + " ");
    }

    /**
     * Input is the node count and the edge count, then one line per directed edge as "from to
     * weight", separated by single spaces, with 0-based node numbers. Example: "3 2", "0 1 4", "1
     * 2 1" seeds the distances 0, 4, infinity. The first step picks node 1 and relaxes node 2 to
     * 5, the second picks node 2, the third finds nothing new, and the output is "0 4 5 ".
     */
    public static void runShortestPath() {
        Scanner scanner = new Scanner(System.in);
        int numOfV = scanner.nextInt();
        int numOfE = scanner.nextInt();
        //邻接矩阵
        int map[][] = new int[numOfV][numOfV];

        //初始化矩阵
        for (int i = 0; i < numOfV; i++) {

            // The distance from a node to itself is 0, and every other pair starts as having no
            // edge.
            for (int j = 0; j < numOfV; j++) {
                if (i == j) {
                    map[i][j] = 0;
                    continue;
                }
                map[i][j] = infinity;
            }
        }
        String[] parts;
        // Consumes the rest of the line that holds the counts, so the first nextLine reads the
        // first edge.
        scanner.nextLine();
        for (int i = 0; i < numOfE; i++) {
            String line = scanner.nextLine();
            parts = line.split(" ");
            // A repeated from-to pair overwrites the earlier weight. Fewer than three tokens, a
            // non-numeric token or a node number outside 0 to numOfV-1 throws.
            int from = Integer.parseInt(parts[0]);
            int to = Integer.parseInt(parts[1]);
            int weight = Integer.parseInt(parts[2]);
            map[from][to] = weight; //的到该矩阵
        }
        int distance[] = new int[numOfV];//保存0到对应序号距离
        for (int i = 0; i < numOfV; i++) {
            initDistance(distance, i, map);
        }
        boolean inS[] = new boolean[numOfV];//第i个是否在S里面
        inS[0] = true; //S中只放0先
        // i is the fallback node for the first step; later steps reuse the node the previous step
        // settled, which dijkstraStep leaves in currentNode.
        int i = 0;
        // One step per node. When every reachable node is already settled, a step picks no new
        // node, re-marks the fallback and relaxes from it again, which changes nothing.
        for (int num = 0; num < numOfV; num++) {
            dijkstraStep(numOfV, inS, distance, infinity, i, map);
            i = currentNode;
        }
        for (int l = 0; l < numOfV; l++) {
            printDistance(distance, l);
        }

    }

    public View.OnClickListener shareClickListener = new View.OnClickListener() {

        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void onClick(View view) {

            // Anchors the share popup under dividerView with no offset, aligned to its start edge.
            new SharePopup(BackHyperextensActivity.this).showAsDropDown(dividerView, 0, 0, Gravity.START);
            if (view != null) {
                screenshot = view.getDrawingCache();
            }
        }

    };

    /**
     * Receives weight and height from WeightInputDialog; the BMI is weight divided by the square
     * of the height in metres.
     */
    public WeightInputDialog.OnResultListener bmiListener = new WeightInputDialog.OnResultListener() {

        @Override
        public void onResult(float weight, float height, View view) {

            // height arrives in centimetres
            height = height / 100;

            try {
                // The US symbols force "." as the separator so parseFloat can read the text back,
                // and "#.00" rounds to two decimals. Example: 60 and 170 give 60 / 2.89 =
                // 20.761..., stored as 20.76, which updateBmi places in the second band. If
                // parseFloat rejects the formatted text, the exception is caught and nothing after
                // it runs.
                bmiValue = Float.parseFloat(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(weight
                        / Math.pow(height, 2)));

                bmiGauge.setBMIValue(bmiValue);

                // Stored before updateBmi runs, because updateBmi reloads bmiValue from this key.
                AppPrefs.getInstance().putFloat("tag_bmi_value", bmiValue);

                updateBmi();
                if (view != null) {
                    sharingEnabled = view.isShown();
                }
                bmiValueText.setText(String.valueOf(bmiValue));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void initData() {

        super.initData();

        readIntentExtras();
    }

    public void readIntentExtras() {

        // The session arrives serialized under "sevenFourInfo". When it is absent nothing is shown
        // or recorded, and is7x4 defaults to false.
        sessionInfo = (ExerciseCatalog) getIntent().getSerializableExtra("sevenFourInfo");

        displayName = getIntent().getStringExtra("type_name");
        is7x4 = getIntent().getBooleanExtra("is7x4", false);

        String totalTime = getIntent().getStringExtra("totalTime");

        if (sessionInfo != null) {
            // The duration is divided by 60 with integer division, so 150 becomes 2.
            showResultInfo(totalTime, sessionInfo.getDuration() / 60);
        }
    }

    @Override
    public void initView() {

        super.initView();

        // bindViews must run before setupViews, which attaches listeners to views that bindViews
        // looks up.
        bindViews();

        remindersText = findViewById(R.id.tandingbicep_de);

        statusText = findViewById(R.id.endcap_common);

        navView = findViewById(R.id.ost_basicstechn);

        setupViews();

    }

    public void setupViews() {

        countText = findViewById(R.id.emptyarmpitsw);
        feedbackText = findViewById(R.id.ffer_treadmills);

        chartLayout = findViewById(R.id.nclinedeclinebe_layout);

        scrollView = findViewById(R.id.t_plateloadedsq_view);

        editBmiText.setOnClickListener(bmiClickListener);

        finishText.setOnClickListener(finishClickListener);

        shareText.setOnClickListener(shareAppClickListener);

        backButton.setOnClickListener(backClickListener);

        remindersText.setOnClickListener(remindersClickListener);

        feedbackText.setOnClickListener(mailClickListener);

        helpIcon.setOnClickListener(shareClickListener);
        // The reminder dialog appears on every visit until remindListener stores the flag.
        boolean show = AppPrefs.getInstance().getBoolean("tag_open_set_remind", false);

        if (!show) {
            ReminderDialog remindDialog = new ReminderDialog(this);
            remindDialog.setOnCloseListener(remindListener);
            remindDialog.show();
        }

        // Pop-in effect over 3000 ms: alpha fades from 0 to 1, scale grows from 0 past 1 up to 1.5
        // and back to 1, and the image makes one full turn around the Y axis. playPopInAnimation
        // applies the same set to any view.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f,1.5f,1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f,1.5f,1f);
        PropertyValuesHolder rotationY = PropertyValuesHolder.ofFloat("rotationY", 0f, 360f);

        //ofPropertyValuesHolder API由谷歌提出，调用属性动画
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mainImage, alpha,
                rotationY, scaleX, scaleY);
        objectAnimator.setDuration(3000);
        // This interpolator also pulls back before starting and overshoots the last value before
        // settling.
        objectAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        objectAnimator.start();

        AnimationHelper.animate(this, chartLayout);

        AdLoader.load(this);
    }




    /**
     * This requires sessionInfo and the views set in bindViews and setupViews (kcalText, timeText,
     * countText, slideText), because it writes to all of them.
     */
    public void showResultInfo(String time, int minute) {

        // countText shows one less than the number of exercises in the session, so an empty list
        // would show -1.
        kcalText.setText(String.valueOf(sessionInfo.getKcal()));
        timeText.setText(time);
        countText.setText(String.valueOf(sessionInfo.getExercises().size() - 1));
        Logger.log("TAG", "sevenFourInfo.getPid() : " + sessionInfo.getPid());

        // recordWorkoutTime updates the time total, the workout-day count and the streak, and may
        // show streak or workout-day dialogs. recordExercise then raises the session count, the
        // kcal total and the stored maximum day, so one visit can show several dialogs.
        recordWorkoutTime(minute);

        recordExercise();

        long currentTime = System.currentTimeMillis();
        Logger.log("TAG", "workouts: " + WeekDateUtil.formatDate(currentTime));

        // One history row per finished session. dateId is the raw millisecond timestamp, ymdId is
        // the day as formatted by WeekDateUtil, and totalTime is the intent's time string
        // converted by parseMinutesSeconds.
        ContentValues map = new ContentValues();
        map.put("dateId", currentTime);
        map.put("totalTime", WeekDateUtil.parseMinutesSeconds(time));
        map.put("typeName", displayName);
        map.put("ymdId", WeekDateUtil.formatDate(currentTime));
        map.put("kcal", sessionInfo.getKcal());

        //每一组所花的时间
        map.put("min", minute);
        //第几天
        map.put("cos_index", sessionInfo.getDay());

        HistoryStore.getInstance(this).save(map);
        getWeekOfCycle();
        getDayOfCycle();

        // Slides slideText in from 1000 px to the left over 3000 ms; on the first workout of the
        // day recordWorkoutTime has already set its text.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(slideText, "translationX", -1000f, 0f);
        objectAnimator.setDuration(3000);
        objectAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        objectAnimator.start();

        updateBmi();
    }


    /**
     * The bands are: up to 18.5, above 18.5 to 24, above 24 to 27, above 27 to 32, and above 32 to
     * 40. Each band picks a color and the matching levelLabelIds entry. Above 40 no branch
     * matches, so the previous color and label remain; on a first call these are the default
     * bmiColor and a null label.
     */
    public final void updateBmi() {

        // The stored value wins; the field's current value is used only when nothing is stored.
        bmiValue = AppPrefs.getInstance().getFloat("tag_bmi_value", bmiValue);

        if (bmiValue <= 18.5f) {

            setUnderweightStyle();
        } else if (bmiValue > 18.5 && bmiValue <= 24) {

            bmiColor = 0xff20d391;

            bmiLabel = getString(levelLabelIds[1]);


        } else if (bmiValue > 24 && bmiValue <= 27) {

            bmiColor = 0xffffcc00;

            bmiLabel = getString(levelLabelIds[2]);


        } else if (bmiValue > 27 && bmiValue <= 32) {

            bmiColor = 0xffff9000;

            bmiLabel = getString(levelLabelIds[3]);

        } else if (bmiValue > 32 && bmiValue <= 40) {

            bmiColor = 0xffff001e;

            bmiLabel = getString(levelLabelIds[4]);
        }

        refreshBmiState();

    }

    /**
     * Writes the band to the status text and the value to the gauge and to its text view.
     */
    public void refreshBmiState() {

        statusText.setTextColor(bmiColor);
        statusText.setText(bmiLabel);

        Logger.log("TAG", " 完成页bmi  ： " + bmiValue);

        // The Runnable reads bmiValue when it runs, 100 ms later on the gauge's message queue, so
        // a change made within that delay is what the gauge shows.
        bmiGauge.postDelayed(new Runnable() {

            @Override
            public void run() {

                bmiGauge.setBMIValue(bmiValue);
            }
        }, 100);

        bmiValueText.setText(String.valueOf(bmiValue));
    }

    public void setUnderweightStyle() {

        bmiColor = 0xff20d3d1;

        bmiLabel = getString(levelLabelIds[0]);
    }

    /**
     * All of the work happens in recordStatistics.
     */
    public final void recordWorkoutTime(int minutes) {

        recordStatistics(minutes);
    }

    /**
     * minutes is added to the running total on every call. The workout-day counter and its badge
     * advance only on the first session of a calendar day, as WeekDateUtil.formatDate renders it.
     */
    public void recordStatistics(int minutes) {

        int total = AppPrefs.getInstance().getInt("tag_total_exercise_time", 0);
        total += minutes;

        AppPrefs.getInstance().putInt("tag_total_exercise_time", total);

        long lastTime = AppPrefs.getInstance().getLong("tag_last_time", 0);
        long now = System.currentTimeMillis();

        String lastDayStr = WeekDateUtil.formatDate(lastTime);
        String currentDayStr = WeekDateUtil.formatDate(now);

        boolean isNewDay = !lastDayStr.equals(currentDayStr);

        // lastTime is 0 before any session has been recorded, and that also counts as a new day.
        if (lastTime == 0 || isNewDay) {

            int totalWorkouts = AppPrefs.getInstance().getInt("tag_total_workouts", 0);

            totalWorkouts++;

            // Example: a stored count of 9 becomes 10, is shown here and is passed to
            // awardWorkoutBadge, which matches countThresholds and yields id 20010.
            slideText.setText(getString(R.string.faulted_seatedr, String.valueOf(totalWorkouts)));
            AppPrefs.getInstance().putInt("tag_total_workouts", totalWorkouts);

            awardWorkoutBadge(totalWorkouts);
        }

        // This is written after the date comparison above. The compact comparison below still uses
        // the earlier lastTime, so moving this write up would compare the current time with itself.
        AppPrefs.getInstance().putLong("tag_last_time", now);

        String lastCompactDate = WeekDateUtil.formatCompactDate(lastTime);
        String currentCompactDate = WeekDateUtil.formatCompactDate(now);

        // Both compact dates are parsed as ints, so formatCompactDate must return only digits or
        // parseInt throws NumberFormatException.
        int lastDateNumber = Integer.parseInt(lastCompactDate);
        int currentDateNumber = Integer.parseInt(currentCompactDate);

        Logger.log("TAG", "ld2: " + lastDateNumber);
        Logger.log("TAG", "cd2: " + currentDateNumber);

        int continuous = AppPrefs.getInstance().getInt("tag_total_continuous_workouts", 0);

        // The streak grows when none is stored yet, or when the last workout was the day before
        // (also across a month's end). Another workout the same day keeps it; a gap sets it back to
        // 1. A dialog follows only on an exact dayThresholds match.
        if (continuous == 0 || currentCompactDate.equals(WeekDateUtil.formatCompactDate(lastTime + 24L * 3600 * 1000))) {

            // Example: with the last workout yesterday and a stored streak of 6, the streak
            // becomes 7, which matches dayThresholds and yields id 10007 and a dialog. A
            // first-ever workout goes from 0 to 1 and earns id 10001.
            continuous++;

            AppPrefs.getInstance().putInt("tag_total_continuous_workouts", continuous);

            int badgeId = findDayBadge(continuous);

            if (badgeId > 0) {

                showAchievementDialog(badgeId, continuous);
            }

        } else if (currentDateNumber != lastDateNumber) {

            AppPrefs.getInstance().putInt("tag_total_continuous_workouts", 1);
        }
    }

    /**
     * The ProgressDao row for badgeId is marked complete before the dialog is built.
     */
    public void showAchievementDialog(int badgeId, int streak) {

        ContentValues values = new ContentValues();
        values.put("isComplate", true);
        ProgressDao.getInstance(this).update(values, badgeId);

        CompleteDialog dialog = new CompleteDialog(this);
        dialog.setHeadline(getString(R.string.chnicalcharacte, String.valueOf(streak)));
        dialog.setDescription(getString(R.string.hip_parentc));
        dialog.setBadgeIcon(WorkoutIcons.badgeIcons.get(badgeId));
        // streak + 10000 reproduces the id that findDayBadge returned, which is the same row just
        // marked complete.
        dialog.setBadgeId(streak + 10000);
        dialog.show();
    }

    // Day within the current 7-day block, 0 outside days 1-28
    public final int getDayOfCycle() {

        // Example: getDay 9 becomes day 10, which lies in the second block, so 3 is returned.
        // getDay 27 becomes 28 and returns 7. getDay 28 or more, or below 0, returns 0.
        int day = sessionInfo.getDay();

        // 为了确定是第几个7天
        day = day + 1;
        boolean isFirst = (day > 0) & (day < 8);
        if (isFirst)
            return day;
        else if ((day > 7) & (day < 15))
            return day - 7;
        else if ((day > 14) & (day < 22)) {
            return day - 14;
        } else if (day > 21 & day < 29)
            return day - 21;
        else
            return 0;
    }

    // Week number 1-4, 0 outside days 1-28
    public final int getWeekOfCycle() {

        // Example: getDay 0 gives week 1, getDay 7 gives day 8 and week 2, and getDay 27 gives
        // week 4.
        int day = sessionInfo.getDay();

        // 为了确定是第几个7天
        day = day + 1;

        // 第几周
        if ((day > 0) & (day < 8))
            return 1;
        else if ((day > 7) & (day < 15))
            return 2;
        else if ((day > 14) & (day < 22))
            return 3;
        else if ((day > 21) & (day < 29))
            return 4;
        else
            return 0;
    }

    /**
     * The badge id passed to setBadgeId is rebuilt from the count.
     */
    public void showWorkoutDialog(int count, int badgeId) {

        CompleteDialog dialog = new CompleteDialog(this);
        dialog.setHeadline(getString(R.string.tail_footturmed, String.valueOf(count)));
        dialog.setDescription(getString(R.string.squatrackf));
        dialog.setBadgeIcon(WorkoutIcons.badgeIcons.get(badgeId));
        dialog.setBadgeId(count + 20000);
        dialog.show();
    }

    /**
     * Each finished session adds one to the session total, even when there are several on the same
     * day.
     */
    public final void recordExercise() {


        int currentNumber = AppPrefs.getInstance().getInt("tag_total_exercise_number", 0);

        currentNumber++;

        AppPrefs.getInstance().putInt("tag_total_exercise_number", currentNumber);

        int badgeId = findRepBadge(currentNumber);
        awardRepBadge(badgeId, currentNumber);
    }

    /**
     * Returns 30000 plus count on an exact repThresholds match and -1 otherwise; for example 7
     * gives 30007 and 8 gives -1.
     */
    public final int findRepBadge(int count) {

        for (int i = 0; i < repThresholds.length; i++) {

            if (repThresholds[i] == count) {

                return count + 30000;
            }
        }


        return -1;
    }

    /**
     * badgeId is -1 when no threshold was hit. The kcal total, completion flag and max day are
     * updated either way.
     */
    public void awardRepBadge(int badgeId, int count) {

        if (badgeId > 0) {

            ContentValues values = new ContentValues();

            showHyperextensionDialog(values, badgeId, count);
        }

        // Adds this session's kcal to the running total on every call, whether or not a badge was
        // earned.
        int kcal = AppPrefs.getInstance().getInt("tag_total_exercise_kcal", 0) + sessionInfo.getKcal();
        AppPrefs.getInstance().putInt("tag_total_exercise_kcal", kcal);

        TrainingDao.getInstance(this).updateComplete(true, sessionInfo.getPid());

        // The maximum day for each program is stored with displayName itself as the key; cd is the
        // 1-based day of this session.
        int lastDay = AppPrefs.getInstance().getInt(displayName, 0);

        int cd = sessionInfo.getDay() + 1;
        // 保存最大的训练天数
        if (cd > lastDay) {

            // Example: getDay 4 gives cd 5. With a stored 3 it is saved; with a stored 5 nothing
            // changes, and the current-day update is skipped too.
            AppPrefs.getInstance().putInt(displayName, cd);

            if (is7x4) {

                // Only 7x4 sessions track a current day, stored under displayName plus the tag
                // suffix.
                saveCurrentDay(AppPrefs.getInstance().getInt(displayName + "tag_current_day", 0));
            }
        }
    }


    /**
     * values arrives empty from awardRepBadge; the completion flag is added here before the row
     * update.
     */
    public void showHyperextensionDialog(ContentValues values, int badgeId, int count) {
        values.put("isComplate", true);
        ProgressDao.getInstance(this).update(values, badgeId);

        CompleteDialog dialog = new CompleteDialog(this);
        dialog.setHeadline(getString(R.string.hyperextensio, String.valueOf(count)));
        dialog.setDescription(getString(R.string.rticalkneeraise));
        dialog.setBadgeIcon(WorkoutIcons.badgeIcons.get(badgeId));
        dialog.setBadgeId(count + 30000);
        dialog.show();
    }

    /**
     * Same lookup as findRepBadge but in the 10000 range; for example a streak of 14 gives 10014.
     */
    public final int findDayBadge(int streak) {

        for (int i = 0; i < dayThresholds.length; i++) {

            if (dayThresholds[i] == streak) {

                return streak + 10000;
            }
        }


        return -1;
    }

    /**
     * countThresholds is declared below this method, but it is an instance field and is
     * initialized before any method can run; for example 365 gives 20365.
     */
    public final int findCountBadge(int count) {

        for (int i = 0; i < countThresholds.length; i++) {

            if (countThresholds[i] == count) {

                return count + 20000;
            }
        }


        return -1;
    }

    public final int[] countThresholds = {3, 10, 30, 60, 100, 200, 365, 730, 1000};

    /**
     * Marks the workout-day badge row complete and then shows its dialog; counts that match no
     * threshold do nothing.
     */
    public void awardWorkoutBadge(int count) {

        int badgeId = findCountBadge(count);

        if (badgeId > 0) {

            ContentValues values = new ContentValues();
            values.put("isComplate", true);
            ProgressDao.getInstance(this).update(values, badgeId);

            showWorkoutDialog(count, badgeId);
        }
    }

    /**
     * lastDay is the stored current day. Once it reaches 30 the value is no longer overwritten;
     * below 30 it becomes this session's 1-based day.
     */
    public void saveCurrentDay(int lastDay) {

        if (lastDay < 30) {

            int cd = sessionInfo.getDay() + 1;

            AppPrefs.getInstance().putInt(displayName + "tag_current_day", cd);
        }


    }

    /**
     * Looks up the views that showResultInfo and setupViews write to or attach listeners to; an id
     * missing from the layout leaves a null field that those calls would dereference.
     */
    public void bindViews() {

        mainImage = findViewById(R.id.iaxialchestpres);
        dividerView = findViewById(R.id.palmarislongus_);
        slideText = findViewById(R.id.hheadpressinstu);
        editBmiText = findViewById(R.id.pectoralismajo);
        bmiGauge = findViewById(R.id.ountersunksocke_view);
        bmiValueText = findViewById(R.id.pushforward_who);
        kcalText = findViewById(R.id.standingtricep_);
        finishText = findViewById(R.id.orkmatexercise_);
        timeText = findViewById(R.id.up_plateaus);
        shareText = findViewById(R.id.athofmotion_clo);
        backButton = findViewById(R.id.erextension_har);
        helpIcon = findViewById(R.id.circularmoveme);
    }

    @Override
    public int getLayoutId() {

        // requestWindowFeature must be called before the content view is installed, otherwise
        // Android throws, so this call has to happen before the returned layout is used.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.tandinghip_most;
    }


    @Override
    public void onResume() {
        super.onResume();
        runPendingMain();
    }

    /**
     * Calls the static main, which reads System.in, on the calling thread and only while the
     * static ready flag is true.
     */
    public void runPendingMain() {
        if (isReady()) {
            main(null);
        }
    }

    public final boolean isReady() {

        return BackHyperextensActivity.ready;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        stopAnimation(shareIcon);
        // Clears the icon animations and tries to write the marker file on every destroy; the file
        // is written only when it is missing.
        stopAnimationsAndWriteMarker(closeIcon);
    }

    public final void stopAnimation(View view) {

        if (view != null) {

            view.clearAnimation();
        }
    }

    @Override
    public void onBackPressed() {

        exitToHome();
    }


    /**
     * finish is called before HistoryActivity is launched. The context field is set only by
     * takeContextFrom, so both resource lookups are skipped while it is null.
     */
    public void exitToHome() {
        Analytics.logEvent(this, "latlatissimusdocallback", "content_latlatissimusdocallback", getString(R.string.calves_j));
        if (context != null) {
            resources = context.getResources();
        }
        finish();
        AdLauncher.launchClass(this, HistoryActivity.class);
        if (context != null) {
            exitTitle = context.getString(R.string.hamstring_coreo);
        }
    }

    public void stopAnimationsAndWriteMarker(View view) {
        if (view != null) {
            view.clearAnimation();
        }

        stopAnimation(rightArrow);
        if (leftIcon != null) {
            leftIcon.clearAnimation();
        }

        stopAnimation(swipeIcon);
        stopAnimation(checkIcon);
        // The marker sits in the files directory returned by MainDragCurlsManager.getInstance().
        String pathFile = MainDragCurlsManager.getInstance().getFilesDir().getAbsolutePath() + File.separator + "prosmithMachine";
        File file = new File(pathFile);
        // Any write error is swallowed. If createNewFile succeeded first, an empty file remains,
        // and later calls skip it because it exists.
        if (!file.exists()) {
            try {
                // marker file, written only once
                file.createNewFile();
                FileWriter fileWriter = new FileWriter(pathFile);
                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                bufferedWriter.write("eralShoulderRai");
                bufferedWriter.close();
            } catch (Exception e) {
            }
        }


        stopAnimation(menuIcon);
        stopAnimation(downIcon);
        if (backIcon != null) {
            backIcon.clearAnimation();
        }
        if (upArrow != null) {
            upArrow.clearAnimation();
        }
        if (arrowIcon != null) {
            arrowIcon.clearAnimation();
        }
        if (leftArrow != null) {
            leftArrow.clearAnimation();
        }

    }

    /**
     * The only shown code that sets context, which exitToHome reads.
     */
    public void takeContextFrom(View view) {
        if (view != null) {
            context = view.getContext();
        }
    }

    /**
     * Same pop-in as the one started on mainImage in setupViews, for any view passed in.
     */
    public void playPopInAnimation(View v) {
        ObjectAnimator objectAnimator;
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f,1.5f,1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f,1.5f,1f);
        PropertyValuesHolder rotationY = PropertyValuesHolder.ofFloat("rotationY", 0f, 360f);

        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(v, alpha, rotationY, scaleX, scaleY);
        objectAnimator.setDuration(3000);
        objectAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        objectAnimator.start();
    }

    /**
     * Static accessors that give outside code direct access to fields; each setter returns the
     * value it was given.
     */
    public static boolean setSharingEnabled(BackHyperextensActivity activity, boolean isEnabled) {
        activity.sharingEnabled = isEnabled;
        return isEnabled;
    }

    public static View getDividerView(BackHyperextensActivity activity) {
        return activity.dividerView;
    }

    public static Bitmap setScreenshot(BackHyperextensActivity activity, Bitmap bmp) {
        activity.screenshot = bmp;
        return bmp;
    }

    public static float getBmiValue(BackHyperextensActivity activity) {
        return activity.bmiValue;
    }

    public static float setBmiValue(BackHyperextensActivity activity, float proposedBmi) {
        activity.bmiValue = proposedBmi;
        return proposedBmi;
    }

    public static CalfMachineHighView getBmiGauge(BackHyperextensActivity activity) {
        return activity.bmiGauge;
    }

    /**
     * Delegates to the instance updateBmi, which reloads the stored value before choosing a band.
     */
    public static void updateBmi(BackHyperextensActivity activity) {
        activity.updateBmi();
    }

    public static TextView getBmiValueText(BackHyperextensActivity activity) {
        return activity.bmiValueText;
    }

    public static float setAlphaValue(BackHyperextensActivity activity, float alpha) {
        activity.alphaValue = alpha;
        return alpha;
    }

    /**
     * 找出下一距离最小的节点
     */
    public static void selectMin(boolean[] used, int node, int[] dist, int distance, int fallbackNode) {
        // Starts from the fallback, so when no unsettled node beats distance the previous choice
        // carries over.
        nextNode = fallbackNode;
        nextDistance = distance;
        // Strict less-than keeps the lowest-index node when distances tie, and a node still at
        // infinity is never picked.
        if (!used[node] && dist[node] < distance) {
            nextDistance = dist[node];
            nextNode = node;
        }
    }

    /**
     * Picks the unsettled node with the smallest distance below distance, with node as the
     * fallback, settles it and relaxes every edge leaving it. The choice is left in currentNode
     * for the caller.
     */
    public static void dijkstraStep(int count, boolean[] used, int[] dist, int distance, int node, int[][] graph) {
        currentNode = node;
        currentDistance = distance;

        for (int i = 0; i < count; i++) {
            selectMin(used, i, dist, currentDistance, currentNode);
            currentDistance = nextDistance;
            currentNode = nextNode;
        }
        used[currentNode] = true;
        // 遍历所有与当前节点相连的节点，得到可能的最短路径
        for (int j = 0; j < count; j++) {
            int from = currentNode;
            // The zero-weight self entry also passes this test and leaves dist unchanged.
            if (graph[from][j] < infinity) {
                relaxEdge(dist, j, from, graph);
            }
        }
    }

    /**
     * Lowers dist[j] when the path through from is shorter. dist[from] is finite here, because
     * from was picked with a finite distance or is the fallback, which is either an earlier pick
     * or node 0.
     */
    public static void relaxEdge(int[] dist, int j, int from, int[][] graph) {
        if (dist[j] > dist[from] + graph[from][j]) {
            dist[j] = dist[from] + graph[from][j];
        }
    }
}
