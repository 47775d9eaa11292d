/*
 * Lists stored reminder records in a RecyclerView and lets the user add, reschedule or toggle
 * them. To add one, the time button opens a TimePickerDialog, whose chosen hour and minute are
 * kept in fields. A WeekdayPickerDialog follows, and its listener formats the time as HH:MM and
 * inserts a record through RecordDao. Edits and switch toggles from WorkoutAdapter update the
 * record matched by its clock time, then re-read every record. The items list is the same object
 * the adapter holds, so refreshes clear and refill it rather than replacing it.
 */
package less.deepbreathing.practicewithassistance.listener;

import android.annotation.TargetApi;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmevan.fitt.workout.AnimationHelper;
import com.garmevan.fitt.workout.BaseActivity;
import com.garmevan.fitt.workout.ListItem2;
import com.garmevan.fitt.workout.Logger;
import com.garmevan.fitt.workout.RecordDao;
import com.garmevan.fitt.workout.ReminderDb;
import com.garmevan.fitt.workout.WeekdayPickerDialog;
import com.garmevan.fitt.workout.WorkoutAdapter;
import com.homeworkout.woman.muscle.sger.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ightOntoLeftFooActivity extends BaseActivity {

    public ImageView backButton;

    public RelativeLayout logoLayout;

    public RecyclerView recyclerView;

    public WorkoutAdapter adapter;

    public List<ListItem2> items;

    public TextView titleView;

    public Handler handler;

    public ImageButton timeButton;

    public String time;

    /**
     * Hour (0-23) and minute chosen in the TimePickerDialog. They are written in onTimeSet and
     * read when the weekdays come back, which carries the pick across the two dialogs.
     */
    public int hour;

    public int minute;

    /**
     * Overwritten from flags of clicked views (hasOnClickListeners, isLongClickable).
     */
    public boolean clickable;

    public String legExtensionName = "Leg extension machine";
    public String latMachineName = "Lat machine with mid row";
    public int defaultHour = 22;
    public int hourUpperBound = 23;
    public int minuteUpperBound = 59;
    public String singleDumbbellName = "Single tier dumbbel";
    public String doubleDumbbellName = "Double tier dumbbell";
    public String tricepsName = "Triceps Pushdown";

    /**
     * finish only schedules the close, so the clickable update after it still runs.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
            if (view != null) {
                clickable = view.hasOnClickListeners();
            }
        }
    };


    /**
     * Receives the chosen weekdays as one string and builds a zero-padded clock time from hour and
     * minute. For example, hour 7 and minute 5 give "07:05", and hour 22 and minute 30 give
     * "22:30".
     */
    public WeekdayPickerDialog.OnDaysSelectedListener daysSelectedListener
            = new WeekdayPickerDialog.OnDaysSelectedListener() {
        @Override
        public void onDaysSelected(String weekList) {
            String hourStr;
            if(hour < 10){
                hourStr = "0" + hour + ":";
            }else{
                hourStr = hour + ":";
            }
            String clockTime;
            if(minute < 10){
                time = hourStr + "0" + minute;
                clockTime = time;
            }else{
                clockTime = hourStr + minute;
            }
            RecordDao recordDao = RecordDao.getInstance(ightOntoLeftFooActivity.this);
            // A record is inserted only when the lookup for this clock time returns one with a
            // different clock time, so a second reminder at an existing time is not added.
            ListItem2 item = recordDao.findByClockTime(clockTime);
            if (!clockTime.equals(item.getClockTime())) {
                ContentValues values = new ContentValues();
                values.put(ReminderDb.clockTimeColumn, clockTime);
                values.put(ReminderDb.weekListColumn, weekList);
                // New reminders start switched on, and clockMillis stamps the time of the insert.
                markOpen(values);
                values.put(ReminderDb.clockMillisColumn, System.currentTimeMillis());
                RecordDao.getInstance(ightOntoLeftFooActivity.this).insertRecord(values);
                // After the insert, every record is re-read and copied into the shared items list.
                // If the query comes back null or empty, the list is left as it was.
                List<ListItem2> records = RecordDao.getInstance(ightOntoLeftFooActivity.this).findAll();
                if (records != null && !records.isEmpty()) {
                    items.clear();
                    items.addAll(records);
                    adapter.replaceItems(items);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        private void markOpen(ContentValues values) {
            values.put(ReminderDb.isOpenColumn, true);
        }
    };


    /**
     * Opens a TimePickerDialog preset to the current time.
     */
    public View.OnClickListener timePickerClickListener = new View.OnClickListener() {
        @TargetApi(23)
        @Override
        public void onClick(View view) {
            ContentResolver resolver = getContentResolver();

            if (view != null) {
                handler = view.getHandler();
            }

            String strTimeFormat = android.provider.Settings.System.getString(resolver,
                    Settings.System.TIME_12_24);

            // 24-hour mode is used only when the system 12/24 setting reads "24". Any other value,
            // including an unset (null) setting, gives the 12-hour picker.
            boolean is24Hour = "24".equals(strTimeFormat);
            if (view != null) {
                view.getAnimation();
            }

            Calendar calendar = Calendar.getInstance();

            if (view != null) {
                clickable = view.isLongClickable();
            }

            TimePickerDialog timePickerDialog = new TimePickerDialog
                    (ightOntoLeftFooActivity.this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay,
                                              int minute) {
                            // Storing the pick in the activity fields before the weekday dialog
                            // opens is what lets daysSelectedListener build the clock time. The
                            // outer minute is qualified because the parameter shadows it.
                            hour = hourOfDay;
                            ightOntoLeftFooActivity.this.minute = minute;


                            Logger.debug("TAG", "onTimeSet   hourOfDay : " + hourOfDay + " , minute : " + minute);

                            WeekdayPickerDialog dialog =
                                    new WeekdayPickerDialog(ightOntoLeftFooActivity.this);
                            dialog.setListener(daysSelectedListener);
                            dialog.show();

                        }
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), is24Hour);
            timePickerDialog.show();
        }
    };

    /**
     * Static accessors let the anonymous listeners and other callers read or set instance state;
     * each setter returns the value it stored.
     */
    public static WorkoutAdapter getAdapter(ightOntoLeftFooActivity ightOntoLeftFooActivity) {
        return ightOntoLeftFooActivity.adapter;
    }

    public static boolean setClickableFlag(ightOntoLeftFooActivity ightOntoLeftFooActivity, boolean clickable) {
        ightOntoLeftFooActivity.clickable = clickable;
        return ightOntoLeftFooActivity.clickable;
    }

    public static Handler setHandler(ightOntoLeftFooActivity ightOntoLeftFooActivity, Handler handler) {
        ightOntoLeftFooActivity.handler = handler;
        return ightOntoLeftFooActivity.handler;
    }

    /**
     * Re-reads all records through loadItems.
     */
    public static void reloadItems(ightOntoLeftFooActivity ightOntoLeftFooActivity) {
        ightOntoLeftFooActivity.loadItems();
    }

    public static RecyclerView getRecyclerViewFrom(ightOntoLeftFooActivity ightOntoLeftFooActivity) {
        return ightOntoLeftFooActivity.recyclerView;
    }

    public static int getHour(ightOntoLeftFooActivity ightOntoLeftFooActivity) {
        return ightOntoLeftFooActivity.hour;
    }

    public static int setHour(ightOntoLeftFooActivity ightOntoLeftFooActivity, int hour) {
        ightOntoLeftFooActivity.hour = hour;
        return ightOntoLeftFooActivity.hour;
    }

    public static int getMinute(ightOntoLeftFooActivity ightOntoLeftFooActivity) {
        return ightOntoLeftFooActivity.minute;
    }

    public static int setMinute(ightOntoLeftFooActivity ightOntoLeftFooActivity, int minute) {
        ightOntoLeftFooActivity.minute = minute;
        return ightOntoLeftFooActivity.minute;
    }

    public static List getItems(ightOntoLeftFooActivity ightOntoLeftFooActivity) {
        return ightOntoLeftFooActivity.items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dips_p;
    }

    /**
     * backButton must be bound before its click listener is set below. recyclerView, which
     * initData uses, is also assigned here.
     */
    @Override
    public void initView() {
        super.initView();
        timeButton = findViewById(R.id.rollermemberpiv);
        logoLayout = findViewById(R.id.logowheela);
        bindBackButton();
        titleView = findViewById(R.id.withfeettogethe);
        recyclerView = findViewById(R.id.asicstechniques_view);
        timeButton.setOnClickListener(timePickerClickListener);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Logs whether the list can still scroll up, that is, whether it is not at its
                // top; it has no other effect.
                Logger.debug("TAG", "onScrollStateChanged: " + recyclerView.canScrollVertically(-1));

            }
        });
        backButton.setOnClickListener(backClickListener);
        initLogo();
    }

    @Override
    public void initData() {
        super.initData();
        // initAdapter must run first, because it creates the adapter that the next line attaches;
        // otherwise adapter would be null here.
        initAdapter();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter.setEditListener(new WorkoutAdapter.EditListener() {
            @Override
            public void onEdited(ListItem2 item, String newWeekList) {
                // An edit changes only the weekday string and timestamp of the row keyed by the
                // item's clock time, then refreshes the whole list.
                ContentValues values = new ContentValues();
                values.put(ReminderDb.weekListColumn, newWeekList);

                values.put(ReminderDb.clockMillisColumn, System.currentTimeMillis());
                RecordDao recordDao = RecordDao.getInstance
                        (ightOntoLeftFooActivity.this);
                recordDao.updateByClockTime(values, item.getClockTime());
                reloadItems(ightOntoLeftFooActivity.this);
            }
        });

        adapter.setCheckListener(new WorkoutAdapter.CheckListener() {
            @Override
            public void onCheckChanged(final ListItem2 item, boolean isChecked) {
                ContentValues values = new ContentValues();

                // A toggle writes the new open state at once. The list is re-read one second
                // later, posted to the RecyclerView's queue so the reload runs on its thread.
                values.put(ReminderDb.isOpenColumn, isChecked);
                values.put(ReminderDb.clockMillisColumn, System.currentTimeMillis());
                RecordDao recordDao = RecordDao.getInstance(ightOntoLeftFooActivity.this);
                recordDao.updateByClockTime(values, item.getClockTime());

                getRecyclerViewFrom(ightOntoLeftFooActivity.this)
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                reloadItems(ightOntoLeftFooActivity.this);
                            }

                        }, 1000);
            }
        });
        initLogo();
    }

    /**
     * Builds the items list from every stored record and hands that same list object to the
     * adapter; updateItems later mutates it in place.
     */
    public void initAdapter() {
        items = new ArrayList<>();
        RecordDao recordDao = RecordDao.getInstance(ightOntoLeftFooActivity.this);
        List<ListItem2> records;
        records = recordDao.findAll();
        items.addAll(records);
        adapter = new WorkoutAdapter(this, items);
    }

    public void bindBackButton() {
        backButton = findViewById(R.id.detail_quadrice);
    }

    /**
     * Refills the shared list and passes it to replaceItems. Callers still need
     * notifyAdapterChanged for the view to redraw, as loadItems does.
     */
    public void updateItems(List<ListItem2> records) {
        items.clear();
        items.addAll(records);
        adapter.replaceItems(items);
    }

    public void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    public void initLogo() {
        AnimationHelper.animate(this, logoLayout);
    }

    /**
     * Refresh path shared by the add, edit and toggle flows. When the query returns null or no
     * records it returns early, so the adapter keeps showing the previous rows.
     */
    public final void loadItems() {
        List<ListItem2> records = RecordDao.getInstance
                (ightOntoLeftFooActivity.this).findAll();
        if (records == null || records.isEmpty()) {
            return;
        }
        updateItems(records);
        notifyAdapterChanged();
    }

}
