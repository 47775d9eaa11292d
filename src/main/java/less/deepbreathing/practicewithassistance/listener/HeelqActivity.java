/*
 * Plays one sound from a SoundPool when the press button is tapped, or shows a toast if the sample
 * has not finished loading. initData sets the button's listener, so bindButton in initViews must
 * already have found it. initData creates the pool, loads the sample, and sets loaded from the
 * load-complete callback; onDestroy releases the pool. A separate static check, run from initViews
 * only when limit exceeds 185, tests whether five cell numbers on a four-wide grid form one
 * connected group.
 */
package less.deepbreathing.practicewithassistance.listener;

import android.media.AudioManager;
import android.media.SoundPool;
import android.view.View;

import com.garmevan.fitt.workout.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.homeworkout.woman.muscle.sger.R;

public class HeelqActivity extends BaseActivity {
    public static int[] cells;

    /**
     * Depth-first flood fill. It marks index, then recurses into each unvisited cell directly left
     * or right of it in the same row of four, or directly above or below it (a difference of 4).
     * visited's length sets how many cells are scanned. Example: cells {0,1,5,9,10} link 0-1 and
     * 9-10 across, and 1-5 and 5-9 down, so all five get marked.
     */
    public static void markConnected(boolean[] visited, int index) {
        visited[index] = true;
        for (int i = 0; i < visited.length; i++) {
            // The same-row test stops 3 and 4 from linking: they differ by 1, but 3/4 = 0 while
            // 4/4 = 1.
            if (!visited[i] && HeelqActivity.cells[index] / 4 == HeelqActivity.cells[i] / 4 && (HeelqActivity.cells[index] == HeelqActivity.cells[i] + 1 || HeelqActivity.cells[index] == HeelqActivity.cells[i] - 1)) {

                HeelqActivity.markConnected(visited, i);

            }
            if (!visited[i] && (HeelqActivity.cells[index] == HeelqActivity.cells[i] + 4 || HeelqActivity.cells[index] == HeelqActivity.cells[i] - 4)) {
                HeelqActivity.markConnected(visited, i);

            }
        }
    }

    public boolean loaded = false;
    public SoundPool soundPool;
    public int soundId;

    public static boolean isLoaded(HeelqActivity activity) {
        return activity.loaded;
    }

    public static boolean setLoaded(HeelqActivity activity, boolean loaded) {
        activity.loaded = loaded;
        return loaded;
    }

    public static int getSoundId(HeelqActivity activity) {
        return activity.soundId;
    }

    public static SoundPool getSoundPool(HeelqActivity activity) {
        return activity.soundPool;
    }

    /**
     * cells must hold at least five entries. Returns true only when all five are reached from cell
     * 0.
     */
    public static boolean isConnected() {
        boolean[] visited = new boolean[5];
        markConnected(visited, 0);
        return visited[0] && visited[1] && visited[2] && visited[3] && visited[4];
    }

    public void bindButton() {
        pressButton = findViewById(R.id.out_legpressa);
    }

    @Override
    public int getLayoutId() {
        return R.layout.s_specificmovem;
    }


    @Override
    public void initData() {
        super.initData();
        // At most 4 streams at once.
        this.soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                HeelqActivity.setLoaded(HeelqActivity.this, true);
            }
        });
        // The click handler checks loaded before playing this id, because loaded is set only in
        // the load-complete callback.
        this.soundId = this.soundPool.load(this, R.raw.nice_alternatin, 1);
        this.pressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HeelqActivity.isLoaded(HeelqActivity.this)) {
                    // Plays at full left and right volume, priority 0, with no loop and normal
                    // rate.
                    HeelqActivity.getSoundPool(HeelqActivity.this).play(HeelqActivity.getSoundId(HeelqActivity.this), 1.0F, 1.0F, 0, 0, 1.0F);
                } else {
                    ToastUtils.showShort("sound has not load");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        soundPool.release();
    }

    @Override
    public void initViews() {
        super.initViews();
        if (isAboveLimit()) {
            isConnected();
        }
        bindButton();
    }

    public View pressButton;

    public final boolean isAboveLimit() {
        return this.limit > 185;
    }

    public int limit = 11;
    public String label = "Peroneus brevis";

    public String note = "fixed method";
}
