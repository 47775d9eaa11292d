/*
 * Combines a FrameLayout that reads one integer style attribute with a standalone console routine.
 * The routine sets a[1] to a[4] to every value 1..4 through three nested static methods, prints
 * each combination with no repeated digit, then prints the total. Each method takes the running
 * count as an argument and keeps it in its own static field. The caller reads that field back
 * after each call, so the count carries through the nesting.
 */
package elvanor.calf.lats.snapwristandflashpalm;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.homeworkout.woman.muscle.sger.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DistinctCountLayout extends FrameLayout {

  public int styleIndex;

  public String label = "Freeweight dumbbell";

  public int threshold = 31;

  public final boolean isThresholdExceeded() {
    return threshold > 106;
  }

  public static int total;
  public static int count;
  public static int slot;

  public static void iterateRow(int[] a, int countSoFar) {
    total = countSoFar;

    // The array element is the loop variable, so the digits chosen so far travel down inside a
    // rather than as arguments.
    for (a[2] = 1; a[2] < 5; a[2]++) {
      iterateInner(a, total);
      total = slot;
    }
  }

  public static void iterateInner(int[] a, int countSoFar) {
    slot = countSoFar;

    for (a[3] = 1; a[3] < 5; a[3]++) {
      for (a[4] = 1; a[4] < 5; a[4]++) {
        countDistinct(a, slot);
        slot = count;
      }
    }
  }

  public static void countDistinct(int[] a, int countSoFar) {
    count = countSoFar;
    // Slot 0 is unused and digits 1 to 4 index directly; for 1 1 2 3, slot 1 reaches 2, flag drops
    // to 0 and nothing is printed.
    int[] digitCounts = new int[5];
    int flag = 1;
    for (int k = 1; k < 5; k++) {
      digitCounts[a[k]]++;

      if (digitCounts[a[k]] > 1) {
        flag = 0;
      }
    }

    if (flag != 0) {
      System.out.println("" + a[1] + a[2] + a[3] + a[4]);
      count++;
    }
  }

  /**
   * Prints every four-digit arrangement of the digits 1 to 4 without repeats and their count.
   */
  public static void main(String[] args) {
    int[] a = new int[5];
    int found = 0;

    for (a[1] = 1; a[1] < 5; a[1]++) {
      iterateRow(a, found);
      found = total;
    }
    // Of the 256 combinations, 24 have four distinct digits, so this prints total count:24.
    System.out.println("total count:" + found);
  }

  public DistinctCountLayout(Context context) {
    super(context);
  }


  public String description = "Display stem";

  public DistinctCountLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    if (isThresholdExceeded()) {
      main(null);
    }

    TypedArray style = context.obtainStyledAttributes(attrs, R.styleable.DistinctCountLayout);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      context.getExternalCacheDirs();
    }
    styleIndex = style.getInteger(R.styleable.DistinctCountLayout_styleIndex, 3);
  }

  public List<?> items = new ArrayList<>();
  public String hint = "Adjustable bench";
  public final HashMap<Integer, ImageView> imageViews = new HashMap<>();
  public final HashMap<Integer, TextView> textViews = new HashMap<>();
}
