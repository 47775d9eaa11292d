/*
 * Adapts a ListView to ScrollHelper. It reports whether the list can move further up or down and
 * scrolls it by a pixel amount through ListViewCompat. Horizontal scrolling is always refused.
 */
package com.garmevan.fitt.workout;

import android.widget.ListView;

import androidx.core.widget.ListViewCompat;

public class ListViewScroller extends ScrollHelper {

    public final ListView listView;

    public ListViewScroller(ListView listView) {
        super(listView);
        this.listView = listView;
    }

    @Override
    public boolean canScroll(int dir) {
        int count = listView.getCount();
        if (count == 0) {
            return false;
        }
        int childCount = listView.getChildCount();
        int firstPosition = listView.getFirstVisiblePosition();
        // One past the last visible adapter position.
        int lastPosition = firstPosition + childCount;
        if (dir > 0) {
            // Downward scrolling stops only when the last item is on screen and its bottom edge
            // fits inside the list, so a partly cut-off last row can still scroll.
            if (lastPosition >= count &&
                    listView.getChildAt(childCount - 1).getBottom() <= listView.getHeight()) {
                return false;
            }
        } else if (dir < 0) {
            if (firstPosition <= 0 &&
                    listView.getChildAt(0).getTop() >= 0) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int dir) {
        return false;
    }

    @Override
    public void scrollBy(int direction, int value) {
        ListViewCompat.scrollListBy(this.listView, value);
    }
}
