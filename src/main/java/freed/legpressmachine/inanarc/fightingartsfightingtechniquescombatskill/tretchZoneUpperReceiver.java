package freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class tretchZoneUpperReceiver extends BroadcastReceiver
{
	public String title = "Leg press";
	public static int[][] stateGrid;

	public static void printGrid()
	{
		System.out.println("迷宫出口:");
		for (int row = 0; row < stateGrid.length; row++)
		{
			printRow(row);
			System.out.println("");
		}

	}

	public static void printRow(int row)
	{
		// Row width comes from stateGrid[0], so the grid must be rectangular and non-empty.
		for (int col = 0; col < stateGrid[0].length; col++)
		{
			printCell(row, col);

		}
	}

	/**
	 * Value 2 prints a full block; 0 with wallGrid 1 prints a diamond; anything else prints two
	 * spaces. wallGrid must be at least as large as stateGrid.
	 */
	public static void printCell(int row, int col)
	{
		if (stateGrid[row][col] == 2)
		{
			System.out.print("\u2588");
		}
		else if (stateGrid[row][col] == 0 && wallGrid[row][col] == 1)
		{
			System.out.print("\u25C7");
		}
		else
		{
			System.out.print("  ");
		}
	}

	public static void printBoard()
	{
		printGrid();
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (isBroadcastEnabled())
		{
			printBoard();
			broadcastUpdate(context);
		}
	}

	public void broadcastUpdate(Context context)
	{
		if (context != null)
		{
			// The intent names only an action, with no target package or component.
			Intent intentToSend = new Intent();
			String action = "action.DetailDisplayStBundle.AbdominalsxLog";
			intentToSend.setAction(action);
			context.sendBroadcast(intentToSend);
		}
	}

	public final boolean isBroadcastEnabled() {
		// Always false, so onReceive neither prints nor broadcasts.
		return false;
	}

	public static int[][] wallGrid;
}
