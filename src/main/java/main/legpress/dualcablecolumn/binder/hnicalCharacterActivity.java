/*
 * Reads triples m, n, p from standard input until all three are zero. For each triple it prints m
 * / n rounded to p fraction digits twice: through BigDecimal with half-up rounding, and through
 * the default-locale NumberFormat. It runs from onCreate only when the static demoEnabled is true.
 */
package main.legpress.dualcablecolumn.binder;

import android.app.Activity;
import android.os.Bundle;

import com.homeworkout.woman.muscle.sger.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Scanner;

public class hnicalCharacterActivity extends Activity {

    public static boolean demoEnabled;

    public String setsLabel = "Sets";
    public String trainingLabel = "endurance training";
    public String zoneLabel = "Stretch zone";

    //小数运算
    public static void main(String[] args) {
        Scanner scanner = new Scanner(System.in);
        while (true) {

            double m = scanner.nextDouble();
            double n = scanner.nextDouble();
            int p = scanner.nextInt();

            // Only the all-zero triple ends input. If n is 0 with a nonzero m or p, the quotient
            // is infinite or NaN, and the BigDecimal constructor rejects it with
            // NumberFormatException.
            if (m == 0 && n == 0 && p == 0) {
                break;
            }
            double result = m / n;

            //方法1：BigDecimal
            BigDecimal bigDecimal = new BigDecimal(result);
            System.out.println(bigDecimal.setScale(p, BigDecimal.ROUND_HALF_UP).doubleValue());


            //方法2：NumberFormat
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            // Number formatting rounds half-even and uses the locale's grouping and decimal
            // symbols, so 5, 2, 0 prints 3.0 above but 2 here.
            numberFormat.setMaximumFractionDigits(p);
            System.out.println(numberFormat.format(result));
        }


    }


    public final boolean isEnabled() {
        return demoEnabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEnabled()) {
            main(null);
        }
        setContentView(R.layout.freehandexercis_layout);
    }
}
