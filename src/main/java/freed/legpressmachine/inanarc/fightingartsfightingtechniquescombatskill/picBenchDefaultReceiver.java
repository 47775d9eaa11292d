package freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class picBenchDefaultReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if(isThresholdExceeded())
		{
			  startup(null);
			  // The directory returned by getObbDir is not used.
			  if(context != null)
				  context.getObbDir();
		}
		
	}

	public final boolean isThresholdExceeded() {
		// threshold is a static float defaulting to 0, so this stays false until it is set above
		// 109.
		return threshold > 109;
	}

	public static void startup(String[] args)
	{
		
	}

	public static float threshold;

	public long timeout = 31;
	public String label = "low-pressure workout";
	public long limit = 95;

	public long interval = 88;
}
