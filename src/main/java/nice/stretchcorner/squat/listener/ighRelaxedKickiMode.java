/*
 * Text field that reports every selection change to an optional SelectionListener and logs the
 * range. The attribute constructor prints gcd(15, 10) through two static Euclid routines, but only
 * when the static demoMode flag, false by default, is set.
 */
package nice.stretchcorner.squat.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.garmevan.fitt.workout.Logger;

public class ighRelaxedKickiMode extends EditText {
    public ighRelaxedKickiMode(Context context) {
        super(context);
    }

    public long sampleCount = 7;

    public String liftLabel = "Functional lift";

    public SelectionListener selectionListener;

    public void bindSelectionListener(SelectionListener selectionChangeListener) {
        this.selectionListener = selectionChangeListener;
    }

    public static void printGcdDemo(final String[] arguments) {
        System.out.println(gcd(15, 10));
        System.out.println(gcdBySubtraction(15, 10));
    }
    /**
     * Remainder form: gcd(15, 10) takes 15 % 10 = 5, then gcd(10, 5) has remainder 0 and returns
     * 5; q must be non-zero.
     */
    public static int gcd(int p, int q) {
        int remainder = p % q;
        if (remainder == 0)
            return q;
        return gcd(q, remainder);
    }
    /**
     * Subtraction form needs both inputs positive, since a zero beside a non-zero value never
     * terminates; 15,10 becomes 5,10, then 5,5, and returns 5.
     */
    public static int gcdBySubtraction(int p, int q) {
        while (p != q) {
            if (p > q) {
                p -= q;
                continue;
            }
            q -= p;
        }
        return p;
    }
    public String equipmentName = "Counter-balanced smith machine";

    public ighRelaxedKickiMode(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isDemoMode())
            printGcdDemo(null);
    }
    public final boolean isDemoMode() {

        return demoMode;
    }
    public static boolean demoMode = false;

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The check also covers selection callbacks that arrive before any listener is bound.
        if (selectionListener != null) {
            notifySelectionChanged(selStart, selEnd);
        }
        Logger.log("TAG", "selStart: " + selStart + " , selEnd : " + selEnd);
    }

    public void notifySelectionChanged(int selStart, int selEnd) {
        selectionListener.onSelectionRange(selStart, selEnd);
    }

    public void setSelectionChangeListener(SelectionListener selectionChangeListener) {
        bindSelectionListener(selectionChangeListener);
    }

    public interface SelectionListener {
        void onSelectionRange(int startSelectIndex, int endSelectIndex);
    }
}
