/*
 * Wraps an inflated layout holding a progress strip and three tap areas, and forwards each tap,
 * chosen by view id, to one ButtonClickListener. advanceProgress widens the strip by a fixed step,
 * which is the width captured on the first measure pass divided by totalTime. So setTotalTime must
 * be called with a non-zero value first, and before any measure pass the step comes out as zero. A
 * static routine computes the best downward path sum over a triangle kept in shared static arrays.
 */
package nice.stretchcorner.squat.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garmevan.fitt.workout.Logger;
import com.homeworkout.woman.muscle.sger.R;

public class dSmithMachineMaLoader extends FrameLayout implements View.OnClickListener {
    public String muscleName = "Pectoralis major";
    public String workoutLabel = "low-pressure workout";
    public long threshold = 64;
    public String techniqueLabel = "basics techniques";
    public String exerciseLabel = "Standing tricep";
    public ButtonClickListener listener;
    public FrameLayout contentView;
    public View progressView;
    public int measuredWidth;
    public int filledWidth;
    public int totalTime;
    public int stepWidth;
    public FrameLayout leftLayout;
    public FrameLayout stepLayout;
    public FrameLayout rightLayout;
    public dSmithMachineMaLoader(Context context) {
        this(context, null);
    }
    public dSmithMachineMaLoader(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated without a parent, so the root's layout_ attributes are ignored and addView
        // below gives it FrameLayout's default parameters.
        contentView = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.most_dipchinabc, null);
        progressView = contentView.findViewById(R.id.butterfly_oldh_view);
        leftLayout = contentView.findViewById(R.id.lathighrow_less_layout);
        stepLayout = contentView.findViewById(R.id.step_layout);
        rightLayout = contentView.findViewById(R.id.inlinewith_layout);
        contentView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

        leftLayout.setOnClickListener(this);
        stepLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        addView(contentView);
    }

    /**
     * Shared state for bestValue: memo needs the shape of values and -1 in every cell below the
     * starting row.
     */
    public static int rowCount;
    public static int values[][];
    public static int memo[][];
    // Largest sum of a downward path through values, memoized in memo
    public static int bestValue(int row, int col) {
        // The bottom row returns its own value; otherwise both children are cached and the larger
        // is added. With values {{1},{2,3}} and rowCount 2, bestValue(0,0) stores 2 and 3 and
        // returns 4.
        if (row == rowCount - 1) {
            return values[row][col];
        }
        if (memo[row + 1][col] == -1) {
            memo[row + 1][col] = bestValue(row + 1, col);
        }
        if (memo[row + 1][col + 1] == -1) {
            memo[row + 1][col + 1] = bestValue(row + 1, col + 1);
        }

        if (memo[row + 1][col] > memo[row + 1][col + 1]) {
            return values[row][col] + memo[row + 1][col];
        } else {
            return values[row][col] + memo[row + 1][col + 1];
        }
    }

    @Override
    public void onClick(View view) {
        dispatchClick(view);
    }

    /**
     * Taps are dropped while no listener is set, so handleClick never reaches a null listener.
     */
    public void dispatchClick(View view) {
        if (listener != null) {
            handleClick(view);
        }
    }

    public void handleClick(View view) {
        int id = view.getId();

        if (id == R.id.lathighrow_less_layout) {
            notifyLeftClick(view);
        } else if (id == R.id.inlinewith_layout) {
            listener.onInlineClick(view);
        } else if (id == R.id.step_layout) {
            listener.onStepClick(view);
        }
    }

    public void notifyLeftClick(View view) {
        listener.onLeftClick(view);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first non-zero spec size is kept; later size changes are not picked up.
        if (measuredWidth == 0) {
            initMeasuredWidth(widthMeasureSpec);
        }
    }

    public void initMeasuredWidth(int widthMeasureSpec) {
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        Logger.log("TAG", "init: " + measuredWidth);
    }

    public void setLeftVisiblity(int visibility) {
        // With the default threshold of 64 this branch is skipped.
        if (isOverThreshold()) {
            bestValue(rowCount, rowCount);
        }
        setLeftLayoutVisibility(visibility);
    }

    public final boolean isOverThreshold() {
        return threshold > 173;
    }

    public void setLeftLayoutVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    public void setRightVisiblity(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public void setOnClickButtonListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    public void setTotalTime(int totalTime) {
        applyTotalTime(totalTime);
    }

    public void applyTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void ensureStepWidth() {
        // Cached once non-zero, so later setTotalTime calls leave it unchanged, and totalTime must
        // be non-zero. A width of 305 over 10 gives 30, which leaves 5 pixels unfilled after ten
        // steps.
        if (stepWidth == 0) {
            // 每一步的宽度 = 总宽度 / 步数
            stepWidth = measuredWidth / totalTime;
        }
    }

    public void advanceProgress() {
        ensureStepWidth();
        // The cast requires progressView's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) progressView.getLayoutParams();
        // 偏移距离 = 自身宽度 / 步数
        filledWidth = filledWidth + stepWidth;
        Logger.log("TAG", "currentIndex: " + filledWidth);
        // filledWidth is the accumulated width in pixels, not capped at measuredWidth.
        layoutParams.width = filledWidth;
        progressView.setLayoutParams(layoutParams);
    }

    public interface ButtonClickListener {
        void onLeftClick(View v);

        void onInlineClick(View v);

        void onStepClick(View v);
    }
}
