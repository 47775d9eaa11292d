/*
 * Builds each month page on demand as six rows of seven cells using nested LinearLayouts.
 * CalendarAdapter makes every cell view, reached through DaysAdapter. The position's distance from
 * CENTER picks the month, so page CENTER + 1 is next month and 100 years lie on each side. Pages
 * exist only after setAdapter(CalendarAdapter), which jumps to CENTER without animation. On each
 * page change the listener receives a DayBean for that month's first day.
 */
package stretchzone.caplug.endplaquecap.shuttersnapfi.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garmevan.fitt.workout.CalendarAdapter;
import com.garmevan.fitt.workout.DayBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Pages of month grids. Page CENTER is the current month, each page before or after it one month
 * earlier or later. A grid holds six weeks from Sunday; the days of the months around it get a
 * nonzero highlight, and today is selected.
 */
public class CalendarPager extends ViewPager {
    public static final int MONTHS = 2400;
    public static final int CENTER = MONTHS / 2;

    public interface OnChangeListener {
        void onChange(DayBean bean, int position);
    }

    public CalendarAdapter calendarAdapter;
    public OnChangeListener changeListener;

    public CalendarPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (changeListener != null) {
                    Calendar first = monthStart(position);
                    // Calendar months count from 0, so 1 is added. The bean is the month's 1st
                    // with highlight 0.
                    changeListener.onChange(new DayBean(first.get(Calendar.YEAR), first.get(Calendar.MONTH) + 1, 1, 0), position);
                }
            }
        });
    }

    public void setChangeListener(OnChangeListener listener) {
        changeListener = listener;
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }

    /**
     * Overloads ViewPager.setAdapter; the inner call with a PagerAdapter goes to the framework's
     * own method.
     */
    public void setAdapter(CalendarAdapter adapter) {
        calendarAdapter = adapter;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MONTHS;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's view is also its key object, since instantiateItem returns the view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Rows of plain layouts, not a GridView: a GridView clears its cells' selected state when it lays them out.
                LinearLayout weeks = new LinearLayout(container.getContext());
                weeks.setOrientation(LinearLayout.VERTICAL);
                DaysAdapter days = new DaysAdapter(getMonthDays(position));
                LinearLayout week = null;
                for (int i = 0; i < days.getCount(); i++) {
                    // Starts a new row every 7 cells, so 42 cells give 6 rows of equal weight.
                    if (i % 7 == 0) {
                        week = new LinearLayout(container.getContext());
                        weeks.addView(week, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
                    }
                    FrameLayout column = new FrameLayout(container.getContext());
                    // The cell must come back with layout params set, because its width and height
                    // are read to center it inside its column.
                    View cell = days.getView(i, null, column);
                    ViewGroup.LayoutParams size = cell.getLayoutParams();
                    column.addView(cell, new FrameLayout.LayoutParams(size.width, size.height, Gravity.CENTER));
                    week.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                }
                container.addView(weeks);
                return weeks;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(CENTER, false);
    }

    public static Calendar monthStart(int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The day is set to 1 first, so every page starts on its month's first day. add then moves
        // whole months and carries the year: CENTER - 1 seen in January gives December 1 of the
        // year before.
        calendar.add(Calendar.MONTH, position - CENTER);
        return calendar;
    }

    public static List<DayBean> getMonthDays(int position) {
        Calendar today = Calendar.getInstance();
        Calendar calendar = monthStart(position);
        // year * 12 + month numbers months consecutively, so months compare correctly across a
        // year boundary.
        int shown = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
        // DAY_OF_WEEK is 1 for Sunday, so this steps back to the Sunday on or before the 1st. A
        // 1st on a Wednesday (4) steps back 3 days.
        calendar.add(Calendar.DAY_OF_MONTH, 1 - calendar.get(Calendar.DAY_OF_WEEK));
        List<DayBean> days = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            // signum gives -1 for cells of the previous month, 0 for the shown month and 1 for the
            // next.
            DayBean bean = new DayBean(year, month + 1, calendar.get(Calendar.DAY_OF_MONTH), Integer.signum(year * 12 + month - shown));
            // Requiring highlight 0 means today is never marked in a neighboring month's grid,
            // even where that grid also shows it.
            bean.selected = bean.highlight == 0 && year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH)
                    && bean.day == today.get(Calendar.DAY_OF_MONTH);
            days.add(bean);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    public class DaysAdapter extends BaseAdapter {
        public final List<DayBean> days;

        public DaysAdapter(List<DayBean> days) {
            this.days = days;
        }

        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public Object getItem(int position) {
            return days.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is passed straight through. instantiateItem always gives null, so every
            // cell is newly created.
            return calendarAdapter.getView(convertView, parent, days.get(position));
        }
    }
}
