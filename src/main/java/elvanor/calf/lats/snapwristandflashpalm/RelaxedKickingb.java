/*
 * A ViewPager whose swiping stays off until setSwipeEnabled or setScanScroll turns it on. While it
 * is off, both touch handlers return false without passing events to the pager, and
 * setCurrentItem(int) jumps without animation. The offscreen page limit is written by reflection
 * rather than through the base setter.
 */
package elvanor.calf.lats.snapwristandflashpalm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class RelaxedKickingb extends ViewPager {
    /**
     * Read by both touch handlers and by setCurrentItem(int). It starts false, so a new pager
     * ignores drags.
     */
    public boolean scrollEnabled = false;
    public boolean swipeLocked = false;
    public String labelText = "Lat machine with mid row";
    public long lastSwipeTime = 0;

    public RelaxedKickingb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public RelaxedKickingb(Context context) {
        super(context);
    }
    /**
     * Field.set boxes value to an Integer. It throws IllegalAccessException unless the field was
     * made accessible first.
     */
    public void setFieldValue(Field field, int value) throws NoSuchFieldException, IllegalAccessException {
        field.set(this, value);
    }
    public void setSwipeEnabled(boolean enable) {
        scrollEnabled = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuit: while scrolling is off, super is never called, so the pager does not see
        // the gesture at all.
        return (scrollEnabled && super.onInterceptTouchEvent(event));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (scrollEnabled && super.onTouchEvent(event));
    }

    @Override
    public void setCurrentItem(int item) {
        // Uses the swipe flag as the smooth-scroll flag, so programmatic page changes animate only
        // while swiping is allowed.
        super.setCurrentItem(item, scrollEnabled);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setOffscreenPageLimit(int limit) {
        // writes the pager's limit field directly, skipping the library's minimum
        try {
            // Looked up by name. If ViewPager has no field "mOffscreenPageLimit", the exception is
            // printed and the limit stays as it was. super is never called.
            Field field = ViewPager.class.getDeclaredField("mOffscreenPageLimit");
            field.setAccessible(true);
            setFieldValue(field, limit);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void setScanScroll(boolean enabled) {
        setSwipeEnabled(enabled);
    }
}
