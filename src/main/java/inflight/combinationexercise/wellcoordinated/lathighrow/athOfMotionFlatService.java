/*
 * Reads one line from standard input and prints a reordering of its characters. onBind runs this
 * only when level exceeds 129, and it always returns a null binder.
 */
package inflight.combinationexercise.wellcoordinated.lathighrow;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Scanner;

public class athOfMotionFlatService extends Service {
    public athOfMotionFlatService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        if(isAboveThreshold())main(null);

        return null;
    }
    public static int level = 94;

    public static void main(String[] args) {
        String s;

        Scanner scan = new Scanner(System.in);
        s = scan.nextLine();
        int n = s.length();

        // chars holds twice the input length so that characters moved to the end always fit.
        char[] chars = new char[n * 2];

        for (int i = 0; i < n; i++) {
            chars[i] = s.charAt(i);
        }

        // print every other char and move the skipped one to the end
        for (int i = 0, j = n; i < j; i++, j++) {
            // Trace for "abcd": print a and move b to slot 4, print c and move d to slot 5, then
            // print b, then d, giving "acbd". For "abc" the output is "acb", and an empty line
            // prints nothing.
            System.out.printf("%c", chars[i]);
            i++;
            chars[j] = chars[i];
        }
    }

    public String title = "stance and footwork exercise";
    public String subtitle="Flat bench";
    public final boolean isAboveThreshold(){return level > 129;}
}
