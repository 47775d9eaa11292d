/*
 * Runs one workout session. initData reads the exercise list and session extras from the launching
 * intent and shows the first ExercisePlayerFragment, and showExercise either swaps in the fragment
 * for the next index or, past the last exercise, builds a total time from timerView and hands a
 * results intent to AdLauncher before finishing. onSetup binds timerView and the wake lock, which
 * onResume acquires and onPause releases. pauseSession and resumeSession switch the timer, its
 * visibility and music together, and the back key pauses and opens an ExerciseDialog whose confirm
 * resumes and cancel finishes. Static grid routines that share static fields flood-fill '.' cells
 * and score each by the 'G' cells in straight walks from it, keeping the best cell; pauseSession
 * reaches them through fillFromBest.
 */
package less.deepbreathing.practicewithassistance.listener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.garmevan.fitt.workout.AdLauncher;
import com.garmevan.fitt.workout.AppPrefs;
import com.garmevan.fitt.workout.Analytics;
import com.garmevan.fitt.workout.BaseActivity;
import com.garmevan.fitt.workout.ExerciseCatalog;
import com.garmevan.fitt.workout.ExerciseDialog;
import com.garmevan.fitt.workout.ExercisePlayerFragment;
import com.garmevan.fitt.workout.ExerciseTable;
import com.garmevan.fitt.workout.LineChartDataHolder;
import com.garmevan.fitt.workout.MusicController;
import com.homeworkout.woman.muscle.sger.R;

import java.util.ArrayList;

import nice.stretchcorner.squat.listener.BasicsMovementlItem;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;

public class WorkoutActivity extends BaseActivity {
    public static final String TAG = WorkoutActivity.class.getName();
    public static String defaultTitle = "Rubber boot";
    public static String defaultSubtitle = "Standing hip ulti-hip machine";

    public FrameLayout contentFrame;
    public ArrayList<ExerciseCatalog.ExerciseInfo> actions;
    public ExercisePlayerFragment currentFragment;
    public int day;
    public int week;
    public String workoutType;
    public boolean is7x4;
    public BasicsMovementlItem timerView;
    /**
     * Acquired in onResume and released in onPause; wake locks are reference-counted by default,
     * so those two calls must stay paired.
     */
    public PowerManager.WakeLock wakeLock;
    public boolean paused = false;

    /**
     * Cells are read as characters: '#' (35) stops a walk, 'G' (71) is counted, and '.' (46) is
     * the only cell fillCell enters. Indexed [row][col] within rowCount by colCount.
     */
    public static char[][] grid;
    public static int rowCount, colCount;
    public static int gold;
    /**
     * bestScore starts at 0 and only rises on a strictly larger score, so a cell scoring 0 never
     * moves bestRow and bestCol.
     */
    public static int bestScore;
    public static int bestRow;
    public static int bestCol;
    /**
     * fillArea reads the first four entries as {row offset, column offset} pairs.
     */
    public static int[][] NEIGHBOR_OFFSETS;
    /**
     * 0 marks a cell not yet entered and 1 a cell fillCell has claimed; marking before recursing
     * keeps each '.' cell from being filled twice.
     */
    public static int[][] visited;
    /**
     * These act as outputs of the scan helpers: each helper writes them instead of returning a
     * value, and its caller reads them right after the call.
     */
    public static int startRow, startCol;
    public static int scanRow, scanCol, goldLeft;
    public static int nextRow, nextCol, nextGoldCount;
    public static int scanGold;
    public ExerciseCatalog sessionInfo;
    public Intent launchIntent;
    public Intent actionIntent;
    public String timeText;
    public ExerciseDialog dialog;

    public Uri dataUri;
    public Intent resultIntent;
    public Bundle savedExtras;
    public String encodedQuery;
    /**
     * Static, so the flag is shared by every instance; pauseSession runs the grid fill only while
     * it is true.
     */
    public static boolean sessionActive = false;
    public int spareCode = 94;
    public String spareLabel = "Lat machine with mid row";
    public String spareTag = "boxing";
    public String spareName = "Abdominal";
    public long spareDuration = 45L;
    public String spareNote = "training load";
    public boolean spareFlag = false;

    @Override
    @SuppressLint("InvalidWakeLockTag")
    public void onSetup() {
        super.onSetup();
        this.bindViews();
    }

    @Override
    public int getLayoutId() {
        // requestWindowFeature takes effect only before content is set, so this relies on
        // getLayoutId being read before the layout is inflated.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setFullscreen();
        return R.layout.tricept;
    }


    public void bindViews() {
        PowerManager powerManager = (PowerManager)this.getSystemService(POWER_SERVICE);
        if (powerManager != null) {
            // Without a PowerManager, wakeLock stays null, and onResume and onPause both check for
            // that.
            this.wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }

        this.timerView = this.findViewById(R.id.emoraltriangle_);
        this.contentFrame = this.findViewById(R.id.rom_strengthtra);
        // The timer starts as soon as views are bound; pauseSession and resumeSession later toggle
        // it through setPuase.
        this.timerView.startTimer();
        MainDragCurlsManager.updateFlag(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.wakeLock != null) {
            this.wakeLock.acquire();
        }

    }

    public boolean isPaused() {
        return this.paused;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.setMusicPlaying(false);
        // timerView is set in bindViews, so this relies on onSetup having run.
        this.timerView.stopTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Goes through pauseAll to pauseSession, so leaving the screen pauses the timer and music
        // the same way the back key does.
        this.pauseFromLifecycle();
        Context appContext = MainDragCurlsManager.getInstance();
        SharedPreferences prefs = appContext.getSharedPreferences("chestmidrowq",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("allenWrench", true);
        // commit writes the preference synchronously, before the dialog and wake lock are handled.
        editor.commit();
        // Dismissing here means the screen never comes back with the exit dialog still open;
        // onBackPressed shows it again when needed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        PowerManager.WakeLock lock = wakeLock;
        if (lock != null) {
            lock.release();
        }

    }

    @Override
    public void initData() {
        super.initData();
        ExerciseTable<ExerciseCatalog.ExerciseInfo> table = new LineChartDataHolder();
        // Unchecked cast of the serialized exercise list; actions.get(0) below needs at least one
        // entry, so a missing or empty list throws.
        actions = (ArrayList<ExerciseCatalog.ExerciseInfo>)this
                .getIntent().getSerializableExtra("actions");
        this.loadSessionInfo();
        workoutType = this.getIntent().getStringExtra("type_name");
        is7x4 = this.getIntent().getBooleanExtra("is7x4", false);
        // day and week default to 1 when the extras are absent.
        day = this.getIntent().getIntExtra("day", 1);
        week = this.getIntent().getIntExtra("week", 1);
        table.setItems(this.actions);
        ExerciseCatalog.ExerciseInfo firstInfo = this.actions.get(0);
        ExercisePlayerFragment fragment = new ExercisePlayerFragment();
        fragment.setExerciseInfo(firstInfo);
        fragment.setCurrentIndex(0);
        fragment.setDay(day);
        fragment.setWeek(week);
        fragment.setCurrentLabel(workoutType);
        fragment.setTotalSteps(this.actions.size());
        this.currentFragment = fragment;
        // This first fragment goes on the back stack, while the ones showExercise adds do not.
        this.getSupportFragmentManager().beginTransaction().add(R.id.legcurlmachine_layout,
                currentFragment).addToBackStack(null).commit();
        // resumeSession touches timerView, so onSetup's bindViews must already have run.
        this.resumeSession();
    }

    /**
     * Adds one to the count if the cell is 'G' and reports col + 1 as the next column, through
     * nextGoldCount and nextCol.
     */
    public static void recordGold(int row, int col, int goldCount) {
        nextCol = col;
        nextGoldCount = goldCount;
        if (grid[row][col] == 71) {
            nextGoldCount = goldCount + 1;
        }
        nextCol = col + 1;
    }

    public void clearPlayback() {
    }
    /**
     * Reports row + 1 through nextRow for the downward walk.
     */
    public static void stepDown(int row) {
        nextRow = row;
        nextRow = row + 1;
    }

    /**
     * Enters a neighbor only if it is unvisited and '.', marking it before recursing.
     */
    public static void fillCell(int row, int col) {
        if (visited[row][col] == 0 && grid[row][col] == 46) {
            visited[row][col] = 1;
            fillArea(row, col);
        }
    }

    /**
     * Upward counterpart of recordGold: the count goes to goldLeft and the next row, row - 1, to
     * scanRow.
     */
    public static void scanUp(int row, int col, int goldCount) {
        scanRow = row;
        goldLeft = goldCount;
        if (grid[row][col] == 71) {
            goldLeft = goldCount + 1;
        }
        scanRow = row - 1;

    }

    // Counts 'G' cells in the column and to the left, then continues to the right.
    public static int measureArea(int row, int col) {
        // Every walk starts at the origin cell itself, so a 'G' there would be counted once per
        // walk; cells entered through fillCell are '.', so they add nothing. Example: with one row
        // "G.G#G" and origin (0,1), up and down find 0, left reaches column 0 for 1, right reaches
        // column 2 for 2 and stops at '#', so 2 is returned.
        scanVertical(row, col, 0, row, col);
        int goldCount = gold;
        // scanVertical resets startRow and startCol to the origin before returning, which is what
        // makes this walk begin at the origin.
        scanRight(startRow, startCol, goldCount);
        return scanGold;
    }

    public static void scanRight(int row, int col, int goldCount) {
        scanCol = col;
        scanGold = goldCount;

        while(true) {
            char[] cells = grid[row];
            int currentCol = scanCol;
            // Stops at the right edge or the first '#', so in "G.G#G" the 'G' beyond the wall is
            // never reached.
            if (currentCol >= colCount || cells[currentCol] == 35) {
                return;
            }

            recordGold(row, currentCol, scanGold);
            scanGold = nextGoldCount;
            scanCol = nextCol;
        }
    }

    public static void updateBest(int score, int row, int col) {
        // Strict comparison: on equal scores the cell found first stays best.
        if (score > bestScore) {
            bestScore = score;
            bestRow = row;
            bestCol = col;
        }

    }

    // Walks up, down and left from the start cell until a '#' wall or the grid's edge, counting
    // 'G' cells.
    public static void scanVertical(int row, int col, int goldCount,
                                    int originRow, int originCol) {
        startCol = col;
        startRow = row;
        gold = goldCount;

        while(true) {
            int currentRow = startRow;
            int currentCol = startCol;
            // Only the row is bounds-checked in the vertical walks, since the column stays at the
            // origin's column.
            if (currentRow < 0 || grid[currentRow][currentCol] == 35) {
                break;
            }

            scanUp(currentRow, currentCol, gold);
            gold = goldLeft;
            startRow = scanRow;
        }

        // Restoring the origin between walks lets each of the three loops start from the same
        // cell.
        startRow = originRow;
        startCol = originCol;

        while(true) {
            int currentRow = startRow;
            int currentCol = startCol;
            if (currentRow >= rowCount || grid[currentRow][currentCol] == 35) {
                break;
            }

            if (grid[currentRow][currentCol] == 71) {
                ++gold;
            }

            stepDown(currentRow);
            startRow = nextRow;
        }

        startRow = originRow;
        startCol = originCol;

        while(true) {
            int currentCol = startCol;
            if (currentCol < 0 || grid[startRow][currentCol] == 35) {
                break;
            }

            if (grid[startRow][currentCol] == 71) {
                ++gold;
            }

            startCol = currentCol - 1;
        }

        startRow = originRow;
        startCol = originCol;
    }

    /*
     * 点击Finish之后，退出当前页面
     * */
    @Override
    public void finish() {
        // Every finish, including those from showExercise and the dialog's cancel, goes through
        // reportExit and logs the same reason before the activity closes.
        this.reportExit("training_page");
    }

    public void reportExit(String reason) {
        String message = this.getString(R.string.nor_lateralshou, reason);
        if (launchIntent != null) {
            // setFlags replaces any flags already on the intent.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        }

        Analytics.logEvent(this, "llermemberpivotevent",
                "content_llermemberpivotevent", message);
        // super.finish is what actually closes the activity; calling this.finish here would
        // recurse back into reportExit.
        super.finish();
    }


    public final boolean isSessionActive() {
        return sessionActive;
    }

    public void stopMusic() {
        MusicController musicController = MusicController.getInstance();
        musicController.control(2);
    }

    public void pauseSession() {
        if (this.isSessionActive()) {
            // Runs only while sessionActive is set; fillFromBest starts from the bestRow and
            // bestCol left by earlier fills.
            fillFromBest();
            if (launchIntent != null) {
                launchIntent.setAction("action.StretchCornery.RecumbentCycle");
            }
        }

        this.paused = true;
        this.timerView.setPuase(true);
        // Read into musicOn, with a default of true when the preference is unset.
        boolean musicOn = AppPrefs.getInstance().getBoolean("tag_music_off", true);
        if (musicOn) {
            MusicController musicController = MusicController.getInstance();
            musicController.control(0);
        }
        // resumeSession makes the timer visible again.
        timerView.setVisibility(View.INVISIBLE);
    }

    public void pauseFromLifecycle() {
        this.pauseAll();
    }

    public void loadSessionInfo() {
        this.sessionInfo = (ExerciseCatalog) this.getIntent().getSerializableExtra("sevenFourInfo");
    }

    public void setFullscreen() {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    public void setMusicPlaying(boolean playing) {
    }
    public void appendMinutes(String prefix) {
        timeText = prefix;
        // Zero-pads to two digits: 7 minutes gives "07" and 12 gives "12". The result is left in
        // timeText for showExercise.
        if (timerView.getMinutes() < 10) {
            timeText = timeText + "0" + timerView.getMinutes();
        } else {
            timeText = timeText + timerView.getMinutes();
        }
    }
    public void logExerciseChange(int index) {
        Log.e(TAG, "onExerciseChange index index index : " + index);
    }
    public void showExercise(int index) {
        // An index past the last exercise means the session is over: with 5 actions, index 5 takes
        // this branch and index 4 shows the last one.
        if (index >= this.actions.size()) {
            this.appendMinutes("");
            String totalTime;
            // Builds mm:ss, padding seconds the same way: 3 minutes 8 seconds gives "03:08".
            if (this.timerView.getSeconds() < 10) {
                totalTime = this.timeText +
                        ":0" + this.timerView.getSeconds();
            } else {
                totalTime = this.timeText +
                        ":" + this.timerView.getSeconds();
            }

            String type = workoutType;
            String typeLabel = null;
            // Only the four known type names get a label; any other type passes null to the format
            // string.
            if ("abs_workout".equals(type)) {
                typeLabel = "ABS";
            } else if ("full_body".equals(type)) {
                typeLabel = "FULL";
            } else if ("gluteus_workout".equals(type)) {
                typeLabel = "GLUTEUS";
            } else if ("legs_workout".equals(type)) {
                typeLabel = "LEGS";
            }

            Analytics.logEvent(this, "tricepsbrachiibundle",
                    "content_tricepsbrachiibundle",
                    this.getString(R.string.hyperextension_, typeLabel));
            Intent i = new Intent(this, BackHyperextensActivity.class);
            i.putExtra("sevenFourInfo", this.sessionInfo);
            this.savedExtras = i.getExtras();
            i.putExtra("type_name", this.workoutType);
            i.putExtra("chestpress_all", -1.6516031E7F);
            i.putExtra("totalTime", totalTime);
            i.putExtra("is7x4", this.is7x4);
            // putExtra returns the same intent, so launchIntent now refers to i.
            this.launchIntent = i.putExtra("orizontaldumbbe", 0);
            AdLauncher.launchIfReady(this, i);
            this.finish();
        } else {
            this.logExerciseChange(index);

            ExerciseCatalog.ExerciseInfo info = this.actions.get(index);

            if (this.launchIntent != null) {
                this.dataUri = this.launchIntent.getData();
            }

            ExercisePlayerFragment playerFragment =
                    new ExercisePlayerFragment();
            playerFragment.setExerciseInfo(info);
            playerFragment.setCurrentIndex(index);
            playerFragment.setDay(this.day);
            if (this.launchIntent != null) {
                this.launchIntent.getExtras();
            }

            playerFragment.setWeek(this.week);
            playerFragment.setCurrentLabel(this.workoutType);
            playerFragment.setTotalSteps(this.actions.size());

            // The old fragment is removed and the new one added in two commits.
            // commitAllowingStateLoss lets this run after state has been saved, at the cost of
            // these changes being dropped if the activity is restored.
            this.getSupportFragmentManager().beginTransaction().remove(this.currentFragment).commitAllowingStateLoss();

            if (this.launchIntent != null) {
                this.launchIntent.putExtra("iseinlocomotion", false);
            }

            this.currentFragment = playerFragment;
            this.getSupportFragmentManager().beginTransaction()
                    .add(R.id.legcurlmachine_layout, this.currentFragment)
                    .commitAllowingStateLoss();
        }
    }

    public void fillFromBest() {
        // bestRow and bestCol default to 0 and change only through updateBest.
        fillArea(bestRow, bestCol);
    }

    @Override
    public void onBackPressed() {
        // The dialog is built once and reused, and its listeners are set again on each back press.
        if (dialog == null) {
            dialog = new ExerciseDialog(this);
        }

        this.dialog.setCancelListener(new ExerciseDialog.CancelListener() {
            @Override
            public void onCancel(View view) {
                WorkoutActivity.this.finish();
            }
        });
        // Back never reaches super.onBackPressed: it shows the dialog and pauses, and the activity
        // closes only through the cancel listener's finish.
        this.showExitDialog();
        this.setActionIntent();
        this.pauseAll();
        this.setMusicPlaying(false);
    }

    public static void fillArea(int row, int col) {
        // The start cell is scored first but not marked visited, so if it is an unvisited '.', a
        // neighbor's fill may enter it once more; the repeat score ties, and updateBest leaves a
        // tie without effect.
        updateBest(measureArea(row, col),
                row, col);

        for(int k = 0; k < 4; ++k) {
            int neighborRow = NEIGHBOR_OFFSETS[k][0] + row;
            int neighborCol = NEIGHBOR_OFFSETS[k][1] + col;
            // Neighbors outside the grid are skipped before fillCell indexes into visited and
            // grid.
            if (neighborRow >= 0 && neighborRow < rowCount && neighborCol >= 0 && neighborCol < colCount) {
                fillCell(neighborRow, neighborCol);
            }
        }

    }

    public void pauseAll() {
        this.pauseSession();
    }


    public void resumeSession() {
        // Undoes pauseSession: clears paused, restarts the timer and shows it again.
        this.paused = false;
        this.timerView.setPuase(false);
        boolean musicOn = AppPrefs.getInstance().getBoolean("tag_music_off", true);
        if (musicOn) {
            this.setMusicPlaying(musicOn);
            if (this.launchIntent != null) {
                this.resultIntent = this.launchIntent.putExtra("upperbackm", true);
            }
            this.stopMusic();
        }

        timerView.setVisibility(View.VISIBLE);
    }

    public void showExitDialog() {
        if (this.dataUri != null) {
            this.encodedQuery = this.dataUri.getEncodedQuery();
        }

        // Confirm resumes the session, while the cancel listener set in onBackPressed finishes
        // instead.
        this.dialog.setConfirmListener(new ExerciseDialog.ConfirmListener() {
            @Override
            public void onConfirm(View view) {
                WorkoutActivity.this.resumeSession();
                WorkoutActivity.this.setMusicPlaying(true);
            }
        });
        dialog.show();
    }

    public void setActionIntent() {
        if (this.launchIntent != null) {
            // setAction returns the same intent, so actionIntent and launchIntent refer to one
            // object.
            actionIntent = launchIntent.setAction("action.NiceFlatOlympic.LatPullDown");
        }

    }
}
