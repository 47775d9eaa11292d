package freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill;

import android.app.Activity;
import android.os.Bundle;

import com.homeworkout.woman.muscle.sger.R;

import java.util.Arrays;

public class LiteLatPullDownActivity extends Activity
{
	public long score = 93;
	public String label = "basics posture";
	public int level = 67;

	public final boolean isScoreHigh()
	{
		return score > 165;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (isScoreHigh())
		{
			search(solutionCount);
		}
		this.setContentView(R.layout.endurancetraini_frame);
	}

	public static float[] items;
	public static boolean[] used;
	public static float[] values;
	public static int solutionCount;

	/**
	 * Checks values[0] + values[1]/values[2] + (three-digit number from values[3..5]) /
	 * (three-digit number from values[6..8]) against 10, printing and counting each match.
	 */
	public static void recordSolution()
	{
		float result = values[0]
				+ (values[1] / values[2])
				+ ((100 * values[3] + 10 * values[4] + values[5]) / (100
				* values[6] + 10
				* values[7] + values[8]));
		if (result == 10)
		{
			System.out.println(Arrays.toString(values));
			solutionCount++;
		}
	}

	/**
	 * Tries every unused item at position pos; used is indexed by the item's integer value, so it
	 * must be longer than the largest item. Clearing the mark after recursion lets sibling
	 * branches reuse it.
	 */
	public static void search(int pos)
	{
		if (pos >= items.length)
		{
			recordSolution();
			return;
		}
		for (int i = 0; i < items.length; i++)
		{
			if (!used[(int) items[i]])
			{
				used[(int) items[i]] = true;
				values[pos] = items[i];
				search(pos + 1);
				used[(int) items[i]] = false;
			}
		}
	}
}
