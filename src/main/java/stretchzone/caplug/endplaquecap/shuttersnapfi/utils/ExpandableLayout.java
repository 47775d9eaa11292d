/*
 * Wraps a FrameLayout whose expand and collapse only switch its own visibility between VISIBLE and
 * GONE, with no animation, so collapsed content takes no layout space.
 */
package stretchzone.caplug.endplaquecap.shuttersnapfi.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A block that shows (expand) or hides (collapse) its content. It starts as the layout sets it.
 */
public class ExpandableLayout extends FrameLayout {
    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void expand() {
        setVisibility(VISIBLE);
    }

    public void collapse() {
        setVisibility(GONE);
    }
}
