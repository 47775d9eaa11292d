/*
 * Drives the playback screen of one exercise in a workout. onPrepare loads sounds, speech and
 * preferences, then either speaks the exercise name, whose speech callbacks schedule the pre-start
 * countdown, or schedules that countdown directly; a background thread also schedules it after two
 * seconds as a fallback. scheduleReady and its readyScheduled flag make sure the ReadyTask is
 * scheduled only once. ReadyTask runs five announcement ticks and then hands off to CountdownTask,
 * which counts countdownSeconds down to zero and calls showStepImage to show the rest panel with
 * the next exercise's preview, or to pass Integer.MAX_VALUE to the host after the last step. Both
 * timer tasks skip their ticks while the host is paused, and the click listeners cancel the timers
 * before stepping between exercises; the class also carries a separate shortest-path routine that
 * reads a graph from standard input.
 */
package com.garmevan.fitt.workout;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.homeworkout.woman.muscle.sger.R;

import java.io.File;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

import less.deepbreathing.practicewithassistance.listener.WorkoutActivity;

import nice.stretchcorner.squat.listener.AdjustableBench;
import nice.stretchcorner.squat.listener.dSmithMachineMaLoader;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;

import elvanor.calf.lats.snapwristandflashpalm.ProgressRingView;
import elvanor.calf.lats.snapwristandflashpalm.TakeoffFootView;

/**
 * Playback screen for a single exercise: shows the exercise image and name,
 * counts down before the exercise with sounds and speech, then runs the
 * exercise timer and moves on to the rest view or the next exercise.
 */
public class ExercisePlayerFragment extends BaseExerciseFragment
        implements View.OnClickListener, TextToSpeech.OnInitListener, TakeoffFootView.PreparedListener {

    /**
     * Stands for both "no edge" and "not yet reached" in the shortest-path routine; relax only
     * uses an edge whose weight is below it.
     */
    public static int maxDistance = Integer.MAX_VALUE;
    /**
     * minDistance and minIndex are out-parameters of updateMinimum; dijkstra reads them back after
     * each call to carry the running minimum and its node through the inner loop.
     */
    public static int minDistance;
    public static int minIndex;
    public static String TAG = ExercisePlayerFragment.class.getName();
    public static String elvaNorName = "weight training";
    public static long warmupDelayMs = 90L;
    public static long restDelayMs = 94L;
    public static long restTimeSeconds = 20L;
    public static String verticalKneeRaiseName = "Vertical knee raise";
    public static String basicsPostureName = "basics posture";
    public static String plateLoadedSquatName = "Plate loaded squat";
    public static String gracilisName = "gracilis";
    public static boolean initialized = false;
    public static String cableColumnName = "Cable column";
    public static String waistExerciseName = "waist exercise";
    public static String extensorHallucisName = "extensor hallucis longus";
    public static String multiHipMachineName = "Multi-hip machine";
    public static String shoulderLevelName = "up to shouder level; shouder high";
    public static String tricepsBrachiiName = "triceps brachii";
    public static long cooldownDelayMs = 94L;
    public static long prepareDelayMs = 48L;
    public static String logoWheelName = "Logowheel";
    public static String backMachineName = "Back machine";
    public static String stoppingName = "without stopping previous movement";

    /**
     * Exercise length in seconds, taken from exerciseInfo.getDuration() in bindViews; initSounds
     * copies it into countdownSeconds, and it is the total shown in the time text.
     */
    public int totalSeconds;
    public boolean fileFlag;
    /**
     * Exercise ticking task; cancelCountdown cancels and nulls it together with countdownTimer,
     * and a TimerTask can be scheduled only once, so only initTimers supplies a fresh one.
     */
    public CountdownTask countdownTask;
    public ProgressRingView progressRing;
    public TextView totalTimeText;
    public TextToSpeech tts;
    public SoundPool soundPool;
    public TextView subtitleText;
    public String currentLabel;
    public ImageView musicToggle;
    public RelativeLayout exerciseLayout;
    /**
     * True when background music is off; read from tag_music_off (default true) in onPrepare, then
     * flipped and saved by the music toggle in onClick.
     */
    public boolean musicOff;
    public int day;
    public dSmithMachineMaLoader setControlView;
    public AdjustableBench benchView;
    public TextView overlayText;
    public ImageView photoView;
    public ImageView exerciseImageView;
    public ReadyTask readyTask;
    public TextView progressText;
    public int lastViewValue;
    public ImageView infoImageView;
    public RelativeLayout controlLayout;
    public ImageView previewImageView;
    public String exerciseName;
    public int currentIndex;
    public TextView nameText;
    public ImageView resumeImageView;
    /**
     * Set by the speech error callback; once it is true, the two-second fallback thread in
     * onPrepare no longer schedules the countdown.
     */
    public boolean speechFailed;
    public Timer countdownTimer;
    public Context contextRef;
    /**
     * Maps the fixed keys 1 to 5 used by the timer tasks to the ids returned by SoundPool.load;
     * keys 1 and 2 come from initSounds, 3 and 4 from onPrepare, and 5 from loadExtraSound.
     */
    public Map<Integer, Integer> soundIds;
    /**
     * Gates every sound effect and every spoken number; loaded from the tag_sound_off preference
     * with default true and saved back by the sound toggle.
     */
    public boolean soundOn;
    public String uriPart;
    public ImageView quitImageView;
    public RelativeLayout technicalLayout;
    public TextView skipRestText;
    public File ringFile;
    /**
     * Seconds left in the exercise; CountdownTask decrements it once per unpaused tick and
     * finishes the step on the tick after it reaches 0.
     */
    public int countdownSeconds;
    public ImageView soundImageView;
    public int week;
    public Timer readyTimer;
    /**
     * Set once the ready task has been handed to readyTimer, so later scheduleReady calls from the
     * speech callbacks or the fallback thread do nothing.
     */
    public boolean readyScheduled;
    public WorkoutActivity hostActivity;
    public TextView countText;
    public ExerciseCatalog.ExerciseInfo exerciseInfo;
    public ImageView backImageView;
    public float translationY;
    public int totalSteps;

    public String chestPressName = "Bi-axial chest press";

    /**
     * Listener of the rest ring; the sign of the reported distance picks the direction of the
     * move.
     */
    public ProgressRingView.ProgressListener progressListener = new ProgressRingView.ProgressListener() {
        @Override
        public void onProgress(final int distance) {
            // Hides both rest layouts before switching; a distance of 0 only hides them and leaves
            // the host on the current exercise.
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    exerciseLayout.setVisibility(View.GONE);
                    controlLayout.setVisibility(View.GONE);
                    if (distance > 0) {
                        hostActivity.showExercise(currentIndex + 1);
                    } else if (distance < 0) {
                        hostActivity.showExercise(currentIndex - 1);
                    }
                }
            });
        }
    };

    public String cyclingEquipmentName = "Cycling equipment";
    public String flushHeadPressName = "Flush head press in stud";
    public boolean clickFlag = false;

    public View.OnClickListener previewClickListener = new View.OnClickListener() {
        public void checkDirty(View a) {
            if (a != null) {
                a.isDirty();
            }
        }

        @Override
        public void onClick(View view) {
            // Show the preview dialog for the current exercise
            PreviewDialog previewDialog = new PreviewDialog();
            previewDialog.setExerciseInfo(exerciseInfo);
            checkDirty(view);
            previewDialog.show(getFragmentManager(), "privew");
            if (view != null) {
                lastViewValue = view.getId();
            }
        }
    };

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hostActivity.onBackPressed();
        }
    };

    public String stoppingHintText = "without stopping previous movement";
    public int defaultValue = 82;
    public boolean mutedFlag = false;
    public String tricepName = "Tricep";
    public String matWorkName = "mat-work; mat exercise";
    public String dumbbellRackName = "two-tier horizontal dumbbell rack";

    /**
     * Both onStart and onDone compare the reported name with exerciseName, ignoring case, and
     * request the countdown, so it can be requested twice for one utterance; scheduleReady
     * schedules it only once.
     */
    public SpeechManager.UtteranceCallback speechCallback = new SpeechManager.UtteranceCallback() {
        @Override
        public void onStart(String s) {
            handleDone(s);
        }

        @Override
        public void onError(String actionName) {
            // Only records the failure; the fallback thread in onPrepare checks this flag.
            speechFailed = true;
        }

        @Override
        public void onDone(String actionName) {
            if (actionName.equalsIgnoreCase(exerciseName)) {
                Logger.log(TAG, "onDone actionName : " + actionName);
                scheduleReady();
            }
        }

        // Same match as onDone, with the timer state logged; it is called from onStart, so the
        // countdown can be scheduled as soon as the name starts being spoken rather than when it
        // ends.
        public void handleDone(String actionName) {
            if (actionName.equalsIgnoreCase(exerciseName)) {
                Logger.log(TAG, "onDone actionName : " + actionName);
                Logger.log(TAG, "readyTimer: " + readyTimer);
                Logger.log(TAG, "readyTask: " + readyTask);
                scheduleReady();
            }
        }
    };

    public String dipStationName = "Dip station";

    public View.OnClickListener quitClickListener = new View.OnClickListener() {
        public void configureDialog(ExerciseDialog dialog, View v) {
            dialog.setCancelListener(
                    new ExerciseDialog.CancelListener() {
                        @Override
                        public void onCancel(View v) {
                            // Cancelling the quit dialog finishes the whole workout activity, not
                            // just this exercise.
                            hostActivity.finish();
                        }
                    }
            );
        }

        @Override
        public void onClick(View v) {
            ExerciseDialog infoDialog = new ExerciseDialog(hostActivity);
            configureDialog(infoDialog, v);
            infoDialog.show();
        }
    };

    public long defaultDelayMs = 68L;
    public boolean clickFlag2 = false;

    public View.OnClickListener advanceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stops the rest ring animation, then jumps to the next index; the host decides what
            // an index past the last step means.
            progressRing.stopAnimation();
            hostActivity.showExercise(currentIndex + 1);
            if (v != null) {
                translationY = v.getTranslationY();
            }
        }
    };

    public boolean pendingFlag = false;

    public TextToSpeech.OnUtteranceCompletedListener utteranceListener = new TextToSpeech.OnUtteranceCompletedListener() {
        @Override
        public void onUtteranceCompleted(String b) {
            Logger.log(TAG, "onUtteranceCompleted: " + b);
        }
    };

    public String cableCrossName = "Cable cross";
    public String uprightCycleName = "Upright cycle";

    public dSmithMachineMaLoader.ButtonClickListener controlListener = new dSmithMachineMaLoader.ButtonClickListener() {
        @Override
        public void onInlineClick(View a) {
            // Stops both the exercise timer and the ready timer first, so no tick runs while the
            // rest panel is shown; showStep(1, …) always takes the next-exercise branch.
            cancelAll();
            showStep(1, a);
        }

        @Override
        public void onStepClick(View b) {
            // Opens the pause controls, pauses the host and redraws the header for the current
            // exercise, then logs an analytics event and shows an interstitial.
            prepareStep();
            finishStep(b);
            checkTranslation(b);
        }

        @Override
        public void onLeftClick(View leftView) {
            // Both timers are stopped before moving back, so the ticks of this exercise do not
            // continue; bindViews hides the left button on index 0, so this button cannot step
            // below the first exercise.
            cancelCountdown();
            stepBack(leftView);
        }

        public void stepBack(View a) {
            cancelReady();
            if (Build.VERSION.SDK_INT >= 16 && a != null) {
                a.getScrollBarSize();
            }
            hostActivity.showExercise(currentIndex - 1);
        }

        // Repeats the logic of showStepImage and adds an analytics event afterwards; a change to
        // one has to be mirrored in the other.
        public void showStep(final int nextOffset, View b) {
            if (isSpeaking()) {
                stopSpeech();
            }
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (nextOffset != 0) {
                        exerciseLayout.setVisibility(View.VISIBLE);
                        hostActivity.clearPlayback();
                        controlLayout.setVisibility(View.VISIBLE);
                        progressRing.startAnimation(nextOffset);
                        // Show the next exercise's image and name
                        if (currentIndex < (totalSteps - 1)) {
                            ExerciseCatalog.ExerciseInfo nextExerciseInfo = hostActivity.actions.get(currentIndex + 1);
                            int mipmapId = hostActivity.getResources().getIdentifier("female_" + nextExerciseInfo.getKey(), "mipmap", hostActivity.getPackageName());

                            if (mipmapId != 0) {
                                Logger.log(TAG, "mipmapId: " + mipmapId);
                                photoView.setImageResource(mipmapId);
                                ImageLoader.load(hostActivity, photoView, mipmapId);
                            }

                            int nameId = hostActivity.getResources().getIdentifier("female_name_" + nextExerciseInfo.getKey(), "string", hostActivity.getPackageName());
                            Logger.log(TAG, "nameId: " + nameId + " , pid : " + nextExerciseInfo.getKey());

                            if (nameId != 0) {
                                exerciseName = getString(nameId).toUpperCase();
                                nameText.setText(exerciseName);
                            }
                            progressText.setText((currentIndex + 2) + "/" + totalSteps);
                        }
                    } else {
                        hostActivity.showExercise(Integer.MAX_VALUE);
                    }
                }
            });

            if (b != null) {
                b.getPaddingTop();
            }
            announce(R.string.en_runnerassemb, "ingtriceprelati");
        }

        public void prepareStep() {
            showControls();
            hostActivity.pauseAll();
            refreshHeader();
        }

        public void finishStep(View a) {
            if (a != null) {
                a.getDrawingTime();
            }
            announce(R.string.in_latissimusdo, "relaxedkickingp");
            if (a != null) {
                lastViewValue = a.getPaddingTop();
            }
            AdLoader.showInterstitial(hostActivity);
        }

        public void cancelAll() {
            cancelCountdown();
            cancelReady();
        }

        public void checkTranslation(View c) {
            if (c != null) {
                c.getTranslationX();
            }
        }
    };

    public String seatedLegCurlName = "seated leg curl";
    public String flatBenchName = "Flat bench";
    public String backMachineLabel = "Back machine";
    public String inclineBenchName = "Incline Olympic bench";
    public boolean speaking = false;
    public String allenWrenchName = "Allen wrench";
    public String runnerAssemblyName = "Runner assembly";
    public String hackSquatName = "hach squat machine";
    public String tricepsPushdownName = "Triceps Pushdown";
    /**
     * Ready countdown step: it starts at 5 and ReadyTask decrements it once per unpaused tick;
     * nothing in this class resets it.
     */
    public int readyCountdown = 5;

    public View.OnClickListener resumeClickListener = new View.OnClickListener() {
        public void finishAndResume() {
            hostActivity.resumeSession();
        }

        @Override
        public void onClick(View v) {
            // Hides the pause panel, then resumes the host session.
            hideControls();
            finishAndResume();
        }
    };

    /**
     * Reads the graph from standard input; the args are ignored.
     */
    public static void runShortestPath(String[] args) {
        solveFromInput(new Scanner(System.in));
    }

    /**
     * Dijkstra's shortest paths from node 0 over an adjacency matrix.
     */
    public static void dijkstra(int nodeCount, int[][] graph, int[] distances, boolean[] visited) {
        // current holds the node finalised in the previous pass; it starts at 0, which
        // solveFromInput has already marked visited.
        int current = 0;
        // Each pass picks the unvisited node with the smallest distance, marks it visited and
        // relaxes its outgoing edges. For 3 nodes with edges 0→1 weight 4, 1→2 weight 1 and 0→2
        // weight 10, distances start as [0, 4, 10]; the first pass picks node 1 and lowers node 2
        // to 5, the second picks node 2, and the output is "0 4 5 ".
        for (int i = 0; i < nodeCount; i++) {
            int min = maxDistance;
            for (int k = 0; k < nodeCount; k++) {
                // updateMinimum returns its result through the static minDistance and minIndex;
                // copying them back here keeps the running best from one call to the next.
                updateMinimum(visited, k, distances, min, current);
                min = minDistance;
                current = minIndex;
            }
            visited[current] = true;
            for (int k = 0; k < nodeCount; k++) {
                relax(graph, current, k, distances);
            }
        }
    }

    /**
     * Starts from the caller's best and replaces it only with a strictly smaller unvisited
     * distance, so ties keep the earlier node; when every node is visited, the caller's current
     * node comes back unchanged.
     */
    public static void updateMinimum(boolean[] visited, int index, int[] distances, int currentMin, int currentIndex) {
        minIndex = currentIndex;
        minDistance = currentMin;
        if (!visited[index] && distances[index] < currentMin) {
            minDistance = distances[index];
            minIndex = index;
        }
    }

    public static void relax(int[][] graph, int from, int to, int[] distances) {
        // Skips missing edges (weight maxDistance) and updates only when the path through from is
        // strictly shorter.
        if (graph[from][to] < maxDistance && distances[to] > distances[from] + graph[from][to]) {
            distances[to] = distances[from] + graph[from][to];
        }
    }

    /**
     * Reads the node count, edge count and "from to weight" lines, then prints
     * the distances from node 0.
     */
    public static void solveFromInput(Scanner scanner) {
        int nodeCount = scanner.nextInt();
        int edgeCount = scanner.nextInt();
        // Array.newInstance with the dimension array {nodeCount, nodeCount} creates an
        // int[nodeCount][nodeCount] matrix.
        int[] dimensions = new int[2];
        dimensions[1] = nodeCount;
        int index = 0;
        dimensions[0] = nodeCount;
        int[][] graph = (int[][]) Array.newInstance(int.class, dimensions);
        // The diagonal is 0 and every other pair starts as unreachable until an edge line sets it.
        for (int row = 0; row < nodeCount; row++) {
            for (int column = 0; column < nodeCount; column++) {
                if (row == column) {
                    graph[row][column] = 0;
                } else {
                    graph[row][column] = maxDistance;
                }
            }
        }
        // Consumes the rest of the line holding the two counts, so the first nextLine below reads
        // the first edge.
        scanner.nextLine();
        for (int edge = 0; edge < edgeCount; edge++) {
            // Each edge line is "from to weight", split on single spaces; edges are directed, and
            // a repeated pair keeps the last weight read.
            String[] parts = scanner.nextLine().split(" ");
            graph[Integer.parseInt(parts[0])][Integer.parseInt(parts[1])] = Integer.parseInt(parts[2]);
        }
        int[] distances = new int[nodeCount];
        for (int node = 0; node < nodeCount; node++) {
            // Starts from the direct edge weights out of node 0; nodes with no edge from 0 keep
            // maxDistance until a shorter path is found.
            distances[node] = graph[0][node];
        }
        boolean[] visited = new boolean[nodeCount];
        visited[0] = true;
        dijkstra(nodeCount, graph, distances, visited);
        // Prints all distances on one line, each followed by a space, with no trailing newline.
        for (; index < nodeCount; index++) {
            System.out.print(distances[index] + " ");
        }
    }

    /**
     * Refreshes the elapsed-time label; CountdownTask calls it with the seconds still left, and
     * negative values are ignored.
     */
    public final void updateTimeText(final int remainingSeconds) {
        if (remainingSeconds >= 0) {
            ThreadUtil.UiPoster poster = null;
            poster.post(new Runnable() {
                @Override
                public void run() {
                    setControlView.advanceProgress();
                    // Shows elapsed over total, with two apostrophes as the seconds mark: with
                    // totalSeconds 30 and 25 seconds left, the text is 5''/30''.
                    String text = (ExercisePlayerFragment.this.totalSeconds - remainingSeconds) + "''" + "/" + ExercisePlayerFragment.this.totalSeconds + "''";
                    SpannableString spanStr = new SpannableString(text);
                    // Both spans cover the elapsed number plus its two apostrophes; in the example
                    // above, the first three characters (5'') get the colour and the 40 sp size,
                    // while /30'' keeps the view's own style.
                    spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#e46951")), 0, String.valueOf(ExercisePlayerFragment.this.totalSeconds - remainingSeconds).length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spanStr.setSpan(new AbsoluteSizeSpan(GridPathFinder.spToPx(hostActivity, 40.0F)), 0, String.valueOf(ExercisePlayerFragment.this.totalSeconds - remainingSeconds).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    totalTimeText.setText(spanStr);
                }
            });
        }
    }

    /**
     * Reloads the image, name and counters for the current exercise. With a host activity,
     * setContextRef always ends up storing hostActivity, so that is the context used; without one,
     * the instance from MainDragCurlsManager is used and ringFile is set from it.
     */
    public final void refreshHeader() {
        Context context;
        if (hostActivity != null) {
            setContextRef(null);
            context = contextRef;
        } else {
            context = MainDragCurlsManager.getInstance();
            setRingtoneDir(context);
        }
        int mipmapId = context.getResources().getIdentifier("female_" + exerciseInfo.getKey(), "mipmap", context.getPackageName());
        applyStepImage(mipmapId, context);
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public void setCurrentLabel(String currentLabel) {
        this.currentLabel = currentLabel;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Switches to the rest panel after an exercise; the view work is posted to the UI thread
     * because finishCountdown calls this from the countdown timer's thread.
     */
    public final void showStepImage(final int nextOffset) {
        if (isSpeaking()) {
            stopSpeech();
        }
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A nonzero offset shows the rest layouts and starts the ring with it; an offset
                // of 0, which finishCountdown passes after the last step, hands Integer.MAX_VALUE
                // to the host instead.
                if (nextOffset != 0) {
                    exerciseLayout.setVisibility(View.VISIBLE);
                    hostActivity.clearPlayback();
                    controlLayout.setVisibility(View.VISIBLE);
                    progressRing.startAnimation(nextOffset);
                    // Show the next exercise's image and name
                    if (currentIndex < (totalSteps - 1)) {
                        // This runs only when a next exercise exists, which keeps
                        // actions.get(currentIndex + 1) in range; if the rest panel opens on the
                        // last step, the layouts show without a preview.
                        ExerciseCatalog.ExerciseInfo nextExerciseInfo = hostActivity.actions.get(currentIndex + 1);
                        // getIdentifier returns 0 when no female_ mipmap exists for the key, and
                        // then the image is left as it was; the name lookup below follows the same
                        // rule.
                        int mipmapId = hostActivity.getResources().getIdentifier("female_" + nextExerciseInfo.getKey(), "mipmap", hostActivity.getPackageName());

                        if (mipmapId != 0) {
                            Logger.log(TAG, "mipmapId: " + mipmapId);
                            photoView.setImageResource(mipmapId);
                            ImageLoader.load(hostActivity, photoView, mipmapId);
                        }

                        int nameId = hostActivity.getResources().getIdentifier("female_name_" + nextExerciseInfo.getKey(), "string", hostActivity.getPackageName());
                        Logger.log(TAG, "nameId: " + nameId + " , pid : " + nextExerciseInfo.getKey());

                        if (nameId != 0) {
                            exerciseName = getString(nameId).toUpperCase();
                            nameText.setText(exerciseName);
                        }
                        // Shows the next exercise's 1-based position: currentIndex 2 of 10
                        // displays 4/10.
                        progressText.setText((currentIndex + 2) + "/" + totalSteps);
                    }
                } else {
                    hostActivity.showExercise(Integer.MAX_VALUE);
                }
            }
        });
    }

    /**
     * The arguments are swapped when passed on: text is spoken and attr becomes the utterance id,
     * so passing the same string twice makes the spoken name its own id.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void speakIfEnabled(String text, String attr) {
        if (soundOn) {
            Logger.log(TAG, "speak: " + text);
            speakText(attr, text);
        }
    }

    /**
     * Resumes only when the pause panel is hidden, so coming back while that panel is showing
     * leaves the session paused.
     */
    public void resumeIfHidden() {
        if (technicalLayout.getVisibility() == View.GONE) {
            hostActivity.resumeSession();
        }
    }

    /**
     * Points ringFile at the app's external ringtones directory; getExternalFilesDir can return
     * null, and each later use checks for that.
     */
    public void setRingtoneDir(Context context) {
        if (context != null) {
            ringFile = context.getExternalFilesDir(Environment.DIRECTORY_RINGTONES);
        }
    }

    /**
     * Loads the current exercise's image and name and sets both position counters: currentIndex 0
     * with 8 steps shows 1/8 in countText and progressText. The name passes through
     * StringHelper.normalize before it is shown in nameText and subtitleText.
     */
    public void applyStepImage(int mipmapId, Context context) {
        if (mipmapId != 0) {
            Logger.log(TAG, "mipmapId: " + mipmapId);
            ImageLoader.load(hostActivity, photoView, mipmapId);
            if (ringFile != null) {
                ringFile.length();
            }
        }
        int nameId = context.getResources().getIdentifier("female_name_" + exerciseInfo.getKey(), "string", context.getPackageName());
        Logger.log(TAG, "nameId: " + nameId + " , pid : " + exerciseInfo.getKey());

        context.getResources();
        if (nameId != 0) {
            exerciseName = StringHelper.normalize(getString(nameId));
            if (ringFile != null) {
                fileFlag = ringFile.canWrite();
            }
            nameText.setText(exerciseName);
            subtitleText.setText(exerciseName);
        }
        countText.setText((currentIndex + 1) + "/" + totalSteps);

        if (ringFile != null) {
            fileFlag = ringFile.isAbsolute();
        }

        progressText.setText((currentIndex + 1) + "/" + totalSteps);
    }

    /**
     * Called when the TextToSpeech created in onPrepare is ready; on success it switches to
     * English and shows a toast if that language's data is missing or unsupported, and a failed
     * init changes nothing here.
     */
    public void onInitResult(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.ENGLISH);
            if ((result == TextToSpeech.LANG_MISSING_DATA) || (result == TextToSpeech.LANG_NOT_SUPPORTED)) {
                showDataError();
            }
        }
    }

    /**
     * Cancels the exercise task and its timer and nulls both, so repeated calls do nothing more; a
     * cancelled Timer cannot be reused, which is why only initTimers creates new ones.
     */
    public void cancelCountdown() {
        TimerTask task = countdownTask;
        if (task != null) {
            task.cancel();
            countdownTask = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * readyTask is checked here because cancelReadyTask does not check it.
     */
    public void cancelReady() {
        if (readyTask != null) {
            cancelReadyTask();
        }
        cancelReadyTimer();
    }

    /**
     * Schedules the countdown after 2 s, ticking every second, at most once per timer and never
     * on a cancelled one. The speech callbacks and the fallback thread all come through here.
     */
    public synchronized void scheduleReady() {
        if (readyTimer != null && !readyScheduled) {
            readyScheduled = true;
            readyTimer.schedule(readyTask, 2000, 1000);
        }
    }

    public void stopSpeech() {
        // Stops the current utterance and drops any queued ones.
        tts.stop();
    }

    @Override
    public String getExerciseName() {
        // Returns the fully qualified class name held in TAG, not an exercise's display name.
        return TAG;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onPrepare() {
        super.onPrepare();
        // Order matters: initSounds creates soundPool and soundIds before the puts below, and
        // loadExtraSound adds keys 3, 4 and 5.
        initSounds();

        soundIds.put(3, soundPool.load(hostActivity, R.raw.soft_pushout, 1));
        soundIds.put(4, soundPool.load(hostActivity, R.raw.stretchcorner_l, 1));
        loadExtraSound();

        // URI of the exercise's motion video
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                hostActivity.getPackageName() + "/raw/motion_" + exerciseInfo.getKey());
        if (uri != null) {
            uri.isAbsolute();
        }
        // Looks up the exercise's female_ mipmap by key; the id goes to ImageLoader unchanged,
        // even when it is 0.
        int id = hostActivity.getResources().getIdentifier("female_" +
                exerciseInfo.getKey(), "mipmap", hostActivity.getPackageName());
        if (uri != null) {
            uri.isRelative();
        }
        ImageLoader.load(MainDragCurlsManager.getContext(), exerciseImageView, id);
        // tts is first taken from SpeechManager, whose callback is set to speechCallback, and is
        // then replaced by a new TextToSpeech whose onInit comes back to this fragment; speech
        // from this class goes through the new instance.
        tts = SpeechManager.getInstance().getTts();
        SpeechManager.getInstance().setCallback(speechCallback);

        if (uri != null) {
            uri.getEncodedFragment();
        }
        tts = new TextToSpeech(hostActivity, this);
        tts.setOnUtteranceCompletedListener(utteranceListener);

        // Creates fresh timers and tasks; they have to exist before the speech path or the
        // fallback path calls scheduleReady, which does nothing while readyTimer is null.
        initTimers();

        musicOff = AppPrefs.getInstance().getBoolean("tag_music_off", true);
        if (uri != null) {
            uriPart = uri.getEncodedAuthority();
        }
        // The value stored under tag_sound_off is read straight into soundOn, with default true,
        // and onClick stores soundOn back under the same key.
        soundOn = AppPrefs.getInstance().getBoolean("tag_sound_off", true);
        if (uri != null) {
            uriPart = uri.getEncodedAuthority();
        }

        // Music mode is 2 when music is off and 0 otherwise, the same values the toggle in onClick
        // sets.
        MusicController.getInstance().setMode(musicOff ? 2 : 0);
        musicToggle.setSelected(musicOff);
        if (uri != null) {
            uriPart = uri.getFragment();
        }
        soundImageView.setSelected(soundOn);

        // The stored rest time, default 20, is multiplied by 1000 for the ring's total, so the
        // default gives 20000.
        long restTimeMS = AppPrefs.getInstance().getInt("tag_rest_time", 20);
        if (uri != null) {
            uriPart = uri.getEncodedPath();
        }
        progressRing.setTotalValue(restTimeMS * 1000L);
        if (uri != null) {
            uriPart = uri.getLastPathSegment();
        }
        progressRing.setListener(progressListener);
        if (uri != null) {
            uriPart = uri.getEncodedSchemeSpecificPart();
        }

        // Speak the exercise name first; otherwise start the pre-exercise countdown directly
        if (!TextUtils.isEmpty(exerciseName) && SpeechManager.getInstance().state == 0) {
            // Reached only when there is a name and SpeechManager reports state 0; the speech
            // callbacks then schedule the countdown. With sound off, speakIfEnabled says nothing
            // and the fallback thread below does the scheduling.
            String utteranceId = exerciseName;
            speakIfEnabled(utteranceId, utteranceId);
            if (uri != null) {
                uriPart = uri.getUserInfo();
            }
        } else {
            scheduleReady();
        }

        // Fallback in case no speech callback arrives
        ThreadUtil.runAsync(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread. If no speech error has been reported after two seconds,
                // it schedules the countdown unless that is already done or the timer is
                // cancelled. A TimerTask can be scheduled only once on a java.util.Timer, and a
                // cancelled Timer takes none.
                try {
                    Thread.sleep(2000);

                    if (!speechFailed) {
                        scheduleReady();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initViews() {
        // bindViews reads exerciseInfo, so setExerciseInfo must be called before the views are
        // initialised.
        super.initViews();
        bindViews();
    }

    public void initSounds() {
        // Copies the exercise length as the starting count; it depends on bindViews having set
        // totalSeconds, and a 0 here makes CountdownTask finish on its first tick.
        countdownSeconds = totalSeconds;

        // Up to 4 streams at once on the music stream; keys 1 and 2 are the sounds of the ready
        // countdown.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundIds = new HashMap<>();
        soundIds.put(1, soundPool.load(hostActivity, R.raw.nice_alternatin, 1));
        soundIds.put(2, soundPool.load(hostActivity, R.raw.semitendinosusw, 1));
    }

    /**
     * @param resId        label resource
     * @param exerciseName event name
     */
    public void announce(int resId, String exerciseName) {
        // The event name is the second argument and the action is that name with a content_
        // prefix; the label is the text of the string resource.
        String action = "content_" + exerciseName;
        String label = getString(resId);
        Analytics.logEvent(hostActivity, exerciseName, action, label);
    }

    public void showControls() {
        // Shows the pause panel together with the control layout, after clearing the host's
        // playback.
        technicalLayout.setVisibility(View.VISIBLE);
        hostActivity.clearPlayback();
        controlLayout.setVisibility(View.VISIBLE);
    }

    public void hideControls() {
        technicalLayout.setVisibility(View.GONE);
        controlLayout.setVisibility(View.GONE);
    }

    public final void initTimers() {
        // A java.util.Timer cannot take new tasks once cancelled, and a TimerTask cannot be
        // scheduled twice, so each pair is created new here.
        countdownTimer = new Timer();
        countdownTask = new CountdownTask();
        readyTimer = new Timer();
        readyTask = new ReadyTask();
    }

    public void loadExtraSound() {
        // Key 5 is the sound ReadyTask plays with its final prompt.
        soundIds.put(5, soundPool.load(hostActivity, R.raw.reed_overheadtr, 1));
    }

    public final boolean isSpeaking() {
        return speaking;
    }

    public void stopTimers() {
        // Stops only the exercise timer; onDestroy also calls cancelReady for the ready timer.
        cancelCountdown();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The info icon opens a dialog with the exercise's details.
        if (id == R.id.ackmachine_whol) {
            ExerciseInfoDialog2 infoDialog = new ExerciseInfoDialog2(getActivity(), exerciseInfo);
            infoDialog.show();
        } else if (id == R.id.gracili) {
            // Background music toggle
            boolean selected = musicToggle.isSelected();
            // selected means music is currently off, so a click turns it on with mode 0, and turns
            // it off with mode 2 in the other case; the new state is saved under tag_music_off.
            if (selected) {
                Logger.log(TAG, "设置静音");
                MusicController.getInstance().setMode(0);
                hostActivity.setMusicPlaying(true);
            } else {
                Logger.log(TAG, "设置非静音");
                MusicController.getInstance().setMode(2);
                hostActivity.setMusicPlaying(false);
            }
            v.setSelected(musicOff = !selected);
            AppPrefs.getInstance().putBoolean("tag_music_off", musicOff);
        } else if (id == R.id.ver_logowheel) {
            // Sound effects toggle
            v.setSelected(soundOn = !soundImageView.isSelected());
            // soundOn becomes the opposite of the icon's previous selection and is saved at once;
            // it takes effect on the next timer tick.
            AppPrefs.getInstance().putBoolean("tag_sound_off", soundOn);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the exercise timer, releases the speech engine, writes a fixed preference value,
        // and finally cancels the ready timer so no pending ready tick fires after the fragment is
        // destroyed.
        stopTimers();
        if (tts != null) {
            tts.shutdown();
        }
        SharedPreferences.Editor editor = MainDragCurlsManager.getInstance().getSharedPreferences("overheadtriceptadapter", Context.MODE_PRIVATE).edit();
        editor.putString("basicsMovement", "pressDown");
        editor.commit();
        cancelReady();
    }

    @Override
    public void onInit(int status) {
        onInitResult(status);
    }

    @Override
    public void onPause() {
        Logger.log(TAG, "调用了  onPause");
        super.onPause();
        // savePreferences also pauses the host, and both timer tasks skip their ticks while it is
        // paused, so leaving the screen holds the countdowns where they are.
        savePreferences();
    }

    @Override
    public void onResume() {
        Logger.log(TAG, "调用了  onResume");
        super.onResume();
        resumeIfHidden();
    }

    /**
     * Caller must ensure readyTask is non-null.
     */
    public void cancelReadyTask() {
        readyTask.cancel();
        readyTask = null;
    }

    public void showDataError() {
        Toast.makeText(hostActivity, "数据丢失或不支持", Toast.LENGTH_SHORT).show();
    }

    public void bindViews() {
        // hostActivity is set here and used by the listeners, the timer tasks and onPrepare, so
        // none of them can work before initViews has run.
        this.hostActivity = (WorkoutActivity) getActivity();
        exerciseImageView = rootView.findViewById(R.id.axialchestpress);
        musicToggle = rootView.findViewById(R.id.gracili);
        soundImageView = rootView.findViewById(R.id.ver_logowheel);
        totalTimeText = rootView.findViewById(R.id.flatolympicbenc);
        setControlView = rootView.findViewById(R.id.pushof);
        technicalLayout = rootView.findViewById(R.id.technicalcharac_layout);
        quitImageView = rootView.findViewById(R.id.armcurl_i);
        resumeImageView = rootView.findViewById(R.id.bicepsfemoris_t);
        previewImageView = rootView.findViewById(R.id.ejointflexed_ex);
        backImageView = rootView.findViewById(R.id.nice_rowi);
        photoView = rootView.findViewById(R.id.multihipmachine);
        nameText = rootView.findViewById(R.id.steppe);
        progressText = rootView.findViewById(R.id.stretchzone_e);
        subtitleText = rootView.findViewById(R.id.calves_k);
        overlayText = rootView.findViewById(R.id.ablecolumn_ente);
        skipRestText = rootView.findViewById(R.id.flat_latpulldow);
        controlLayout = rootView.findViewById(R.id.inationexercise_layout);
        exerciseLayout = rootView.findViewById(R.id.nationexercise__layout);
        progressRing = rootView.findViewById(R.id.lowerback_hard);
        benchView = rootView.findViewById(R.id.stepper);
        countText = rootView.findViewById(R.id.eightdumbbell_l);
        infoImageView = rootView.findViewById(R.id.ackmachine_whol);

        Context context = hostActivity != null ? hostActivity : MainDragCurlsManager.getInstance();
        // Falls back to the MainDragCurlsManager instance when there is no host; exerciseInfo must
        // already be set, because its key is read here.
        int mipmapId = context.getResources().getIdentifier("female_" + exerciseInfo.getKey(), "mipmap", context.getPackageName());

        if (mipmapId != 0) {
            Logger.log(TAG, "mipmapId: " + mipmapId);
            ImageLoader.load(hostActivity, photoView, mipmapId);
        }

        int nameId = context.getResources().getIdentifier("female_name_" + exerciseInfo.getKey(), "string", context.getPackageName());
        Logger.log(TAG, "nameId: " + nameId + " , pid : " + exerciseInfo.getKey());

        if (nameId != 0) {
            exerciseName = StringHelper.normalize(getString(nameId));
            nameText.setText(exerciseName);
            subtitleText.setText(exerciseName);
        }
        countText.setText((currentIndex + 1) + "/" + totalSteps);
        progressText.setText((currentIndex + 1) + "/" + totalSteps);
        // Exercise length in seconds, shown as, for example, 45'' until the first tick of
        // CountdownTask replaces it.
        totalSeconds = exerciseInfo.getDuration();
        setControlView.setTotalTime(totalSeconds);
        totalTimeText.setText(totalSeconds + "''");

        // The music, sound and info icons share this fragment's onClick, which tells them apart by
        // view id; the other controls get their own listeners.
        musicToggle.setOnClickListener(this);
        soundImageView.setOnClickListener(this);
        controlLayout.setOnClickListener(this);
        skipRestText.setOnClickListener(advanceClickListener);
        previewImageView.setOnClickListener(previewClickListener);
        resumeImageView.setOnClickListener(resumeClickListener);
        quitImageView.setOnClickListener(quitClickListener);
        backImageView.setOnClickListener(backClickListener);
        setControlView.setOnClickButtonListener(controlListener);
        infoImageView.setOnClickListener(this);

        // No previous exercise on the first step
        if (currentIndex == 0) {
            setControlView.setLeftVisiblity(View.GONE);
        }
    }

    public void cancelReadyTimer() {
        // Cancelling the Timer also drops its scheduled task; nulling it makes later scheduleReady
        // calls do nothing.
        if (readyTimer != null) {
            readyTimer.cancel();
            readyTimer = null;
        }
    }

    public void speakText(String actionName, String action) {
        // The utterance id is passed through the params map of the older speak overload.
        HashMap<String, String> param = new HashMap<>();
        param.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, actionName);
        // Drops the text when the engine is still speaking, so a number can be skipped if the
        // previous one has not finished; QUEUE_FLUSH replaces anything queued.
        if (tts != null && !tts.isSpeaking() && soundOn) {
            tts.setPitch(1.0F);
            tts.speak(action, TextToSpeech.QUEUE_FLUSH, param);
        }
    }

    /**
     * Shows the text in the overlay and animates it growing and fading out.
     */
    public final void showCenterText(final String text) {
        // Posted to the view because the ready timer calls this from its own thread.
        overlayText.post(new Runnable() {
            @Override
            public void run() {
                overlayText.setVisibility(View.VISIBLE);
                overlayText.setText(text);

                ObjectAnimator buttonAnim = ObjectAnimator.ofFloat(overlayText, "scaleX", 1.0F, 2.5F);
                buttonAnim.setDuration(500);
                buttonAnim.start();
                buttonAnim = ObjectAnimator.ofFloat(overlayText, "scaleY", 1.0F, 2.5F);
                buttonAnim.setDuration(500);
                buttonAnim.start();

                // The three animations run together for 500 ms. The overlay stays visible but
                // transparent until the ready task hides it.
                buttonAnim = ObjectAnimator.ofFloat(overlayText, "alpha", 1.0F, 0.0F);
                buttonAnim.setDuration(500);
                buttonAnim.start();
            }
        });
    }

    public void setContextRef(Context contextRef) {
        // The argument is overwritten on the next line, so contextRef always ends up as
        // hostActivity.
        this.contextRef = contextRef;
        this.contextRef = hostActivity;
    }

    public void savePreferences() {
        // Pauses the host and writes a fixed value under the militaryPress key of its own
        // preferences file.
        hostActivity.pauseAll();
        SharedPreferences.Editor editor = MainDragCurlsManager.getInstance().getSharedPreferences("standingbicepvhelper", Context.MODE_PRIVATE).edit();
        editor.putInt("militaryPress", 5743);
        editor.commit();
    }

    public void setExerciseInfo(ExerciseCatalog.ExerciseInfo exerciseInfo) {
        this.exerciseInfo = exerciseInfo;
    }

    public final void reportStep(String name, int overlap) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.abdominal_o;
    }

    @Override
    public void onExerciseReady() {
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
    }

    /**
     * Pre-exercise countdown: announces the start, counts down and then
     * starts the exercise timer.
     */
    public class ReadyTask extends TimerTask {
        /**
         * Ticks once a second after a 2 s delay, and only while the session is not paused.
         * readyCountdown 5 shows the start prompt, 4 to 2 show and speak "3", "2", "1", 1 shows the
         * final prompt, and 0 starts the exercise timer.
         */
        @Override
        public void run() {
            // A paused host skips the whole tick, including the decrement, so the countdown
            // resumes from the same step.
            if (!hostActivity.isPaused()) {
                if (readyCountdown > 0) {
                    // Step 5 shows the start prompt and plays sound key 1.
                    if (readyCountdown == 5) {
                        String prompt = hostActivity.getString(R.string.flat_romanchair);
                        reportStep(prompt, 0);
                        String matWork = hostActivity.getString(R.string.flat_romanchair);
                        showCenterText(matWork);
                        if (soundOn) {
                            soundPool.play(soundIds.get(1), 1.0F, 1.0F, 0, 0, 1.0F);
                        }
                    } else if (readyCountdown == 1) {
                        // Step 1 is the final prompt, with sound key 5.
                        String gameStep = hostActivity.getString(R.string.large_abdomenba);
                        if (soundOn) {
                            soundPool.play(soundIds.get(5), 1.0F, 1.0F, 0, 0, 1.0F);
                        }
                        showCenterText(gameStep);
                    } else {
                        // The number shown is one less than readyCountdown: at 4 the screen shows
                        // "3".
                        showCenterText(String.valueOf(readyCountdown - 1));
                        speakIfEnabled(String.valueOf(readyCountdown - 1), String.valueOf(readyCountdown - 1));
                        if (soundOn) {
                            soundPool.play(soundIds.get(2), 1.0F, 1.0F, 0, 0, 1.0F);
                        }
                    }
                    // Decremented only after the step's output, so five ticks cover steps 5 down
                    // to 1.
                    --readyCountdown;
                } else {
                    // Step 0 comes on the sixth tick, about 7 s after scheduling: hide the overlay
                    // on the UI thread, stop this timer, and start the exercise timer one second
                    // later.
                    overlayText.post(new Runnable() {
                        @Override
                        public void run() {
                            overlayText.setVisibility(View.GONE);
                        }
                    });

                    // cancelReady cancels this task and its timer from inside the task's own run;
                    // the current run still finishes, so the schedule below still happens.
                    cancelReady();
                    countdownTimer.schedule(countdownTask, 1000, 1000);
                }
            }
        }
    }

    /**
     * Exercise timer: ticks every second, plays sounds and speaks the last
     * seconds, then moves on.
     */
    public class CountdownTask extends TimerTask {
        public void finishCountdown() {
            // Stops the exercise timer first, so no later tick calls finishCountdown again.
            cancelCountdown();
            // 1 when another exercise follows, 0 for the end
            int nextOffset = currentIndex >= (totalSteps - 1) ? 0 : 1;
            showStepImage(nextOffset);
        }

        @Override
        public void run() {
            // As in ReadyTask, a paused host skips the tick without changing countdownSeconds.
            if (!hostActivity.isPaused()) {
                if (countdownSeconds > 0) {
                    // Counts first, then reports: with totalSeconds 30, the first tick shows 1''
                    // elapsed with 29 seconds left.
                    countdownSeconds--;
                    updateTimeText(countdownSeconds);
                    if (soundOn) {
                        // With sound on, seconds 3, 2 and 1 are spoken instead of ticked, second 0
                        // plays sound key 4, and every other second plays key 3; the tick after 0
                        // finishes the step.
                        if (countdownSeconds > 0 && countdownSeconds <= 3) {
                            speakIfEnabled(String.valueOf(countdownSeconds), "countdownNumber");
                        } else if (countdownSeconds == 0) {
                            soundPool.play(soundIds.get(4), 1.0F, 1.0F, 0, 0, 1.0F);
                        } else {
                            soundPool.play(soundIds.get(3), 1.0F, 1.0F, 0, 0, 1.0F);
                        }
                    }
                } else {
                    finishCountdown();
                }
            }
        }
    }
}
