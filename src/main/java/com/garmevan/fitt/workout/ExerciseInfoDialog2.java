/*
 * Shows a dialog with an exercise's name, description and image. onCreate sets the layout and
 * commits one integer to the "bicepsmode" preferences. Then initViews finds the close button and
 * title, and bindViews finds the other views, resolves resources by names built from the exercise
 * id and makes the close button dismiss the dialog. The static fields and methods form a
 * backtracking search that tries every ordering of the adjacency values in seatOrder, prints each
 * ordering that passes isValidArrangement and counts it. initViews runs this search first, but
 * only when ready is true, and ready starts false.
 */
package com.garmevan.fitt.workout;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.homeworkout.woman.muscle.sger.R;

import java.util.Arrays;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;

public class ExerciseInfoDialog2 extends Dialog {
    public Context context;

    public ExerciseInfoDialog2(Context context, ExerciseCatalog.ExerciseInfo exerciseTemplate) {
        super(context, R.style.ierdumbbel_norm);
        exerciseItem = exerciseTemplate;
        this.context = context;
    }

    /**
     * Candidate values to permute; each value is used as an index into used, so used must be
     * longer than the largest value.
     */
    public static int[] adjacency;

    /**
     * Holds the ordering being built, indexed by depth; placeQueens fills indices up to
     * adjacency.length and isValidArrangement reads indices 1 to 10, so the array must be long
     * enough for both.
     */
    public static int[] seatOrder;
    public static boolean[] used;
    public static int solutionCount;


    public ExerciseCatalog.ExerciseInfo exerciseItem;

    public TextView titleText;
    public TextView secondaryText;
    public TextView descText;

    public ImageView iconImage;
    public ImageView closeButton;

    public boolean ready = false;

    public long startDelay = 18;
    public long animDuration = 31;
    public String title = "Seat carriage";

    /**
     * Places adjacency[i] at depth k only when that value is not already in the ordering,
     * recurses, then clears the flag so that later branches can use the value again.
     */
    public static void tryPlace(int i, int k) {
        if (!used[adjacency[i]]) {
            used[adjacency[i]] = true;
            seatOrder[k] = adjacency[i];
            placeQueens(k + 1);
            used[adjacency[i]] = false;
        }
    }

    /**
     * Recursion ends once k passes adjacency.length; otherwise every candidate is tried at depth
     * k.
     */
    public static void placeQueens(int k) {

        if (k > adjacency.length) {

            if (isValidArrangement(seatOrder)) {
                printSolution();
                solutionCount++;
            }

        } else {
            for (int i = 0; i < adjacency.length; i++) {
                tryPlace(i, k);
            }
        }
    }

    /**
     * Passes only when no listed pair of positions holds values that differ by exactly 1; for
     * example arrangement[1]=3 with arrangement[2]=4 fails, while 3 and 5 pass that pair.
     */
    public static boolean isValidArrangement(int[] arrangement) {
        return arrangement[1] != arrangement[2] + 1 && arrangement[1] != arrangement[2] - 1 && arrangement[1] != arrangement[6] + 1 && arrangement[1] != arrangement[6] - 1 && arrangement[1] != arrangement[5] + 1 && arrangement[1] != arrangement[5] - 1 && arrangement[1] != arrangement[4] + 1 && arrangement[1] != arrangement[4] - 1 && arrangement[2] != arrangement[5] + 1 && arrangement[2] != arrangement[5] - 1 && arrangement[2] != arrangement[3] + 1 && arrangement[2] != arrangement[3] - 1 && arrangement[2] != arrangement[7] + 1 && arrangement[2] != arrangement[7] - 1 && arrangement[2] != arrangement[6] + 1 && arrangement[2] != arrangement[6] - 1 && arrangement[3] != arrangement[6] + 1 && arrangement[3] != arrangement[6] - 1 && arrangement[3] != arrangement[7] + 1 && arrangement[3] != arrangement[7] - 1 && arrangement[4] != arrangement[5] + 1 && arrangement[4] != arrangement[5] - 1 && arrangement[4] != arrangement[8] + 1 && arrangement[4] != arrangement[8] - 1 && arrangement[4] != arrangement[9] + 1 && arrangement[4] != arrangement[9] - 1 && arrangement[6] != arrangement[7] + 1 && arrangement[6] != arrangement[7] - 1 && arrangement[6] != arrangement[10] + 1 && arrangement[6] != arrangement[10] - 1 && arrangement[6] != arrangement[9] + 1 && arrangement[6] != arrangement[9] - 1 && arrangement[7] != arrangement[10] + 1 && arrangement[7] != arrangement[10] - 1 && arrangement[8] != arrangement[9] + 1 && arrangement[8] != arrangement[9] - 1 && arrangement[9] != arrangement[10] + 1 && arrangement[9] != arrangement[10] - 1 && arrangement[5] != arrangement[6] + 1 && arrangement[5] != arrangement[6] - 1 && arrangement[5] != arrangement[10] + 1 && arrangement[5] != arrangement[10] - 1 && arrangement[5] != arrangement[9] + 1 && arrangement[5] != arrangement[9] - 1 && arrangement[5] != arrangement[8] + 1 && arrangement[5] != arrangement[8] - 1;
    }

    public static void printSolution() {
        System.out.println(Arrays.toString(seatOrder));
    }

    /**
     * Starts at depth solutionCount, which is 0 until a solution has been counted.
     */
    public void runSearch() {
        placeQueens(solutionCount);
    }

    public final void initViews() {

        if (isReady()) {
            runSearch();
        }

        // bindViews uses these two views, so they are looked up before it runs.
        closeButton = findViewById(R.id.en_functionalli);
        titleText = findViewById(R.id.flatincline);

        bindViews();
    }

    public final boolean isReady() {
        return ready;
    }

    public void bindViews() {
        descText = findViewById(R.id.abdominalbench);
        secondaryText = findViewById(R.id.deltoidso);
        iconImage = findViewById(R.id.verticallegpres);

        // getIdentifier returns 0 when no resource has the built name, and getString then throws
        // Resources.NotFoundException.
        int nameRes = context.getResources().getIdentifier("female_name_" + exerciseItem.getId(), "string", context.getPackageName());
        int descRes = context.getResources().getIdentifier("female_desc_" + exerciseItem.getId(), "string", context.getPackageName());
        int imageRes = context.getResources().getIdentifier("female_" + exerciseItem.getId(), "mipmap", context.getPackageName());

        String name_title = StringHelper.normalize(context.getString(nameRes));
        titleText.setText(name_title);
        // The int overload of setText treats descRes as a string resource id.
        descText.setText(descRes);
        ImageLoader.load(MainDragCurlsManager.getContext(), iconImage, imageRes);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExerciseInfoDialog2.this.dismiss();
            }
        });
    }

    public void storePreferenceAndLoad(SharedPreferences wp) {

        SharedPreferences.Editor editor = wp.edit();
        editor.putInt("seatedChestPres", 5697);
        // commit writes synchronously, so the value is stored before the views are bound.
        editor.commit();

        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, since findViewById searches only the content view set here.
        setContentView(R.layout.quadricepi);

        SharedPreferences wp = MainDragCurlsManager.getInstance().getSharedPreferences("bicepsmode", Context.MODE_PRIVATE);
        storePreferenceAndLoad(wp);
    }
}
