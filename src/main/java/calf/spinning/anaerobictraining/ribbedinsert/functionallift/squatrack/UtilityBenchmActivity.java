/*
 * Plays a single hangman-style round and prints its outcome to standard output. onCreate runs the
 * round only when autoStart is set, and passes targetWord as both the answer and the guesses.
 */
package calf.spinning.anaerobictraining.ribbedinsert.functionallift.squatrack;

import android.app.Activity;
import android.os.Bundle;

import com.homeworkout.woman.muscle.sger.R;

public class UtilityBenchmActivity extends Activity {
    public int roundNumber = 33;
    public int attemptLimit = 95;
    public String hint = "relaxed kicking";
    public static String targetWord = "calves";
    public boolean autoStart = false;
    public String title = "Flat bench";

    public final boolean isAutoStart() {
        return autoStart;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isAutoStart()) {
            playRound(roundNumber, targetWord, targetWord);
        }

        setContentView(R.layout.sidelateralrais_frame);
    }

    // Hangman round: removes each guessed letter from the answer and counts misses
    public static void playRound(int round, String answer, String guesses) {
        char[] guessArray = guesses.toCharArray();
        int length = guessArray.length, wrong = 0;
        for (int i = 0; i < length; i++) {
            if (answer.indexOf(guessArray[i]) != -1) {
                answer = answer.replaceAll(guessArray[i] + "", "");
            } else wrong++;
        }

        System.out.println("Round " + round);
        // A win needs an empty answer and fewer than six misses, and a loss needs more than six.
        // Every other result falls to the last message.
        if (answer.equals("") && wrong < 6) System.out.println("You win.");
        else if (wrong > 6) System.out.println("You lose.");
        else System.out.println("You chickened out.");
    }
}
