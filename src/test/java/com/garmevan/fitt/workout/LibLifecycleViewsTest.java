/*
 * Tests lifecycle and view helpers under Robolectric with a plain Application. A small Owner pairs
 * a LifecycleDispatcher with its own ViewModelStore; tests use it to check when lifecycle events
 * reach the registry, that ViewModelHolder clears the store, and that tag data is stored on a
 * view. Other tests check MatchObserver registering with its FilterManager only while it has
 * matches, ViewTransformHelper scaling alpha against a stored base, and its pre and post matrices
 * undoing each other.
 */
package com.garmevan.fitt.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** LifecycleDispatcher, MatchObserver, ViewModelHolder, ViewTagHelper and ViewTransformHelper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibLifecycleViewsTest {

    /**
     * The dispatcher is built with this owner and getLifecycle hands out the dispatcher's
     * lifecycle, so events sent to the dispatcher change this owner's state.
     */
    static class Owner implements LifecycleOwner, ViewTagData {
        LifecycleDispatcher dispatcher = new LifecycleDispatcher(this);
        ViewModelStore store = new ViewModelStore();

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return dispatcher.getLifecycle();
        }

        @NonNull
        @Override
        public ViewModelStore getViewModelStore() {
            return store;
        }
    }

    /**
     * Records onCleared, which runs when the store holding the model is cleared.
     */
    public static class Model extends ViewModel {
        boolean cleared;

        @Override
        protected void onCleared() {
            cleared = true;
        }
    }

    @Test
    public void dispatcherPostsEventsToRegistryInOrder() {
        Owner owner = new Owner();
        // onCreate takes effect at once, but onStart is posted to the main looper, so the state
        // stays CREATED until the looper is idled.
        owner.dispatcher.onCreate();
        owner.dispatcher.onStart();
        assertEquals(Lifecycle.State.CREATED, owner.getLifecycle().getCurrentState());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.STARTED, owner.getLifecycle().getCurrentState());

        // Stop and destroy are posted too and reach DESTROYED only after idling.
        owner.dispatcher.onStopAndDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.DESTROYED, owner.getLifecycle().getCurrentState());
    }

    @Test
    public void matchObserverRegistersWhileItHasMatches() {
        FilterManager<Integer> manager = new FilterManager<>();
        final List<String> reports = new ArrayList<>();
        MatchObserver<Integer> observer = new MatchObserver<Integer>(manager) {
            // Entries whose ids start with a match, and values above 10 match.
            public boolean matchesEntry(ListItem entry) {
                return entry.id.startsWith("a");
            }

            public boolean matchesValue(Integer value) {
                return value > 10;
            }
        };
        observer.setListener(new MatchObserver.MatchListener() {
            public void onMatched(List<String> matches) {
                reports.add("matched" + matches);
            }

            public void onUnmatched(List<String> matches) {
                reports.add("unmatched" + matches);
            }
        });
        ListItem a1 = new ListItem();
        a1.id = "a1";
        ListItem b1 = new ListItem();
        b1.id = "b1";

        // a1 matches, so the observer registers itself with the manager's listeners.
        observer.updateMatches(Arrays.asList(a1, b1));
        assertTrue(manager.listeners.contains(observer));
        observer.setValue(5);
        observer.setValue(20);
        // One report per call, not only on change: updateMatches reports a1 unmatched, 5 reports
        // it unmatched again, and 20 matches it.
        assertEquals(Arrays.asList("unmatched[a1]", "unmatched[a1]", "matched[a1]"), reports);
        assertTrue(observer.containsMatch("a1"));
        assertFalse(observer.containsMatch("b1"));

        // With only b1 left there are no matching entries, so the observer unregisters.
        observer.updateMatches(Arrays.asList(b1));
        assertFalse(manager.listeners.contains(observer));
    }

    @Test
    public void viewModelHolderClearsOwnersStore() {
        Owner owner = new Owner();
        Model model = new ViewModelProvider(owner, new ViewModelProvider.NewInstanceFactory()).get(Model.class);
        // Clearing through the holder clears the owner's store, which calls onCleared on the
        // model.
        ViewModelHolder.create(owner).clear();
        assertTrue(model.cleared);
    }

    @Test
    public void tagsAndAlphaBaseAreKeptOnTheView() {
        View view = new View(RuntimeEnvironment.getApplication());
        Owner owner = new Owner();
        ViewTagHelper.setTagData(view, owner);
        // The owner is stored as a view tag under TagKeys.TAG_DATA.
        assertSame(owner, view.getTag(TagKeys.TAG_DATA));

        ViewTransformHelper helper = new ViewTransformHelper();
        view.setAlpha(0.5f);
        helper.storeAlphaBase(view);
        // Alpha is applied relative to the stored base: 0.5 × 0.4 = 0.2 on the view, and the
        // relative alpha reads back 0.2 / 0.5 = 0.4.
        helper.applyAlpha(view, 0.4f);
        assertEquals(0.2f, view.getAlpha(), 1e-6f);
        assertEquals(0.4f, helper.getRelativeAlpha(view), 1e-6f);
        helper.clearAlphaBase(view);
        // Without a stored base the relative alpha is the view's own 0.2.
        assertEquals(0.2f, helper.getRelativeAlpha(view), 1e-6f);
    }

    @Test
    public void postMatrixUndoesPreMatrix() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        parent.addView(child);
        ViewTransformHelper helper = new ViewTransformHelper();
        helper.setBounds(parent, 0, 0, 300, 300);
        helper.setBounds(child, 10, 20, 110, 120);
        // Scrolling the parent by 5 shifts the child left in root space.
        parent.scrollTo(5, 0);

        Matrix toRoot = new Matrix();
        helper.buildPreMatrix(child, toRoot);
        float[] point = {0, 0};
        toRoot.mapPoints(point);
        assertEquals(5f, point[0], 0f);
        // The child's origin maps to 10 - 5 = 5 horizontally and 20 vertically.
        assertEquals(20f, point[1], 0f);

        Matrix toLocal = new Matrix();
        helper.buildPostMatrix(child, toLocal);
        toLocal.mapPoints(point);
        assertEquals(0f, point[0], 0f);
        // The post matrix maps that point back to the child's origin, undoing the pre matrix.
        assertEquals(0f, point[1], 0f);
    }
}
