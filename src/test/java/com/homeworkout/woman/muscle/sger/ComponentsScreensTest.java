/*
 * Opens each listed screen under Robolectric from an explicit intent and checks that its content
 * view has the same view tree as its layout inflated fresh. It then checks two custom layouts
 * taken from those screens. open returns a resumed activity after asserting that the manifest
 * resolves it, content picks the view the screen set as its content, and assertSameTree walks both
 * trees together. Only view classes and child counts are compared, so texts, ids and attributes
 * may differ without a failure.
 */
package com.homeworkout.woman.muscle.sger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import base.flushheadpressinstud.romanchairbackhyperextension.groupexercise.pushup.epetitionTrainiActivity;
import calf.spinning.anaerobictraining.ribbedinsert.functionallift.squatrack.MultihipMachineLayout;
import calf.spinning.anaerobictraining.ribbedinsert.functionallift.squatrack.UtilityBenchmActivity;
import dranero.outerthighabductormachine.polydrivepulley.basicsfootwork.singlemovement.RepsActivity;
import elvanor.calf.lats.snapwristandflashpalm.AbdominalLargeActivity;
import elvanor.calf.lats.snapwristandflashpalm.DistinctCountLayout;
import elvanor.calf.lats.snapwristandflashpalm.FunctionalLiftzActivity;
import freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill.LiteLatPullDownActivity;
import inflight.combinationexercise.wellcoordinated.lathighrow.overCenterSectiActivity;
import jalroria.romanchair.standingtricep.hyperextension.LegExtensionnActivity;
import less.deepbreathing.practicewithassistance.listener.StepperActivity;
import less.deepbreathing.practicewithassistance.listener.TrainingTimetabActivity;
import less.deepbreathing.practicewithassistance.listener.cteristicsTechnActivity;
import less.deepbreathing.practicewithassistance.listener.nLateralShouldeActivity;
import low.standingbicep.elvanor.stretchzone.CalfActivity;
import low.standingbicep.elvanor.stretchzone.FunctionalLiftAActivity;
import main.legpress.dualcablecolumn.binder.InALowPositionActivity;
import main.legpress.dualcablecolumn.binder.hnicalCharacterActivity;
import parent.lathighrow.verticallegpress.StandStraightAnActivity;

/** The small screens open from explicit intents and show their own layouts, custom views included. */
@RunWith(RobolectricTestRunner.class)
public class ComponentsScreensTest {

    /**
     * Each row pairs an activity class with the layout resource it is expected to show. Element 0
     * must be a Class and element 1 an Integer, because the test casts them, so a wrongly typed
     * row fails with a ClassCastException rather than an assertion.
     */
    private static final Object[][] SCREENS = {
            {epetitionTrainiActivity.class, R.layout.runkleaningback_view},
            {UtilityBenchmActivity.class, R.layout.sidelateralrais_frame},
            {RepsActivity.class, R.layout.describeacurve__frame},
            {AbdominalLargeActivity.class, R.layout.core_utilityben_layout},
            {FunctionalLiftzActivity.class, R.layout.twotierhorizont_view},
            {LiteLatPullDownActivity.class, R.layout.endurancetraini_frame},
            {overCenterSectiActivity.class, R.layout.stepper_act_view},
            {LegExtensionnActivity.class, R.layout.extensorhalluci},
            {StepperActivity.class, R.layout.ferweightontole_view},
            {TrainingTimetabActivity.class, R.layout.eed_wristscross_layout},
            {cteristicsTechnActivity.class, R.layout.anterior_common_layout},
            {nLateralShouldeActivity.class, R.layout.lite_shoulderq_layout},
            {CalfActivity.class, R.layout.seatcarriag_layout},
            {FunctionalLiftAActivity.class, R.layout.adjustablebenc},
            {InALowPositionActivity.class, R.layout.standingbicep_h_view},
            {hnicalCharacterActivity.class, R.layout.freehandexercis_layout},
            {StandStraightAnActivity.class, R.layout.tilitybench_lit_layout},
    };

    /**
     * The unchecked suppression covers the cast that callers make when they pass the raw Class
     * taken from SCREENS.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Class<T> cls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Resolving through the package manager fails the test with a readable message when the
        // activity is missing from the manifest, before Robolectric tries to build it.
        assertNotNull(cls.getSimpleName() + " is registered",
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        // setup() drives create, start, postCreate and resume, so the content view exists when the
        // activity is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static View content(Activity activity) {
        // Assumes the screen set exactly one root view as its content; any further children of
        // android.R.id.content are ignored.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void assertSameTree(String where, View expected, View actual) {
        // The same message is used at every depth, so a failure names the screen but not the
        // position inside the tree.
        assertEquals(where, expected.getClass(), actual.getClass());
        if (expected instanceof ViewGroup) {
            ViewGroup e = (ViewGroup) expected, a = (ViewGroup) actual;
            // Child counts are checked before recursing, so the loop never indexes past the end of
            // the actual group.
            assertEquals(where, e.getChildCount(), a.getChildCount());
            for (int i = 0; i < e.getChildCount(); i++) {
                assertSameTree(where, e.getChildAt(i), a.getChildAt(i));
            }
        }
    }

    @Test
    public void eachScreenOpensAndShowsItsLayout() {
        for (Object[] screen : SCREENS) {
            @SuppressWarnings("unchecked")
            Activity activity = open((Class<? extends Activity>) screen[0]);
            // Inflating with a null parent gives a detached copy of the layout; only its structure
            // is used, so the root's missing layout params do not matter.
            View expected = LayoutInflater.from(activity).inflate((Integer) screen[1], null);
            assertSameTree(activity.getClass().getSimpleName(), expected, content(activity));
        }
    }

    @Test
    public void layoutOnlyViewsInflateFromXml() {
        DistinctCountLayout distinct = (DistinctCountLayout) ((ViewGroup) content(open(TrainingTimetabActivity.class))).getChildAt(0);
        // The first child of the screen's root must be a DistinctCountLayout whose styleIndex, as
        // set by inflation, is 3.
        assertEquals(3, distinct.styleIndex);

        MultihipMachineLayout layout = (MultihipMachineLayout) ((ViewGroup) content(open(UtilityBenchmActivity.class))).getChildAt(0);
        // A one-element array lets the lambda increment a counter that the test reads afterwards.
        final int[] touches = {0};
        layout.setTouchCallback(() -> touches[0]++);
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The check is for at least one callback, so a layout that reports a single ACTION_DOWN
        // more than once still passes.
        assertTrue(touches[0] > 0);
    }
}
