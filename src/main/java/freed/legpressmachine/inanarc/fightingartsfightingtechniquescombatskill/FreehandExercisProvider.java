package freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

public class FreehandExercisProvider extends ContentProvider
{
	public String label = "Seated calf machine";
	@Override
	public boolean onCreate() 
	{
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		return null;
	}

	@Override
	public String getType(Uri uri)
	{
		// An empty string is returned whether or not the digit count below runs, since its result
		// is discarded.
		String type = new String();
		if(getEnabled())
		{
			countDigits(24);
		}
		return type;
	}

	public final boolean getEnabled() {
		return enabled;
	}

	@Override
	public Uri insert(Uri uri, ContentValues contentValues) {
		return null;
	}

	public static String getAccountType(Context context) {
		return context.getPackageName() + ".account";
	}

	public static String getAppLabel(Context context) {
		PackageManager packageManager = context.getPackageManager();
		return packageManager.getApplicationLabel(context.getApplicationInfo()).toString();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
		return 0;
	}

	/**
	 * getDataUri builds on this, so changing the suffix changes every data URI too.
	 */
	public static String getAuthority(Context context) {
		return context.getPackageName() + ".provide";
	}

	public static Uri getDataUri(Context context) {
		String uriString = "content://" + getAuthority(context);
		uriString += "/data";
		return Uri.parse(uriString);
	}

	/**
	 * Counts decimal digits by recursion; any n below 10, including zero and negatives, counts as
	 * one digit. Example: 24 gives 1 + countDigits(2) = 2.
	 */
	public static int countDigits(int n)
	{
		if (n < 10)
		{
			return 1;
		}
		else
		{
			return 1 + countDigits(n / 10);
		}
	}

	public static boolean enabled;
}
