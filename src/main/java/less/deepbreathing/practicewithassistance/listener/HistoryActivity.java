/*
 * Shows a month calendar pager, an expandable panel and a list of workout summaries built from
 * stored history. onSetup drives the whole sequence: it binds views, gives the calendar an adapter
 * and a listener that keeps monthLabel in step with the shown page, wires the toggle and arrow
 * buttons, labels the current month, then queries HistoryStore. loadItems folds the records into
 * one HistorySummary per name in itemsByKey, and sortItems copies them into sortedItems in reverse
 * natural order. setupRecycler then attaches the resulting adapter, so loadItems has to run before
 * setupRecycler.
 */
package less.deepbreathing.practicewithassistance.listener;

import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmevan.fitt.workout.AnimationHelper;
import com.garmevan.fitt.workout.BaseActivity;
import com.garmevan.fitt.workout.CalendarAdapter;
import com.garmevan.fitt.workout.DateUtil;
import com.garmevan.fitt.workout.DayBean;
import com.blankj.utilcode.util.SizeUtils;
import com.garmevan.fitt.workout.HistoryRecord;
import com.garmevan.fitt.workout.HistoryStore;
import com.garmevan.fitt.workout.HistorySummary;
import com.garmevan.fitt.workout.Logger;
import com.garmevan.fitt.workout.SummaryAdapter;
import com.garmevan.fitt.workout.WeekDateUtil;
import com.homeworkout.woman.muscle.sger.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import stretchzone.caplug.endplaquecap.shuttersnapfi.utils.CalendarPager;
import stretchzone.caplug.endplaquecap.shuttersnapfi.utils.ExpandableLayout;

public class HistoryActivity extends BaseActivity {
    public CalendarPager calendarView;
    public TextView monthLabel;
    public ImageView nextButton;
    public ImageView prevButton;
    public RelativeLayout toolbarLayout;
    public TextView headerText;
    public ImageView backButton;
    public RecyclerView recyclerView;

    public SummaryAdapter adapter;
    public ExpandableLayout expandableLayout;
    public TextView toggleView;
    /**
     * Filled from HistoryStore in onSetup; it may be null or empty, in which case no summaries are
     * built.
     */
    public List<HistoryRecord> records;
    public String spareTitle = "Overhead Tricep";
    public int spareCount = 96;

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HistoryActivity.this.finish();
            if (v != null) {
                v.isFocused();
            }
        }
    };
    /**
     * Mirrors whether expandableLayout is open; it starts false, so the first tap on toggleView
     * expands the layout.
     */
    public boolean expanded;
    public String spareLabel = "ll-round training";
    public long spareDuration = 8L;
    public String spareNote = "the art of offence and defense";
    public String spareName = "Seated row machine";
    public int spareLevel = 34;
    public String spareGroup = "Lat";
    /**
     * Set only by sortItems, so it stays null when there were no records, and the adapter is still
     * built with that value.
     */
    public List<HistorySummary> sortedItems;
    public String spareSubtitle = "endurance training";
    /**
     * Holds one summary per record name, and later records with the same name update the same
     * entry. It is never cleared, so each loadItems call adds onto whatever earlier calls left.
     */
    public Map<String, HistorySummary> itemsByKey = new HashMap();
    public String spareCategory = "Adductor";
    public int spareIndex = 48;
    public String spareKey = "Lat machine with mid ro";

    @Override
    public int getLayoutId() {
        return R.layout.functionallift_;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Merges the history records into per-name summaries and builds the list adapter.
     */
    public void loadItems() {
        if (records != null && !records.isEmpty()) {
            Iterator<HistoryRecord> iterator = records.iterator();

            while (iterator.hasNext()) {
                HistoryRecord record = iterator.next();
                // The lookup by name is what merges records; a name seen for the first time gets a
                // fresh summary, which fillItem then stores.
                HistorySummary summary = itemsByKey.get(record.getName());
                if (summary == null) {
                    summary = new HistorySummary();
                }

                // Count and total add up over the records of one name. Records "Squat" with counts
                // 10 then 5 leave a summary with count 15.
                summary.setCount(summary.count + record.getCount());
                summary.setTotal(summary.total + record.getTotal());
                // fillItem overwrites date and record on every pass, so a summary ends up with the
                // date and record of the last record of that name in list order.
                fillItem(summary, record);
            }

            sortItems();
        }
        adapter = new SummaryAdapter(sortedItems, this);
    }

    /**
     * These static accessors let the anonymous listeners reach the activity's fields; setExpanded
     * returns the value it stores.
     */
    public static boolean setExpanded(HistoryActivity activity, boolean value) {
        activity.expanded = value;
        return value;
    }

    public static boolean isExpanded(HistoryActivity activity) {
        return activity.expanded;
    }

    public static ExpandableLayout getExpandableLayout(HistoryActivity activity) {
        return activity.expandableLayout;
    }

    public static CalendarPager getCalendarView(HistoryActivity activity) {
        return activity.calendarView;
    }

    public static TextView getMonthLabel(HistoryActivity activity) {
        return activity.monthLabel;
    }

    public void setupRecycler() {
        recyclerView.setAdapter(adapter);
        // The transition runs only on API 21 and later.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        backButton.setOnClickListener(backClickListener);
        if (Build.VERSION.SDK_INT >= 21) {
            AnimationHelper.animate(this, toolbarLayout);
        }

    }

    public void fillItem(HistorySummary summary, HistoryRecord record) {
        summary.setDate(record.getDate());
        summary.setName(record.getName());
        summary.setRecord(record);
        // The put is what registers a new summary; for an existing one it stores the same object
        // again.
        itemsByKey.put(record.getName(), summary);
    }

    @Override
    public void onSetup() {
        super.onSetup();
        bindViews();
        calendarView.setAdapter(new CalendarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parent, DayBean bean) {
                View itemView = convertView;
                if (convertView == null) {
                    // Inflated without a parent, so the 20dp by 20dp size is set explicitly;
                    // recycled views keep the params from their first inflation.
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nor_hamstring, null);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(SizeUtils.dp2px(20.0F), SizeUtils.dp2px(20.0F));
                    itemView.setLayoutParams(params);
                }

                TextView dayText = itemView.findViewById(R.id.ductormachine_l);
                dayText.setText("" + bean.day);
                // A non-zero highlight decides the color ahead of selection. Selected and plain
                // days both get white, so selection shows only through setSelected below.
                if (bean.highlight != 0) {
                    dayText.setTextColor(-7303023);
                } else if (bean.selected) {
                    dayText.setTextColor(Color.WHITE);
                } else {
                    dayText.setTextColor(Color.WHITE);
                }

                Logger.log("TAG", "getView: bean.isSelector : " + bean.selected + ",day = " + bean.day);
                dayText.setSelected(bean.selected);
                return itemView;
            }
        });
        calendarView.setChangeListener(new CalendarPager.OnChangeListener() {
            @Override
            public void onChange(DayBean bean, int position) {
                // bean.month is 1-based: month 3 reads monthNames[2].
                String monthName = WeekDateUtil.monthNames[bean.month - 1];
                getMonthLabel(HistoryActivity.this).setText(monthName + ", " + bean.year);
            }
        });
        bindClicks();
        // Index 1 serves as a 1-based month and index 0 as the year, matching how the change
        // listener uses bean.month and bean.year, so the label shows the current month before any
        // page change.
        int[] dateParts = DateUtil.splitDate(new Date());
        String monthName = WeekDateUtil.monthNames[dateParts[1] - 1];
        monthLabel.setText(monthName + ", " + dateParts[0]);
        // loadItems and setupRecycler must run in this order; swapping them would hand the
        // RecyclerView a null adapter on first load.
        records = HistoryStore.getInstance(this).queryHistory();
        loadItems();
        setupRecycler();
    }

    public void bindClicks() {
        toggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls collapse or expand from the current flag, then flips the flag, so flag and
                // layout stay in step as long as only this listener changes them.
                if (isExpanded(HistoryActivity.this)) {
                    getExpandableLayout(HistoryActivity.this).collapse();
                } else {
                    getExpandableLayout(HistoryActivity.this).expand();
                }

                setExpanded(HistoryActivity.this, !isExpanded(HistoryActivity.this));
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves one page back from the current position; range limits are left to
                // CalendarPager.
                int position = getCalendarView(HistoryActivity.this).getCurrentPosition();
                getCalendarView(HistoryActivity.this).setCurrentItem(position - 1);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the previous button, one page forward.
                int position = getCalendarView(HistoryActivity.this).getCurrentPosition();
                getCalendarView(HistoryActivity.this).setCurrentItem(position + 1);
            }
        });
    }

    public void bindViews() {
        toolbarLayout = findViewById(R.id.logowheela);
        headerText = findViewById(R.id.withfeettogethe);
        monthLabel = findViewById(R.id.boxing_uppero);
        toggleView = findViewById(R.id.freeweightdumbb);
        backButton = findViewById(R.id.detail_quadrice);
        calendarView = findViewById(R.id.bodywork_c_view);
        prevButton = findViewById(R.id.west_standuprig);
        nextButton = findViewById(R.id.cablecolumn_u);
        expandableLayout = findViewById(R.id.xorcarpiradiali_layout);
        recyclerView = findViewById(R.id.anchairbackhype_view);
        headerText.setText(this.getResources().getString(R.string.ro));
        // Runs on every API level; setupRecycler runs the same animation again on API 21 and
        // later.
        AnimationHelper.animate(this, toolbarLayout);

    }

    @Override
    public void initData() {
        super.initData();
    }

    public void sortItems() {
        // Does nothing when itemsByKey is empty, leaving sortedItems as it was.
        if (itemsByKey != null && !itemsByKey.isEmpty()) {
            Collection<HistorySummary> values = itemsByKey.values();
            sortedItems = new ArrayList<HistorySummary>(values);
            // Collections.reverseOrder uses HistorySummary's natural ordering reversed, so this
            // relies on HistorySummary implementing Comparable.
            Collections.sort(sortedItems, Collections.reverseOrder());
        }
    }
}
