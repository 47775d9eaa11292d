/*
 * A CardView whose isFocused and hasFocus overrides return true on every call, whatever the real
 * focus state, so any code asking either question treats the card as focused.
 */
package nice.stretchcorner.squat.listener;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class HighDipStationaView extends CardView {
    public String pushDownText = "push down";
    public int marginValue = 20;
    public String leanText = "trunk leaning forward";
    public boolean active = false;

    public HighDipStationaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighDipStationaView(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public boolean hasFocus() {
        return true;
    }
}
