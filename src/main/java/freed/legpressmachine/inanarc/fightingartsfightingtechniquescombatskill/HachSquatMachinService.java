package freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

public class HachSquatMachinService extends Service
{
	public static SyncAdapter syncAdapter;
	/**
	 * Guards lazy creation of the static adapter, so concurrent service instances share one
	 * adapter.
	 */
	public static final Object syncLock = new Object();

	public static class SyncAdapter extends AbstractThreadedSyncAdapter
	{

		@Override
		public void onPerformSync(Account account, Bundle extras, String authority,
								  ContentProviderClient provider, SyncResult syncResult)
		{
			// A sync here only notifies observers of the data URI; no data is transferred.
			notifyDataChanged();
		}

		public void notifyDataChanged()
		{
			Context context = getContext();
			ContentResolver contentResolver = context
					.getContentResolver();
			ContentObserver contentObserver = null;
			Uri uri = FreehandExercisProvider.getDataUri(getContext());
			// With false, this notification does not itself request a network sync.
			boolean syncToNetwork = false;
			contentResolver.notifyChange(uri, contentObserver,
					syncToNetwork);
		}

		public SyncAdapter(Context context, boolean autoInitialize)
		{
			super(context, autoInitialize);
		}

	}

	public void requestSync()
	{
		start(null);
	}

	public void initSyncAdapter()
	{
		synchronized (syncLock)
		{
			if (syncAdapter == null)
			{
				// The application context keeps the static adapter from holding on to this service
				// instance.
				syncAdapter = new SyncAdapter(getApplicationContext(), true);
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		if(getEnabled())
		{
			requestSync();
		}
		// onCreate runs before onBind, so syncAdapter is set by the time the binder is requested.
		return syncAdapter.getSyncAdapterBinder();
	}

	public final boolean getEnabled() {
		return enabled;
	}

	@Override
	public void onCreate()
	{
		initSyncAdapter();
	}

	public int priority = 97;
	public String tag = "End plaque cap";

	public static void start(String[] args)
	{}

	public static boolean enabled;

}
