/*
 * Tests list-support helpers under Robolectric with a plain Application. ItemInfoRegistry is fed
 * RecyclerView holders with pre, post and disappear info, then checked for how processInfos sorts
 * them and how the pop calls drop records. ViewRegistry's maps are filled and read directly,
 * ListViewScroller runs on a measured 200-pixel ListView of 50 rows, and SequenceTransformer
 * reorders a move and a remove using a pool that builds ops and never reuses them.
 */
package com.garmevan.fitt.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** ItemInfoRegistry, ViewRegistry, ListViewScroller and SequenceTransformer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibListHelpersTest {
    /**
     * The Robolectric Application, used to build every view and holder.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private RecyclerView.ViewHolder holder() {
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new View(context)) { };
    }

    @Test
    public void itemInfoRegistryDispatchesEachHolderOnce() {
        ItemInfoRegistry registry = new ItemInfoRegistry();
        RecyclerView.ViewHolder moved = holder();
        RecyclerView.ViewHolder gone = holder();
        RecyclerView.ViewHolder added = holder();
        RecyclerView.ItemAnimator.ItemHolderInfo pre = new RecyclerView.ItemAnimator.ItemHolderInfo();
        RecyclerView.ItemAnimator.ItemHolderInfo post = new RecyclerView.ItemAnimator.ItemHolderInfo();
        // moved has both infos, gone is only disappearing and added has only post info: one holder
        // for each callback the test expects.
        registry.setPreInfo(moved, pre);
        registry.setPostInfo(moved, post);
        registry.addDisappearInfo(gone);
        registry.setPostInfo(added, post);
        registry.putHolderById(7L, gone);
        // Lookup by id returns the holder stored under 7.
        assertSame(gone, registry.getHolderById(7L));
        assertTrue(registry.isDisappearing(gone));
        assertTrue(registry.isPreInfoSet(moved));

        final List<String> calls = new ArrayList<>();
        // Each holder must reach exactly one callback: moved with its pre and post goes to
        // processPostOnly, gone to processDisappeared and added with its post to processAppeared;
        // processPersistent is not called.
        registry.processInfos(new ItemInfoRegistry.ProcessCallback() {
            public void processDisappeared(RecyclerView.ViewHolder h) {
                calls.add("gone" + (h == gone));
            }
            public void processAppeared(RecyclerView.ViewHolder h, RecyclerView.ItemAnimator.ItemHolderInfo a,
                                        RecyclerView.ItemAnimator.ItemHolderInfo b) {
                calls.add("appeared" + (h == added && b == post));
            }
            public void processPersistent(RecyclerView.ViewHolder h, RecyclerView.ItemAnimator.ItemHolderInfo a,
                                          RecyclerView.ItemAnimator.ItemHolderInfo b) {
                calls.add("persistent");
            }
            public void processPostOnly(RecyclerView.ViewHolder h, RecyclerView.ItemAnimator.ItemHolderInfo a,
                                        RecyclerView.ItemAnimator.ItemHolderInfo b) {
                calls.add("prePost" + (h == moved && a == pre && b == post));
            }
        });
        assertEquals(3, calls.size());
        assertTrue(calls.contains("prePosttrue"));
        assertTrue(calls.contains("gonetrue"));
        assertTrue(calls.contains("appearedtrue"));
        // Processing consumes the records, so moved no longer has pre info.
        assertFalse(registry.isPreInfoSet(moved));
    }

    @Test
    public void popKeepsRecordUntilBothInfosAreTaken() {
        ItemInfoRegistry registry = new ItemInfoRegistry();
        RecyclerView.ViewHolder h = holder();
        RecyclerView.ItemAnimator.ItemHolderInfo pre = new RecyclerView.ItemAnimator.ItemHolderInfo();
        registry.setPreInfo(h, pre);
        registry.setPostInfo(h, new RecyclerView.ItemAnimator.ItemHolderInfo());
        // popPreInfo returns the pre info once and then null.
        assertSame(pre, registry.popPreInfo(h));
        assertNull(registry.popPreInfo(h));
        // The record stays while its post info is still held and is removed once that is popped
        // too.
        assertEquals(1, registry.infoMap.size());
        registry.popPostInfo(h);
        assertEquals(0, registry.infoMap.size());

        registry.putHolderById(1L, h);
        // removeHolder also drops the id mapping for that holder.
        registry.removeHolder(h);
        assertNull(registry.getHolderById(1L));
    }

    @Test
    public void viewRegistryKeepsViewsByEveryKey() {
        ViewRegistry registry = new ViewRegistry();
        View view = new View(context);
        // The registry's maps are public fields, filled and read here without helper methods.
        registry.viewsByName.put("title", view);
        registry.viewsByLongId.put(42L, view);
        registry.viewStates.put(view, new ViewState());
        assertSame(view, registry.viewsByName.get("title"));
        assertSame(view, registry.viewsByLongId.get(42L));
        assertEquals(1, registry.viewStates.size());
    }

    @Test
    public void listViewScrollerScrollsOnlyWhereListCanGo() {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            items.add("item " + i);
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Each row is fixed at 40 pixels, so the 200-pixel list shows 5 rows of 2000
                // pixels of content.
                view.setLayoutParams(new AbsListView.LayoutParams(200, 40));
                view.setMinimumHeight(40);
                return view;
            }
        });
        // Measuring and laying out gives the list real bounds and child rows to check scrolling
        // against.
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 200);
        ListViewScroller scroller = new ListViewScroller(list);

        // At the top it cannot scroll up but can scroll down; direction 0 and horizontal scrolling
        // report false.
        assertFalse(scroller.canScroll(-1));
        assertTrue(scroller.canScroll(1));
        assertFalse(scroller.canScroll(0));
        assertFalse(scroller.canScrollHorizontally(1));
        // Scrolling 100 pixels moves past the first 40-pixel rows, so the first visible position
        // is above 0 and scrolling up becomes possible.
        scroller.scrollBy(0, 100);
        assertTrue(list.getFirstVisiblePosition() > 0);
        assertTrue(scroller.canScroll(-1));
    }

    /**
     * Builds an op without the pool, for the input list.
     */
    private static Delta.Op op(int type, int start, int count) {
        Delta.Op op = new Delta.Op();
        op.type = type;
        op.start = start;
        op.count = count;
        return op;
    }

    @Test
    public void sequenceTransformerMovesMovesLast() {
        SequenceTransformer transformer = new SequenceTransformer(new SequenceTransformer.OpPool() {
            public Delta.Op obtain(int type, int start, int count, Object payload) {
                Delta.Op op = op(type, start, count);
                op.payload = payload;
                return op;
            }
            // Recycling does nothing, so the test's ops are never reused.
            public void recycle(Delta.Op op) {
            }
        });
        // [a b c d e]: move a to 2 -> [b c a d e], then remove d at 3.
        List<Delta.Op> ops = new ArrayList<>();
        ops.add(op(8, 0, 2));
        ops.add(op(2, 3, 1));
        // normalize reorders the list in place so the move comes last.
        transformer.normalize(ops);

        assertEquals(2, ops.size());
        assertEquals(2, ops.get(0).type);
        // d is at index 3 both before and after the move, so the remove moves ahead unchanged:
        // start 3, count 1.
        assertEquals(3, ops.get(0).start);
        assertEquals(1, ops.get(0).count);
        assertEquals(8, ops.get(1).type);
        assertEquals(0, ops.get(1).start);
        // The move keeps start 0 and count 2 and is now last.
        assertEquals(2, ops.get(1).count);
        // findRedundantIndex is expected to return -1 on the normalized list.
        assertEquals(-1, transformer.findRedundantIndex(ops));
    }
}
