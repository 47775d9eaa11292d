/*
 * A ScrollView that logs each new vertical scroll offset and forwards every scroll change to one
 * optional listener. setOnScrollCallback replaces any earlier listener, and passing null stops the
 * forwarding.
 */
package nice.stretchcorner.squat.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.garmevan.fitt.workout.Logger;

public class FlatOlympicBencView extends ScrollView {
    public String pecText = "PEC machine butterfly";
    public OnScrollListener scrollListener;

    public interface OnScrollListener {
        void onScroll(int x, int y, int oldx, int oldy);
    }

    public FlatOlympicBencView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlatOlympicBencView(Context context) {
        super(context);
    }

    public void logScrollTop(int scrollTop) {
        Logger.log("TAG", "my scroll top : " + scrollTop);
    }

    /**
     * Expects scrollListener to be set; onScrollChanged checks for null before calling this.
     */
    public void notifyScroll(int x, int y, int oldx, int oldy) {
        scrollListener.onScroll(x, y, oldx, oldy);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        logScrollTop(y);
        if (scrollListener != null) {
            notifyScroll(x, y, oldx, oldy);
        }
    }

    public void setOnScrollCallback(OnScrollListener listener) {
        scrollListener = listener;
    }
}
