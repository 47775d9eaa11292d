package freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

public class WabBoardbReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		runIfEnabled();
	}

	public void runIfEnabled()
	{
		if(isThresholdExceeded())
		{
			run(null);
		}
		
	}

	public final boolean isThresholdExceeded() {
		return threshold > 100;
	}
	
	public int flag = 56;
	
		public String label = "circlip";

		/**
		 * At 47 isThresholdExceeded stays false unless this is raised above 100.
		 */
		public static int threshold = 47;

		//The numbers to place on the vertices
		public static int[] values;

		//To judge the vertex is it be visited
		public static boolean[] used;

		//The permutation being built
		public static int[] current;

		//The number of valid arrangements found
		public static int count;
		
		/**
		 * Filling starts at index 1, so current needs length values.length + 1 and its index 0 is
		 * never read.
		 */
		public static void run(String[] args) {
			permute(1);
			System.out.println(count);
		}

		//Checks that no two adjacent vertices hold consecutive numbers
		public static boolean isValidArrangement(int[] arrangement) {
			// Vertices 1 to 10; edges checked: 1-2, 1-4, 1-5, 1-6, 2-3, 2-5, 2-6, 2-7, 3-6, 3-7,
			// 4-5, 4-8, 4-9, 5-6, 5-8, 5-9, 5-10, 6-7, 6-9, 6-10, 7-10, 8-9, 9-10.
			if (isFriend1(arrangement) &&isFriend2(arrangement) && isFriend3(arrangement) && isFriend4(arrangement) && isFriend5(arrangement)
					&&isFriend6(arrangement) && isFriend7(arrangement) && isFriend8(arrangement))
				return true;
			return false;
		}

		/**
		 * A pair fails when the values differ by exactly one. Example: arrangement[1]=3 and
		 * arrangement[2]=4 fails here.
		 */
		private static boolean isFriend1(int[] arrangement) {
			return arrangement[1] != arrangement[2] + 1 && arrangement[1] != arrangement[2] - 1 &&
					arrangement[1] != arrangement[6] + 1 && arrangement[1] != arrangement[6] - 1 &&
					arrangement[1] != arrangement[5] + 1 && arrangement[1] != arrangement[5] - 1 &&
					arrangement[1] != arrangement[4] + 1 && arrangement[1] != arrangement[4] - 1;
		}

		private static boolean isFriend2(int[] arrangement) {
			return arrangement[2] != arrangement[5] + 1 && arrangement[2] != arrangement[5] - 1 &&
					arrangement[2] != arrangement[3] + 1 && arrangement[2] != arrangement[3] - 1 &&
					arrangement[2] != arrangement[7] + 1 && arrangement[2] != arrangement[7] - 1 &&
					arrangement[2] != arrangement[6] + 1 && arrangement[2] != arrangement[6] - 1;
		}

		private static boolean isFriend3(int[] arrangement) {
			return arrangement[3] != arrangement[6] + 1 && arrangement[3] != arrangement[6] - 1 &&
					arrangement[3] != arrangement[7] + 1 && arrangement[3] != arrangement[7] - 1;
		}

		private static boolean isFriend4(int[] arrangement) {
			return arrangement[4] != arrangement[5] + 1 && arrangement[4] != arrangement[5] - 1 &&
					arrangement[4] != arrangement[8] + 1 && arrangement[4] != arrangement[8] - 1 &&
					arrangement[4] != arrangement[9] + 1 && arrangement[4] != arrangement[9] - 1;
		}

		private static boolean isFriend5(int[] arrangement) {
			return arrangement[5] != arrangement[6] + 1 && arrangement[5] != arrangement[6] - 1 &&
					arrangement[5] != arrangement[10] + 1 && arrangement[5] != arrangement[10] - 1 &&
					arrangement[5] != arrangement[9] + 1 && arrangement[5] != arrangement[9] - 1 &&
					arrangement[5] != arrangement[8] + 1 && arrangement[5] != arrangement[8] - 1;
		}

		private static boolean isFriend6(int[] arrangement) {
			return arrangement[6] != arrangement[7] + 1 && arrangement[6] != arrangement[7] - 1 &&
					arrangement[6] != arrangement[10] + 1 && arrangement[6] != arrangement[10] - 1 &&
					arrangement[6] != arrangement[9] + 1 && arrangement[6] != arrangement[9] - 1;
		}

		private static boolean isFriend7(int[] arrangement) {
			return arrangement[7] != arrangement[10] + 1 && arrangement[7] != arrangement[10] - 1;
		}

		private static boolean isFriend8(int[] arrangement) {
			// Covers two edges, 8-9 and 9-10.
			return arrangement[8] != arrangement[9] + 1 && arrangement[8] != arrangement[9] - 1 &&
					arrangement[9] != arrangement[10] + 1 && arrangement[9] != arrangement[10] - 1;
		}

		//Arrangement the permutation sequence
		public static void permute(int pos) {
			// Positions 1 through values.length are filled before this check runs.
			if (pos > values.length) {
				if (isValidArrangement(current)) {
					System.out.println(Arrays.toString(current));
					//Add count
					count++;
				}
				return;
			}
			//Select a vertex as current vertex, and mark it visited
			for (int i = 0; i < values.length; i++) {
				//if the vertex not be visited, visit it and arrangement it
				if (!used[values[i]]) {
					// used is indexed by the value itself, so it must be longer than the largest
					// value.
					used[values[i]] = true;
					//Record the index
					current[pos] = values[i];
					permute(pos + 1);
					//Mark the vertex unvisited
					used[values[i]] = false;
				}
			}
		}

	
}
