/*
 * Tests small library helpers through their public behaviour under Robolectric: a loader that
 * hands out and reuses resources, font-file copying and mapping, text-direction rules, view and
 * accessibility compat wrappers, edge-inset arithmetic, and assorted factories and writers. Each
 * test builds its inputs, calls the helper once or in a short sequence, and checks the result. The
 * only shared state is the Robolectric application context. The locale test changes the JVM
 * default and restores it in a finally block so the other tests are not affected.
 */
package com.garmevan.fitt.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.PointerIcon;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.core.provider.FontsContractCompat;
import androidx.fragment.app.Fragment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** CachedLoader and the compat helpers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibLoadersCompatTest {
    /**
     * Robolectric's application, an instance of plain Application because of the Config
     * annotation; the font, view and fragment helpers below all take it as their context.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void cachedLoaderSharesOneResourceUntilReleased() throws Exception {
        // A one-element array so the anonymous ResourceManager can increment the count; it records
        // how many times a fresh resource was built.
        final int[] created = {0};
        final CachedLoader loader = new CachedLoader(new ResourceManager() {
            public Resource create(String key) {
                created[0]++;
                return new Resource() { };
            }
        }) {
            public String getKey() {
                return "SELECT 1";
            }
        };
        // All loads run on a worker thread, because the final check shows that load on the main
        // thread throws.
        Resource[] got = Executors.newSingleThreadExecutor().submit(new Callable<Resource[]>() {
            public Resource[] call() {
                Resource shared = loader.load();
                Resource own = loader.load();
                // Releasing the second resource does not make it reusable: three creations in all
                // means the next load builds a new one.
                loader.release(own);
                Resource stillBusy = loader.load();
                // Releasing the first resource does make it available again, so the last load
                // returns the same instance.
                loader.release(shared);
                return new Resource[]{shared, own, stillBusy, loader.load()};
            }
        }).get();
        assertNotSame(got[0], got[1]);
        assertNotSame(got[0], got[2]);
        assertSame(got[0], got[3]);
        // The shared resource, the second one and the one built while the shared one was still
        // held; the final load creates nothing.
        assertEquals(3, created[0]);
        try {
            loader.load();
            fail("loaded on the main thread");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void typefaceUtilCopiesMapsAndSkipsFailedFonts() throws Exception {
        // A temp file gets three bytes and is mapped back; get(1) reads the middle byte, 2, and
        // remaining is the full length, 3.
        File file = TypefaceCompatUtil.createTempFontFile(context);
        assertTrue(TypefaceCompatUtil.copyStreamToFile(file, new ByteArrayInputStream(new byte[]{1, 2, 3})));
        ByteBuffer buffer = TypefaceCompatUtil.mapFile(file);
        assertEquals(3, buffer.remaining());
        assertEquals(2, buffer.get(1));

        // The found font is mapped (to null: nothing serves it here); the failed one gets no entry.
        Uri uri = Uri.parse("content://fonts/a");
        // The last FontInfo argument is the result code, 0 for the first font and 1 for the
        // second, which marks the second as failed.
        Map<Uri, ByteBuffer> buffers = TypefaceCompatUtil.loadFontBuffers(context, new FontsContractCompat.FontInfo[]{
                new FontsContractCompat.FontInfo(uri, 0, 400, false, 0),
                new FontsContractCompat.FontInfo(Uri.parse("content://fonts/b"), 0, 400, false, 1)}, null);
        assertEquals(1, buffers.size());
        assertTrue(buffers.containsKey(uri));
    }

    @Test
    public void textDirectionHeuristics() {
        // Four left-to-right letters and a space, then four right-to-left letters, eight chars in
        // all; the second and third arguments of isRtl are start and count.
        String mixed = "abc \u05e9\u05dc\u05d5\u05dd";
        // The first strong char over the whole string is 'a', so first-strong-LTR reports
        // left-to-right.
        assertFalse(TextDirectionHeuristics.FIRST_STRONG_LTR.isRtl(mixed, 0, mixed.length()));
        // Starting at index 4 for four chars covers only the right-to-left letters.
        assertTrue(TextDirectionHeuristics.FIRST_STRONG_LTR.isRtl(mixed, 4, 4));
        assertTrue(TextDirectionHeuristics.ANY_RTL_LTR.isRtl(mixed, 0, mixed.length()));
        // Digits carry no strong direction, so the first-strong rule falls back to its
        // right-to-left default.
        assertTrue(TextDirectionHeuristics.FIRST_STRONG_RTL.isRtl("123", 0, 3));
        assertFalse(TextDirectionHeuristics.LTR.isRtl(mixed, 4, 4));
        Locale before = Locale.getDefault();
        // An Arabic default locale makes the locale rule report right-to-left even for Latin text.
        Locale.setDefault(new Locale("ar"));
        try {
            assertTrue(TextDirectionHeuristics.LOCALE.isRtl("abc", 0, 3));
        } finally {
            Locale.setDefault(before);
        }
        try {
            // Start 3 plus count 3 runs past the five chars, which must be rejected even by the
            // fixed LTR rule.
            TextDirectionHeuristics.LTR.isRtl("abcde", 3, 3);
            fail("range past the end accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void viewCompatHelpers() {
        TextClassifierHelper classifier = new TextClassifierHelper(new TextView(context));
        assertNotNull(classifier.getTextClassifier());
        classifier.setTextClassifier(android.view.textclassifier.TextClassifier.NO_OP);
        assertSame(android.view.textclassifier.TextClassifier.NO_OP, classifier.getTextClassifier());

        AccessibilityEvent event = AccessibilityEvent.obtain();
        AccessibilityRecordCompat.setMaxScrollX(event, 30);
        AccessibilityRecordCompat.setMaxScrollY(event, 40);
        assertEquals(30, event.getMaxScrollX());
        assertEquals(40, event.getMaxScrollY());

        // A system hand icon wraps a real platform PointerIcon.
        assertTrue(PointerIconHolder.getSystemIcon(context, PointerIcon.TYPE_HAND).getPointerIcon() instanceof PointerIcon);

        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(10, 10);
        // Setting only the end margin leaves the start margin at 0.
        ViewMarginCompat.setEndMargin(lp, 12);
        assertEquals(12, ViewMarginCompat.getEndMargin(lp));
        assertEquals(0, ViewMarginCompat.getStartMargin(lp));

        // fromRect reads left, top, right, bottom, so the inputs are (10,0,0,5) and (0,20,0,3);
        // the union takes the larger value per side, giving (10,20,0,5).
        EdgeInsets union = EdgeInsets.union(EdgeInsets.of(10, 0, 0, 5), EdgeInsets.fromRect(new Rect(0, 20, 0, 3)));
        assertEquals(new EdgeInsets(10, 20, 0, 5), union);
        // Converting to platform Insets and back gives an equal value.
        assertEquals(union, EdgeInsets.fromInsets(union.toInsets()));
        // An all-zero request returns the shared ZERO instance, not a new object.
        assertSame(EdgeInsets.ZERO, EdgeInsets.of(0, 0, 0, 0));
    }

    @Test
    public void factoriesAndWriters() {
        Bundle args = new Bundle();
        args.putInt("day", 3);
        // The two overrides only satisfy the abstract type; instantiating by class name must still
        // attach the given arguments.
        Fragment fragment = new FragmentFactoryCompat() {
            public android.view.View findView(int id) {
                return null;
            }

            public boolean hasViewCreated() {
                return false;
            }
        }.instantiateFragment(context, Fragment.class.getName(), args);
        assertEquals(3, fragment.getArguments().getInt("day"));

        Object value = new Object();
        // The factory ignores its argument and always returns the instance it was built with.
        assertSame(value, new InstanceComponentFactory(value).create(null));

        assertTrue(KotlinReflectionHelper.getOrCreateKotlinClass(String.class) instanceof KClassRef);
        assertNotNull(new ReflectTypefaceCompat().createMethod);

        StringBuilder sb = new StringBuilder();
        ObjectDescriber.appendDescription("x", sb);
        // The description is the simple class name, a brace and the hex identity hash, with no
        // closing brace.
        assertEquals("String{" + Integer.toHexString(System.identityHashCode("x")), sb.toString());

        LogWriter writer = new LogWriter("LibTest");
        // Eight chars, one, a blank line and two: each newline ends a line, an empty line logs
        // nothing, and flush emits the trailing two, so two entries.
        writer.write("one\n\ntwo".toCharArray(), 0, 8);
        writer.flush();
        assertEquals(2, ShadowLog.getLogsForTag("LibTest").size());
        assertEquals("two", ShadowLog.getLogsForTag("LibTest").get(1).msg);
    }
}
