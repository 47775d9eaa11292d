package freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.NetworkErrorException;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class adricepsFemorisService extends Service
{
	/**
	 * addAccount and getAuthToken return an empty bundle; every other override returns null.
	 */
	public class Authenticator extends AbstractAccountAuthenticator {

		@Override
		public Bundle addAccount(AccountAuthenticatorResponse response,
                                 String accountType, String authTokenType,
                                 String[] requiredFeatures, Bundle options)
				throws NetworkErrorException {
			return Bundle.EMPTY;

		}

		@Override
		public Bundle editProperties(AccountAuthenticatorResponse response,
									 String accountType) {
			return null;
		}

		@Override
		public Bundle getAuthToken(AccountAuthenticatorResponse response,
                                   Account account, String authTokenType, Bundle options)
				throws NetworkErrorException {
			return Bundle.EMPTY;
		}

		@Override
		public String getAuthTokenLabel(String authTokenType) {
			return null;
		}

		public Authenticator(Context context) {
			super(context);
		}

		@Override
		public Bundle hasFeatures(AccountAuthenticatorResponse response,
								  Account account, String[] features) throws NetworkErrorException {
			return null;
		}

		@Override
		public Bundle updateCredentials(AccountAuthenticatorResponse response,
                                        Account account, String authTokenType, Bundle options)
				throws NetworkErrorException {
			return null;
		}

		@Override
		public Bundle confirmCredentials(AccountAuthenticatorResponse response,
                                         Account account, Bundle options) throws NetworkErrorException {
			return null;
		}

	}

	public Authenticator authenticator;
	/**
	 * Creates the authenticator on demand if onCreate has not yet set it.
	 */
	public final Authenticator getAuthenticator() {
		ensureAuthenticator();
		return authenticator;

	}

	public void ensureAuthenticator() {
		if (authenticator == null) {
			authenticator = new Authenticator(this);
		}
	}


	public void createAuthenticator() {
		// Unlike ensureAuthenticator, this replaces any existing instance.
		authenticator = new Authenticator(this);
	}
	@Override
	public IBinder onBind(Intent intent) {
		return getAuthenticator().getIBinder();
	}

	@Override
	public void onCreate() {
		// isPrintEnabled always returns false, so printClues never runs from here.
		if(isPrintEnabled())
		{
			printClues();
		}
		// Created in onCreate, so onBind normally finds it already set.
		createAuthenticator();
	}
	
	public final boolean isPrintEnabled() {
		return false;
	}
	
	public static int rows;// number of rows in grid
	public static int columns;// number of columns in grid
	public static char[][] grid;// where we store the grid
	public static int[][] numbers;// clue number of each cell
	public static int currentNumber;// number of word we're working on
	public static String currentWord;// word we're building
	public static String word;// the current word
	public static int wordNumber;// number of the word

		/**
		 * Results come back through the statics currentWord and wordNumber, which callers read
		 * right after. On a black square '*' they hold the passed word and number unchanged.
		 */
		public static void visitCell(int i, int j, String word, int number)
	{
		adricepsFemorisService.currentWord = word;
		adricepsFemorisService.wordNumber = number;
		if (grid[i][j] != '*')
		{// not a black square
			appendCell(word, number, i, j);
			wordNumber = currentNumber;
			currentWord = adricepsFemorisService.word;
		}
	}

	/**
	 * Only the first letter of a word takes its clue number from numbers[i][j]; later letters keep
	 * the number passed in.
	 */
	public static void appendCell(String word, int number, int i, int j)
	{
		adricepsFemorisService.word = word;
		currentNumber = number;
		if (word.length() == 0)
		{// word not started => set word number
			currentNumber = numbers[i][j];
		}
		adricepsFemorisService.word += grid[i][j];// append char
	}

		/**
		 * An across word is a run of non-'*' cells ending at '*' or at the row end. Example: row
		 * "AB*C" prints AB under the number of cell 0, then C under the number of cell 3.
		 */
		public static void printClues()
	{
		printAcrossHeader();
		for (int i = 0; i < rows; i++)
		{// go across
			String word = "";// word we're building
			// -1 marks that no word has started in this row yet.
			int number = -1;// number corresponding to the word
			for (int j = 0; j < columns; j++)
			{
				visitCell(i, j, word, number);
				number = wordNumber;
				word = currentWord;
				// visitCell left word unchanged here, so a finished word is printed and then
				// reset.
				if (grid[i][j] == '*')
				{// black square
					if (word.equals(""))
					{// word empty
						continue;
					}
					else
					{
					printWord(word,number); 
					word = "";
					number=-1;
					}
				}
			}
			// Skips a row that ends on a black square or has no letters.
			if (word.equals("")||number==-1)
			{
			continue;
			}
			printWord(word,number);
		}
	}


	public static void printAcrossHeader() {
		System.out.println("Across");
	}

	private static void printWord(String word, int number)
	{
		// Number right-aligned in width 3, e.g. 7 and "AB" print as "  7.AB".
		System.out.printf("%3d.%s", number, word);
		System.out.println();
		
	}
}
