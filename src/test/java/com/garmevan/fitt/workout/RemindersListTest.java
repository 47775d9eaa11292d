/*
 * Tests the reminder list both inside a directly hosted fragment and as a screen of its own,
 * checking the store and the visible rows after each user action. Adding a reminder is a
 * three-step chain: the add button opens a time picker, confirming it opens a weekday dialog, and
 * saving that dialog stores the row. Rows are then switched off, retimed, given new days and
 * deleted, and each stored row is looked up by its clock time. Every test starts with cleared
 * database singletons and a default time zone where it is 3 pm, which is restored afterwards.
 */
package com.garmevan.fitt.workout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.homeworkout.woman.muscle.sger.R;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import less.deepbreathing.practicewithassistance.listener.ightOntoLeftFooActivity;

/** The reminder list: page 3's fragment hosted directly, and the same list as its own screen. */
@RunWith(RobolectricTestRunner.class)
public class RemindersListTest {
    FragmentActivity activity;
    View root;

    /**
     * The default zone before the test, put back after each test.
     */
    TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        RecordDao.instance = null;
        // Cleared so each test starts with an empty reminder store.
        FitDatabaseHelper.instance = null;
        // A zone where it is now 3 pm, so a 12-hour clock would open the picker at 3.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks an offset from UTC so local time is 15:00; with UTC 20:00, (15-20+36)%24-12 is -5,
        // giving GMT-5. Adding 36 keeps the remainder non-negative, and the result stays within
        // -12 to +11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (15 - utcHour + 36) % 24 - 12)));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    void hostFragment() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TrainingListFragment fragment = new TrainingListFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        // The fragment's own root, so the find and row helpers search inside the list page.
        root = fragment.rootView;
    }

    static RecordDao dao() {
        return RecordDao.getInstance(RuntimeEnvironment.getApplication());
    }

    static List<ListItem2> stored() {
        return dao().findAll();
    }

    /**
     * Assumes the newest dialog is the time picker; the positive button applies the given 24-hour
     * time.
     */
    public static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Sets the weekday boxes (Sun..Sat order) to exactly the given ones, then saves. */
    static void pickDays(int... boxIds) {
        // Every box in Sun..Sat order is set, not just the listed ones, so old choices in a
        // prefilled dialog are cleared.
        Dialog days = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.adductor_i, R.id.atolympicbench_, R.id.uadricepsfemori,
                R.id.chestpres, R.id.fitball_reffer, R.id.describeacircl, R.id.eet_sovermachin}) {
            boolean on = false;
            for (int want : boxIds) on |= want == id;
            ((CheckBox) days.findViewById(id)).setChecked(on);
        }
        days.findViewById(R.id.shuttersnapfi_v).performClick();
        // Saving posts work to the main looper, so it is run before the store or list is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void add(int hour, int minute, int... boxIds) {
        root.findViewById(R.id.rollermemberpiv).performClick();
        pickTime(hour, minute);
        pickDays(boxIds);
    }

    /**
     * Lays the list out at 1000 by 3000 so view holders exist for the positions the tests read.
     */
    View row(int position) {
        RecyclerView list = root.findViewById(R.id.asicstechniques_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    @Test
    public void addToggleRetimeRedayAndDelete() {
        hostFragment();
        root.findViewById(R.id.rollermemberpiv).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // With the zone set to 3 pm the picker must open at hour 15; a 12-hour value would be 3.
        assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                picker.onSaveInstanceState().getInt("hour"));
        pickTime(7, 5);
        pickDays(R.id.atolympicbench_);
        add(21, 30, R.id.adductor_i, R.id.eet_sovermachin);

        List<ListItem2> all = stored();
        assertEquals(2, all.size());
        // Rows come back oldest first, times on a zero-padded 24-hour clock.
        assertEquals("07:05", all.get(0).getClockTime());
        assertArrayEquals(new String[]{"Mon"}, all.get(0).getWeekList());
        assertArrayEquals(new String[]{"Sun", "Sat"}, all.get(1).getWeekList());
        assertTrue(all.get(0).isOpen() && all.get(1).isOpen());
        assertEquals("07:05", text(0, R.id.up_plateaus));
        assertEquals("Sun,Sat", text(1, R.id.sontorightleg_f));

        // Toggle the first off: stored at once, the list reloads a second later (it moves last).
        row(0).findViewById(R.id.er_balanceexerc).performClick();
        // Switching off is written at once, before any reload.
        assertFalse(dao().findByClockTime("07:05").isOpen());
        // The list reloads a second later, and the switched-off row then sorts after the open one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("21:30", text(0, R.id.up_plateaus));
        assertFalse(row(1).findViewById(R.id.er_balanceexerc).isSelected());

        // Change the other one's time, then its days (found by its new time).
        row(0).findViewById(R.id.up_plateaus).performClick();
        pickTime(22, 45);
        // The new time shows in the row at once.
        assertEquals("22:45", text(0, R.id.up_plateaus));
        row(0).findViewById(R.id.andardweighttre).performClick();
        Dialog days = ShadowDialog.getLatestDialog();
        // The day dialog opens with the stored days, Sunday and Saturday, already checked.
        assertTrue(((CheckBox) days.findViewById(R.id.eet_sovermachin)).isChecked());
        assertFalse(((CheckBox) days.findViewById(R.id.chestpres)).isChecked());
        pickDays(R.id.adductor_i, R.id.chestpres);
        // The row is now found by its new time, so the retime was stored as well.
        ListItem2 changed = dao().findByClockTime("22:45");
        assertArrayEquals(new String[]{"Sun", "Wed"}, changed.getWeekList());
        assertEquals("Sun,Wed", text(1, R.id.sontorightleg_f));

        // Delete the toggled one.
        assertEquals("07:05", text(0, R.id.up_plateaus));
        // Row 0 is the switched-off reminder at this point, so it is the one removed.
        row(0).findViewById(R.id.ecumbentcycle_a).performClick();
        all = stored();
        assertEquals(1, all.size());
        assertEquals("22:45", all.get(0).getClockTime());
        // The adapter drops the row as well as the store.
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.asicstechniques_view)).getAdapter().getItemCount());

        // The retimed one is deleted by its new time.
        row(0).findViewById(R.id.ecumbentcycle_a).performClick();
        assertTrue(stored().isEmpty());
    }

    @Test
    public void aTimeAlreadyStoredAddsNothing() {
        hostFragment();
        // Adding a time already in the store is ignored, and the first row keeps its Monday.
        add(7, 5, R.id.atolympicbench_);
        add(7, 5, R.id.fitball_reffer);
        List<ListItem2> all = stored();
        assertEquals(1, all.size());
        assertArrayEquals(new String[]{"Mon"}, all.get(0).getWeekList());
    }

    @Test
    public void reminderScreenAddsAndGoesBack() {
        // The same list as a full screen; its decor view serves as the root for the helpers.
        ightOntoLeftFooActivity screen = Robolectric.buildActivity(ightOntoLeftFooActivity.class).setup().get();
        root = screen.getWindow().getDecorView();
        add(6, 0, R.id.describeacircl);
        assertEquals("06:00", stored().get(0).getClockTime());
        assertEquals("06:00", text(0, R.id.up_plateaus));
        // The back control finishes the screen.
        screen.findViewById(R.id.detail_quadrice).performClick();
        assertTrue(screen.isFinishing());
    }
}
