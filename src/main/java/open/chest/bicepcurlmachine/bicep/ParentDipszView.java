/*
 * A TextView subclass whose three-argument constructor, when the static DEBUG flag is set, reads
 * an integer Fahrenheit temperature from standard input and prints its Celsius value five times,
 * each rounded or formatted to three decimals by a different API. The two shorter constructors
 * only delegate to TextView.
 */
package open.chest.bicepcurlmachine.bicep;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Scanner;

public class ParentDipszView extends TextView {

    public String muscleName = "flexor carpi radialis";
    public String machineName = "Seated calf machine";
    public String movementName = "snap wrist and flash palm";
    /**
     * Static, so one value is shared by all instances; it defaults to false, so the conversion
     * runs only if DEBUG is set before a view is built with the three-argument constructor.
     */
    public static boolean DEBUG;
    public String trainingName = "intensive training";
    public String tendonName = "extensor hallucis longus";

    public ParentDipszView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (isDebugMode()) {
            convertFahrenheitToCelsius(null);
        }
    }

    public final boolean isDebugMode() {
        return DEBUG;
    }

    public ParentDipszView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentDipszView(Context context) {
        super(context);
    }

    public static void convertFahrenheitToCelsius(String[] args) {
        Scanner scanner = new Scanner(System.in);
        // nextInt blocks until a token arrives and throws if that token is not an int.
        int f = scanner.nextInt();
        // Casting the divisor to double keeps the fraction: for 100, (100 - 32) * 5 = 340 is
        // divided by 9.0 to give 37.777..., whereas int division would give 37.
        double c = (f - 32) * 5 / (double) 9;

        System.out.println(String.format("%.3f", c));

        // new BigDecimal(double) takes the exact binary value of c, and HALF_UP then rounds it to
        // three places, so 37.777... prints as 37.778.
        BigDecimal bigDecimal = new BigDecimal(c);
        System.out.println(bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue());

        // 保留3位小数
        System.out.printf("%.3f", c);
        System.out.println();

        // 保留3位小数
        DecimalFormat decimalFormat = new DecimalFormat("#.000");
        System.out.println(decimalFormat.format(c));

        // 保留3位小数
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(3);
        System.out.println(numberFormat.format(c));
    }
}
