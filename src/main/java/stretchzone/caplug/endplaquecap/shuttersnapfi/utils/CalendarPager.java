package stretchzone.caplug.endplaquecap.shuttersnapfi.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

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

    public void setAdapter(CalendarAdapter adapter) {
        calendarAdapter = adapter;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MONTHS;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                GridView grid = new GridView(container.getContext());
                grid.setNumColumns(7);
                grid.setGravity(Gravity.CENTER);
                grid.setAdapter(new DaysAdapter(getMonthDays(position)));
                container.addView(grid);
                return grid;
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
        calendar.add(Calendar.MONTH, position - CENTER);
        return calendar;
    }

    public static List<DayBean> getMonthDays(int position) {
        Calendar today = Calendar.getInstance();
        Calendar calendar = monthStart(position);
        int shown = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
        calendar.add(Calendar.DAY_OF_MONTH, 1 - calendar.get(Calendar.DAY_OF_WEEK));
        List<DayBean> days = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            DayBean bean = new DayBean(year, month + 1, calendar.get(Calendar.DAY_OF_MONTH), Integer.signum(year * 12 + month - shown));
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
            return calendarAdapter.getView(convertView, parent, days.get(position));
        }
    }
}
