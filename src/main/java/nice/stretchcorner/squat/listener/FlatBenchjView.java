/*
 * Builds one TextView row per padded item in a vertical LinearLayout and sizes itself to exactly 2
 * * offset + 1 rows. After a finger lifts, settleTask checks the scroll position every 50 ms until
 * it stops changing, then scrolls to the nearest row and dims all rows but the middle one.
 * setOffset must be called before setItems, because setItems builds the padding into items and
 * onMeasure reads offset directly.
 */
package nice.stretchcorner.squat.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: a scrolling column of items with offset empty rows above and below, so the middle
 * row is the selection. When a scroll settles, the wheel snaps to a row and reports it to
 * OnWheelViewListener as its index in the padded column (item index + offset) and its text.
 */
public class FlatBenchjView extends ScrollView {
    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    public LinearLayout column;
    public List<String> items = new ArrayList<>();
    public int offset = 1;
    /**
     * An index into the padded items list, so the first real item sits at index offset.
     */
    public int selectedIndex = 1;
    public int itemHeight;
    public int lastScrollY;
    public OnWheelViewListener onWheelViewListener;

    // Runs until the scroll position stops changing, then snaps to the nearest row.
    public Runnable settleTask = new Runnable() {
        @Override
        public void run() {
            if (lastScrollY != getScrollY()) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            // Rows are counted from the top of the view. With itemHeight 80 and scrollY 130, 1.625
            // rounds to 2, so row 2 is at the top and padded index 2 + offset is in the middle.
            int index = Math.round(getScrollY() / (float) itemHeight);
            smoothScrollTo(0, index * itemHeight);
            select(index + offset);
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    };

    public FlatBenchjView(Context context) {
        this(context, null);
    }

    public FlatBenchjView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // Rows are 40dp each; at density 2.0 that is 80 px.
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        column.removeAllViews();
        for (String item : items) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setTextSize(20);
            row.setText(item);
            column.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        }
        // Keeps the earlier selectedIndex and only re-dims the new rows; the scroll position is
        // left where it was.
        select(selectedIndex);
    }

    /** position is the item's index in the list given to setItems. */
    public void setSeletion(final int position) {
        select(position + offset);
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so the scroll runs after layout, because ScrollView limits scrollTo to
                // the child's measured height. Scrolling to position rows leaves item position in
                // the middle row.
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.onWheelViewListener = listener;
    }

    // Marks the selected row; the others are dimmed.
    public void select(int index) {
        selectedIndex = index;
        for (int i = 0; i < column.getChildCount(); i++) {
            column.getChildAt(i).setAlpha(i == index ? 1f : 0.4f);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is fixed at 2 * offset + 1 rows; offset 2 with 80 px rows gives 5 rows, 400 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a lift starts settling, so nothing is selected during a drag. A fling that
        // continues after the lift is waited out, because settleTask polls until scrollY stops
        // changing.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            postDelayed(settleTask, 50);
        }
        return super.onTouchEvent(ev);
    }
}
