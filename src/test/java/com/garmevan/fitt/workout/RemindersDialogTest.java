/*
 * Drives the reminder dialog in a real activity and checks what it writes to the reminder store.
 * Before each test both database singletons are cleared so every test opens a fresh store. The
 * dialog lists 13 preset times whose rows toggle when tapped. Confirm saves one open reminder per
 * selected time for all seven weekdays, closes the dialog and calls the close listener. The close
 * icon instead sets a preference and saves nothing.
 */
package com.garmevan.fitt.workout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.homeworkout.woman.muscle.sger.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run dialog of the result screen: 13 preset times, a tap selects, confirm stores. */
@RunWith(RobolectricTestRunner.class)
public class RemindersDialogTest {
    /**
     * Created and shown anew before each test.
     */
    ReminderDialog dialog;
    /**
     * A one-element array so the anonymous listener can record that onClose ran.
     */
    boolean[] closed = new boolean[1];

    @Before
    public void setUp() {
        // Clearing both singletons makes the next getInstance open a fresh store, so no rows carry
        // over between tests.
        RecordDao.instance = null;
        FitDatabaseHelper.instance = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new ReminderDialog(activity);
        dialog.setOnCloseListener(new ReminderDialog.OnCloseListener() {
            @Override
            public void onClose() {
                closed[0] = true;
            }
        });
        dialog.show();
        ((RecyclerView) dialog.findViewById(R.id.soft_triceps_view)).setItemAnimator(null);
    }

    /**
     * Rows exist only after layout; an 800 by 4000 exact measure is tall enough to bind all 13
     * positions so any view holder can be found.
     */
    View row(int position) {
        RecyclerView list = dialog.findViewById(R.id.soft_triceps_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void confirmStoresSelectedTimesForEveryWeekday() {
        RecyclerView list = dialog.findViewById(R.id.soft_triceps_view);
        // Hourly times from 08:00 am at row 0 to 08:00 pm at row 12, shown on a 12-hour clock.
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("08:00 pm", ((TextView) row(12).findViewById(R.id.up_plateaus)).getText().toString());
        row(0).performClick();
        row(2).performClick();
        // Tapping row 5 twice turns it off again, leaving rows 0 and 2 selected.
        row(5).performClick();
        row(5).performClick();
        // Runs the posted rebinds so the selected state shows on the rows.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(2).findViewById(R.id.nice_butterflyw).isSelected());
        assertFalse(row(5).findViewById(R.id.nice_butterflyw).isSelected());

        dialog.findViewById(R.id.icepcurlmachine).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(closed[0]);
        List<ListItem2> all = RecordDao.getInstance(dialog.getContext()).findAll();
        assertEquals(2, all.size());
        // Stored on a 24-hour clock in list order: row 0 as 08:00 and row 2 as 10:00.
        assertEquals("08:00", all.get(0).getClockTime());
        assertEquals("10:00", all.get(1).getClockTime());
        assertArrayEquals(new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"}, all.get(1).getWeekList());
        assertTrue(all.get(0).isOpen());
    }

    @Test
    public void closeIconStopsTheDialogComingBack() {
        dialog.findViewById(R.id.nice_rowi).performClick();
        assertFalse(dialog.isShowing());
        // The preference flag is what keeps the dialog from being offered again.
        assertTrue(AppPrefs.getInstance().getBoolean("tag_open_set_remind", false));
        assertTrue(RecordDao.getInstance(dialog.getContext()).findAll().isEmpty());
    }
}
