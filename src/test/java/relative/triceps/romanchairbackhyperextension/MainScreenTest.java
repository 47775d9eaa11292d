/*
 * Checks SubMilitaryPresActivity's shell: the opening page, navigation through the drawer, the
 * back-button order, and the lifecycle hooks. ITEMS and TITLES share page indices, so assertPage
 * can check that the pager position, title text and checked drawer item agree. settle moves the
 * drawer's slide to its end without drawing frames, and it is needed after every open or close.
 * The controller field keeps the latest activity's lifecycle within reach for pause, resume and
 * destroy.
 */
package relative.triceps.romanchairbackhyperextension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.garmevan.fitt.workout.AppPrefs;
import com.garmevan.fitt.workout.ExitDialog;
import com.garmevan.fitt.workout.SpeechManager;
import com.garmevan.fitt.workout.WeekDateUtil;
import com.homeworkout.woman.muscle.sger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import seltenia.upperandlowerlimbs.hipabductor.filter.StretchZoneService;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Index i of ITEMS and of TITLES must belong to pager page i; assertPage depends on that
     * pairing.
     */
    static final int[] ITEMS = {R.id.nav_training, R.id.nav_report, R.id.nav_achievement, R.id.nav_reminder, R.id.nav_settings};
    static final String[] TITLES = {"Training", "Report", "Achievement", "Reminder", "Settings"};

    ActivityController<SubMilitaryPresActivity> controller;

    SubMilitaryPresActivity start(Intent intent) {
        controller = Robolectric.buildActivity(SubMilitaryPresActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), SubMilitaryPresActivity.class);
    }

    /** Runs the drawer's slide to its end, as the next drawn frame would. */
    void settle(SubMilitaryPresActivity activity) {
        // Waiting one second moves the clock past the slide, so a single computeScroll step lands
        // the drawer at its end, and the last idle runs whatever that step posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void assertPage(SubMilitaryPresActivity activity, int page) {
        assertEquals(page, activity.viewPager.getCurrentItem());
        assertEquals(TITLES[page], activity.titleView.getText().toString());
        assertEquals(ITEMS[page], activity.navigationView.getCheckedItem().getItemId());
    }

    @Test
    public void opensOnTheIndexedPageAndDoesTheStartUpWork() {
        assertPage(start(intent()), 0);
        // Opened with index 3 and notify "1", the activity shows page 3, stores today as
        // sp_open_main_time and starts StretchZoneService.
        SubMilitaryPresActivity activity = start(intent().putExtra("index", 3).putExtra("notify", "1"));
        assertPage(activity, 3);
        assertEquals(WeekDateUtil.formatToday(), AppPrefs.getInstance().prefs().getString("sp_open_main_time", null));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(StretchZoneService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void menuButtonOpensTheDrawerAndEachItemShowsItsPage() {
        SubMilitaryPresActivity activity = start(intent());
        // Going from the last page down to the first means every item differs from the page
        // already shown, so each switch is real, and the loop ends back on page 0.
        for (int page = 4; page >= 0; page--) {
            activity.menuButton.performClick();
            settle(activity);
            assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
            activity.navigationView.getMenu().performIdentifierAction(ITEMS[page], 0);
            settle(activity);
            assertPage(activity, page);
            assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        }
        // The pager ignores swipes.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        // Both calls return false for a touch-down, so the pager never takes part in a swipe.
        assertFalse(activity.viewPager.onTouchEvent(down));
        assertFalse(activity.viewPager.onInterceptTouchEvent(down));
        // Its page limit is written into the pager's own field.
        activity.viewPager.setOffscreenPageLimit(4);
        assertEquals(4, activity.viewPager.getOffscreenPageLimit());
    }

    @Test
    public void backClosesTheDrawerThenReturnsToTheFirstPageThenAsksToExit() {
        SubMilitaryPresActivity activity = start(intent());
        // Opening without animation leaves the drawer open at once, so the first back press has a
        // drawer to close and does not finish.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // The course list's goal button opens the report page and sets the flag.
        activity.workoutListFragment.startSessionListener.onClick(null);
        assertPage(activity, 1);
        activity.onBackPressed();
        assertPage(activity, 0);
        // One back press from the report page both goes to page 0 and clears returnToFirstPage.
        assertFalse(activity.returnToFirstPage);

        // On page 0 with no drawer open, back shows ExitDialog; only its positive button, after
        // the looper is idled, finishes the activity.
        activity.onBackPressed();
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(ExitDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeAfterAWorkoutLocksTheDrawerAndDestroyReleasesSpeech() {
        SubMilitaryPresActivity activity = start(intent());
        controller.pause();
        // The flag is raised while the activity is paused; on resume the drawer is locked closed
        // and the flag is cleared.
        MainDragCurlsManager.updateFlag(true);
        controller.resume();
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.drawerLayout.getDrawerLockMode(GravityCompat.START));
        assertFalse(MainDragCurlsManager.isFlagged());

        // The instance is read before destroy so its TextToSpeech can be checked as shut down
        // afterwards.
        SpeechManager speech = SpeechManager.getInstance();
        controller.pause().stop().destroy();
        assertTrue(shadowOf(speech.getTts()).isShutdown());
    }
}
