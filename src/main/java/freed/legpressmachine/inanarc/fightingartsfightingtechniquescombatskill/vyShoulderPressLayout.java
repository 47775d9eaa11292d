package freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Map;

public class vyShoulderPressLayout extends LinearLayout {

	public vyShoulderPressLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public vyShoulderPressLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public vyShoulderPressLayout(Context context) {
		super(context);
		// Only this constructor checks the flag, and it is always false.
		if(isPrintEnabled())
		{
			enumerate(solutionCount,header);
		}
	}
	
	
	
	public final boolean isPrintEnabled() {
		return false;
	}



	/**
	 * Prints every ordering of the keys in counts, using each key at most its count times, with
	 * sizes.length keys per line. Example: counts {1:2, 2:1} and three sizes print " 1 1 2", " 1 2
	 * 1", " 2 1 1", adding 3 to solutionCount.
	 */
	public static void enumerate(int depth, String line) {
		if(depth>=sizes.length){
			solutionCount++;
			System.out.println(line);
			return;
		}
		for(int key: counts.keySet()){
			if(counts.get(key)>0){
				counts.put(key,counts.get(key)-1);
				enumerate(depth+1,line+" "+key);
				// Restoring the count lets later branches use the key again.
				counts.put(key,counts.get(key)+1);
			}
		}
	}
	
	public static int solutionCount;
	public static int[] sizes;
	public static Map<Integer,Integer> counts;
	public static String header = "About training";
	
}
