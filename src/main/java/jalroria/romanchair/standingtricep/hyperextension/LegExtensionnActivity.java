package jalroria.romanchair.standingtricep.hyperextension;

import android.app.Activity;
import android.os.Bundle;

import com.homeworkout.woman.muscle.sger.R;

public class LegExtensionnActivity extends Activity {
	public int level = 33;
	public static int[] sequence;
	public static int limit;
	public static int totalCount;

	public final boolean isLevelHigh() {
		return level > 135;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// level starts at 33, so main runs only if level is raised above 135 first; main prints to
		// standard output and needs sequence and limit set beforehand.
		if (isLevelHigh()) {
			main(null);
		}
		setContentView(R.layout.extensorhalluci);
	}
	// Fills sequence[index..limit-1] with every value combination and prints those without repeats.
	public static void enumerate(int index) {
		if (index >= limit) {
			boolean distinct = true;
			int[] frequency = new int[5];

			// Position 0 is never filled or counted. Values run 1..limit-1 and frequency has five
			// slots, so limit must be at most 5. With limit 5, the 4! = 24 orderings of 1..4 are
			// printed.
			for (int i = 1; i < limit; i++) {
				frequency[sequence[i]]++;
				if (frequency[sequence[i]] > 1) {
					distinct = false;
				}
			}

			if (distinct) {
				System.out.println("" + sequence[1] + sequence[2] + sequence[3]
						+ sequence[4]);
				totalCount++;
			}
			return;
		}
		for (int i = 1; i < limit; i++) {
			sequence[index] = i;
			enumerate(index + 1);
		}
	}
	public static void main(String[] args) {
		// sequence must already hold at least five entries, because the print reads positions 1 to
		// 4.
		enumerate(1);
		System.out.println("total count:" + totalCount);

	}
}
