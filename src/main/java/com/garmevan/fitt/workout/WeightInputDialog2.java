/*
 * Shows a dialog where the user types a body weight, picks KG or LB and a past date, then saves
 * the weight for that date and updates the stored current, heaviest and lightest weights. The unit
 * toggles, the focus listener and the input click listener rewrite the text field: they add or
 * strip a KG or LB suffix, and a unit switch also converts the number. A text watcher enables
 * saving only for weights that parse and are under the unit's limit. The chosen unit is kept in
 * the tag_is_kg preference, which the text watcher reads for its limit and onCreate reads to
 * preselect a toggle, while saved weights are always converted to kilograms first. The class also
 * holds a static letter-guessing routine whose state lives in static fields shared by every
 * instance.
 */
package com.garmevan.fitt.workout;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.homeworkout.woman.muscle.sger.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;

public class WeightInputDialog2 extends Dialog {
    /**
     * Errors counted so far in the guessing routine; processChar writes it and playRound reads it
     * back after each letter. It is static, so every instance shares it.
     */
    public static int errorCount;
    /**
     * Word still to be guessed; it shrinks as guessed letters are removed from it.
     */
    public static String targetText;
    /**
     * Result of the latest processChar call: the word with the guessed letter removed on a hit, or
     * the word unchanged on a miss.
     */
    public static String currentText;
    /**
     * Value written by advance: the error count plus one.
     */
    public static int stepCount;
    /**
     * Output of removeChar, read by processChar right after that call.
     */
    public static String remainingText;
    /**
     * Written only by the LB toggle listener, from the clicked view's padding and layout-direction
     * checks.
     */
    public boolean layoutRtl;
    public TextView saveButton;
    public WeightSavedListener listener;
    public TextView closeButton;
    public TextView dateView;
    // set by a unit toggle; the next tap on the input then strips the unit suffix
    public boolean inputActive;
    public EditText weightInput;
    public TextView kgToggle;
    public TextView lbToggle;
    /**
     * Shown when the typed weight reaches the unit limit, and hidden again once it drops below.
     */
    public TextView warningView;
    /**
     * Date to save under. The month is 1-based, because onDateSet and the initial parse both store
     * a 1-based month.
     */
    public int year, month, day;

    public WeightInputDialog2(Context context) {
        super(context, R.style.ierdumbbel_norm);

        // Field initializers run before this body, so ready is false and roundNumber is 10 here.
        // The round runs only if isReady returns true, and it uses exerciseTip both as the word
        // and as the guesses.
        if (isReady()) {
            play(roundNumber, exerciseTip, exerciseTip);
        }
    }


    /**
     * Handles one guessed letter, where currentStep is the letter's index in s, or -1 when absent.
     * A hit removes every copy of the letter into currentText and keeps the passed error count. A
     * miss leaves currentText as s and raises errorCount by one through advance.
     */
    public static void processChar(final int currentStep, final String s, final char[] c, final int idx, final int errorCount) {
        WeightInputDialog2.errorCount = errorCount;
        currentText = s;
        if (currentStep != -1) { // in word
            removeChar(s, c, idx);
            currentText = remainingText;
        } else { // error
            advance(errorCount);
            WeightInputDialog2.errorCount = stepCount;
        }
    }

    /**
     * toggleSoftInput flips the keyboard's current state, so this hides the keyboard if it is
     * already showing.
     */
    public static void showKeyboard(final View view) {
        toggleKeyboard(view);
    }

    /**
     * Removes every occurrence of c[idx] from s, not just the first. The first assignment is
     * replaced at once by the second.
     */
    public static void removeChar(final String s, final char[] c, final int idx) {
        remainingText = s;
        remainingText = s.replaceAll(c[idx] + "", "");
    }

    /**
     * Focus is requested first so the keyboard opens for this view. Nothing happens when the input
     * service is unavailable.
     */
    public static void toggleKeyboard(final View view) {
        InputMethodManager imm;
        imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (null != imm) {
            view.requestFocus();
            imm.toggleSoftInput(0, 0);
        }
    }

    /**
     * Closes the keyboard for the window holding the given view.
     */
    public static void hideKeyboard(final View view) {
        InputMethodManager imm;
        imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Sets stepCount to count + 1; the first assignment is overwritten immediately.
     */
    public static void advance(final int count) {
        stepCount = count;
        stepCount = count + 1;
    }

    /**
     * The argument order differs from playRound: here the second parameter is the word and the
     * third the guesses.
     */
    public static void play(final int round, final String word, final String guesses) {
        playRound(guesses, word, round);
    }

    // removes every guessed letter from the word; a guess not in the word counts as an error
    public static void playRound(final String guesses, final String word, final int round) {
        targetText = word;
        char[] letters = guesses.toCharArray();
        int length = letters.length;
        int errors = 0;
        // Trace with word abc and guesses axbc: a leaves bc; x misses, so errors becomes 1; b
        // leaves c; c leaves an empty word, so the round is won. A letter guessed twice counts as
        // a miss the second time, because its first hit already removed it.
        for (int i = 0; i < length; i++) {
            processChar(targetText.indexOf(letters[i]), targetText, letters, i, errors);
            targetText = currentText;
            errors = errorCount;
        }
        System.out.println("Round " + round);
        // A win needs an empty word and fewer than 6 errors, and a loss needs more than 6. So
        // exactly 6 errors, or an unfinished word with at most 6, prints the chickened-out line.
        if (targetText.equals("") && errors < 6) {
            printWin();
        } else if (errors > 6) {
            System.out.println("You lose.");
        } else {
            System.out.println("You chickened out.");
        }
    }

    public static void printWin() {
        System.out.println("You win.");
    }

    public static void collapseKeyboard(final View view) {
        hideKeyboard(view);
    }

    public void findCloseButton() {
        // This must run after setContentView, as onCreate does, or findViewById returns null.
        closeButton = findViewById(R.id.ey_matworkmatex);
    }

    public final boolean isReady() {
        return ready;
    }

    /**
     * Checked by the constructor through isReady. This initializer sets it to false before the
     * constructor body runs.
     */
    public boolean ready = false;

    /**
     * Round number that the constructor passes to play.
     */
    public int roundNumber = 10;

    /**
     * Stores the callback that the save button calls after writing a weight. It may be left null,
     * because the save path checks for null.
     */
    public void setListener(WeightSavedListener listener) {
        this.listener = listener;
    }

    public void registerListener(WeightSavedListener listener) {
        setListener(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.easy_abdominals);
        dateView = findViewById(R.id.ransferweighton);

        findCloseButton();

        // Creates a file holding the word chest in the directory given by MainDragCurlsManager's
        // getFilesDir, only when the file is missing. Any failure while writing is ignored, and
        // the dialog still opens.
        final String path = MainDragCurlsManager.getInstance().getFilesDir().getAbsolutePath() + File.separator + "ternalLatMachin";
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
                final FileWriter fileWriter = new FileWriter(path);
                final BufferedWriter writer = new BufferedWriter(fileWriter);
                writer.write("chest");
                writer.close();
            }
            catch (Exception e) {
            }
        }

        saveButton = findViewById(R.id.ost_groupexerci);
        weightInput = findViewById(R.id.unifedstandard_);
        kgToggle = findViewById(R.id.holdweightonlef);
        lbToggle = findViewById(R.id.it_continuefrom);
        warningView = findViewById(R.id.akeoffonrightfo);

        // default to kg
        kgToggle.setSelected(true);

        // Asks for the soft keyboard to be visible when the dialog window shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Both toggle listeners are fields initialized before onCreate runs, so they are non-null
        // here. Each click converts the current text and records the unit.
        kgToggle.setOnClickListener(kgClickListener);
        lbToggle.setOnClickListener(lbClickListener);
        // The focus listener adds the unit suffix on focus loss and strips it on focus gain.
        weightInput.setOnFocusChangeListener(focusListener);
        weightInput.setOnClickListener(weightInputClick);

        weightInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String weightStr = s.toString();
                if (TextUtils.isEmpty(weightStr)) {
                    // An empty field disables saving and leaves validWeight and the warning as
                    // they were.
                    saveButton.setEnabled(false);
                    saveButton.setTextColor(0xFF20D391);
                    return;
                }

                // The limit follows the saved unit preference, not the toggle. The toggle
                // listeners write that preference on every click, so the two agree after a switch.
                boolean isKg = AppPrefs.getInstance().getBoolean("tag_is_kg", true);

                // The unit suffix added on focus loss must be stripped before parsing. Text that is
                // not a number yet, such as a lone ".", disables saving as an empty field does.
                float weightFloat;
                try {
                    weightFloat = Float.valueOf(weightStr.replaceAll("KG", "").replaceAll("LB", ""));
                } catch (NumberFormatException e) {
                    // A parse failure only disables saving; validWeight and the warning keep their
                    // last values.
                    saveButton.setEnabled(false);
                    return;
                }

                // Both limits are exclusive, at 997 for kg and 2200 for LB. For example, 996.9KG
                // passes, 997 fails and shows the warning, and 2199.9LB passes.
                if (isKg) {
                    if (weightFloat >= 997) {
                        validWeight = false;
                        warningView.setVisibility(View.VISIBLE);
                        saveButton.setEnabled(false);
                        saveButton.setTextColor(0xFF20D391);
                    } else {
                        validWeight = true;
                        warningView.setVisibility(View.INVISIBLE);
                        saveButton.setEnabled(true);
                        saveButton.setTextColor(0xFF20D391);
                    }
                } else {
                    if (weightFloat >= 2200) {
                        validWeight = false;
                        warningView.setVisibility(View.VISIBLE);
                        saveButton.setEnabled(false);
                        saveButton.setTextColor(0xFF20D391);
                    } else {
                        validWeight = true;
                        warningView.setVisibility(View.INVISIBLE);
                        saveButton.setEnabled(true);
                        saveButton.setTextColor(0xFF20D391);
                    }

                }

            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the weight is checked, so an invalid entry ends with a
                // toast and no record rather than keeping the dialog open.
                dismiss();

                String weightStr = weightInput.getText().toString();
                // validWeight is the text watcher's last verdict, so a weight at or above the unit
                // limit is refused here as well.
                if (!TextUtils.isEmpty(weightStr) && validWeight) {
                    // Two date forms are built. ymdStr keeps unpadded parts and keys the record
                    // lookup, while ymdValueStr zero-pads month and day to build a number; month 3
                    // and day 7 become 03 and 07 in the numeric form.
                    String ymdStr = year + "-" + month + "-" + day;
                    String monthStr = (month < 10 ? "0" + month : "" + month);
                    String dayStr = (day < 10 ? "0" + day : "" + day);
                    String ymdValueStr = String.valueOf(year) + monthStr + dayStr;

                    // The found record's note is compared with ymdStr below to choose between
                    // inserting and updating.
                    Exercise record = ProgressStore.getInstance(getContext()).findByDate(ymdStr);
                    float weightFloat = Float.valueOf(weightStr.replaceAll("KG", "").replaceAll("LB", ""));
                    // Stored weights are always kilograms: 150 LB times 0.4535924 is 68.03886,
                    // rounded half-up to one decimal as 68.0. The preference also records the unit
                    // used, for the next time the dialog opens.
                    if (!kgToggle.isSelected()) { // unit is LB
                        AppPrefs.getInstance().putBoolean("tag_is_kg", false);
                        BigDecimal weightKG = new BigDecimal(weightFloat * 0.4535924f);
                        weightFloat = weightKG.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    } else {
                        AppPrefs.getInstance().putBoolean("tag_is_kg", true);
                    }

                    // A record whose note differs from the date string inserts a full row with
                    // both date forms and a timestamp. Otherwise only the weight and timestamp are
                    // updated for that date.
                    if (!ymdStr.equals(record.getNote())) {
                        ContentValues values = new ContentValues();
                        values.put(WeightTracker.ymdStrColumn, ymdStr);
                        values.put(WeightTracker.ymdValueColumn, Long.parseLong(ymdValueStr));
                        values.put(WeightTracker.weightColumn, weightFloat);
                        values.put(WeightTracker.setMillisColumn, System.currentTimeMillis());
                        ProgressStore.getInstance(getContext()).insertRecord(values);
                    } else {
                        ContentValues values = new ContentValues();
                        values.put(WeightTracker.weightColumn, weightFloat);
                        values.put(WeightTracker.setMillisColumn, System.currentTimeMillis());
                        ProgressStore.getInstance(getContext()).saveByDate(values, ymdStr);
                    }

                    AppPrefs.getInstance().putFloat("tag_current_weight", weightFloat);
                    // Zero stands for no value yet, so the first save sets both extremes. With
                    // heaviest 70 and lightest 65, saving 72 raises only heaviest.
                    float heaviest = AppPrefs.getInstance().getFloat("tag_heaviest", 0);
                    float lightest = AppPrefs.getInstance().getFloat("tag_lightest", 0);
                    if (heaviest == 0 || weightFloat > heaviest) {
                        AppPrefs.getInstance().putFloat("tag_heaviest", weightFloat);
                    }
                    if (lightest == 0 || weightFloat < lightest) {
                        AppPrefs.getInstance().putFloat("tag_lightest", weightFloat);
                    }

                    // The listener is optional and runs only after the record and preferences are
                    // written.
                    if (getListener(WeightInputDialog2.this) != null) {
                        getListener(WeightInputDialog2.this).onWeightSaved();
                    }

                } else {
                    // Shown for an empty field or for a weight the text watcher rejected.
                    Toast.makeText(getContext(), getContext().getString(R.string.cablecolumn_u), Toast.LENGTH_LONG).show();
                }
            }
        });

        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden while the picker shows, and showKeyboard reopens it after
                // a date is set.
                collapseKeyboard(weightInput);
                Calendar now = Calendar.getInstance();
                // The picker starts at today, and its listener receives a zero-based month.
                DatePickerDialog dialog = new DatePickerDialog(getContext(),
                        R.style.nsitionmovement,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int iyear, int monthOfYear, int dayOfMonth) {
                                Logger.log("TAG", "onDateSet  iyear :  " + iyear + " , monthOfYear : " + monthOfYear + " , dayOfMonth : " + dayOfMonth);
                                // Adds one to the zero-based month both for display and for the
                                // stored month, so saving uses a 1-based month. The shown text is
                                // not zero-padded.
                                dateView.setText(iyear + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                year = iyear;
                                month = monthOfYear + 1;
                                day = dayOfMonth;


                                showKeyboard(weightInput);
                            }
                        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                DatePicker datePicker = dialog.getDatePicker();
                if (datePicker != null) {
                    // Capping the picker at the current time keeps future dates from being chosen.
                    datePicker.setMaxDate(new Date().getTime());
                }

                dialog.show();
            }
        });

        // Splits the formatted date on dashes and needs three integer parts in year, month, day
        // order; a part that is not an integer makes parseInt throw here.
        String today = WeekDateUtil.formatDate(System.currentTimeMillis());
        year = Integer.parseInt(today.split("-")[0]);
        month = Integer.parseInt(today.split("-")[1]);
        day = Integer.parseInt(today.split("-")[2]);
        dateView.setText(today);

        // showKeyboard toggles, so its effect depends on whether the keyboard is already open at
        // this point.
        showKeyboard(weightInput);

        // setFlags replaces all of the paint's flags, which is why anti-aliasing is turned back on
        // afterwards.
        dateView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        dateView.getPaint().setAntiAlias(true);

        // Restores the unit from the last save or toggle; with no stored preference, the default
        // is KG.
        if (AppPrefs.getInstance().getBoolean("tag_is_kg", true)) { // unit in KG
            kgToggle.performLongClick();
            selectKgToggle();
        } else {  // unit in LB
            lbToggle.performLongClick();
            selectLbToggle();
            // selectLbToggle only selects LB, so KG, which was selected earlier in onCreate, must
            // be cleared separately.
            kgToggle.setSelected(false);
        }
    }

    /**
     * Static accessors like this one let the anonymous listeners read and write the dialog's
     * fields. Each setter returns the value it was given.
     */
    public static boolean isInputActive(final WeightInputDialog2 dialog) {
        return dialog.inputActive;
    }


    public static boolean setInputActive(final WeightInputDialog2 dialog, final boolean inputActive) {
        dialog.inputActive = inputActive;
        return inputActive;
    }

    public static EditText getWeightInput(final WeightInputDialog2 dialog) {
        return dialog.weightInput;
    }
    public String exerciseNote = "weight moves onto right leg";

    public static int getDay(final WeightInputDialog2 dialog) {
        return dialog.day;
    }

    public static int setDay(final WeightInputDialog2 dialog, final int day) {
        dialog.day = day;
        return day;
    }

    public static WeightSavedListener getListener(final WeightInputDialog2 dialog) {
        return dialog.listener;
    }

    /**
     * Implemented by callers that need to refresh after a save; it is called once for each
     * successful save.
     */
    public interface WeightSavedListener {
        void onWeightSaved();
    }

    public static TextView getDateView(final WeightInputDialog2 dialog) {
        return dialog.dateView;
    }

    public static TextView getKgToggle(final WeightInputDialog2 dialog) {
        return dialog.kgToggle;
    }

    /**
     * Leaves the KG selection untouched, so callers clear it themselves.
     */
    public void selectLbToggle() {
        lbToggle.setSelected(true);
    }

    public static TextView getLbToggle(final WeightInputDialog2 dialog) {
        return dialog.lbToggle;
    }

    /**
     * Selects KG and clears LB together.
     */
    public void selectKgToggle() {
        kgToggle.setSelected(true);
        lbToggle.setSelected(false);
    }

    public static boolean setLayoutRtl(final WeightInputDialog2 dialog, final boolean layoutRtl) {
        dialog.layoutRtl = layoutRtl;
        return layoutRtl;
    }

    public String exerciseName = "Pull-downs";

    public int exerciseId = 67;

    public static TextView getSaveButton(final WeightInputDialog2 dialog) {
        return dialog.saveButton;
    }

    public static boolean isValidWeight(final WeightInputDialog2 dialog) {
        return dialog.validWeight;
    }

    public static boolean setValidWeight(final WeightInputDialog2 dialog, final boolean validWeight) {
        dialog.validWeight = validWeight;
        return validWeight;
    }

    public static TextView getWarningView(final WeightInputDialog2 dialog) {
        return dialog.warningView;
    }

    public View.OnClickListener kgClickListener = new View.OnClickListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onClick(View view) {
            // Conversion happens only when KG was not already selected, so repeated KG clicks
            // leave the text alone. For example, 150LB becomes 150 times 0.4535924, rounded
            // half-up to 68.0, and is shown as 68.0KG.
            setInputActive(WeightInputDialog2.this, true);
            if (!getKgToggle(WeightInputDialog2.this).isSelected()) {
                String weightStr = getWeightInput(WeightInputDialog2.this).getText().toString();
                weightStr = weightStr.replaceAll("LB", "");

                // hasNumber from WeightInputDialog decides whether parseFloat runs on the stripped
                // text.
                if (WeightInputDialog.hasNumber(weightStr)) {
                    float weightFloat = Float.parseFloat(weightStr);
                    Logger.log("TAG", "KG  weightFloat: " + weightFloat);
                    BigDecimal weightKG = new BigDecimal(weightFloat * 0.4535924f);
                    float targetWeight = weightKG.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    getWeightInput(WeightInputDialog2.this).setText(String.valueOf(targetWeight) + "KG");
                }
            }
            getLbToggle(WeightInputDialog2.this).setSelected(false);
            getKgToggle(WeightInputDialog2.this).setSelected(true);
            collapseKeyboard(getWeightInput(WeightInputDialog2.this));

            // remember the chosen unit
            AppPrefs.getInstance().putBoolean("tag_is_kg", true);
        }
    };

    public View.OnClickListener lbClickListener = new View.OnClickListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onClick(View view) {
            // Mirrors the KG listener: 68.0 kg times 2.2046225 is 149.91433, rounded to 149.9LB. A
            // round trip starting from 150 LB therefore ends at 149.9, because each switch rounds
            // to one decimal.
            setInputActive(WeightInputDialog2.this, true);
            if (!getLbToggle(WeightInputDialog2.this).isSelected()) {
                String weightStr = getWeightInput(WeightInputDialog2.this).getText().toString();
                weightStr = weightStr.replaceAll("KG", "");

                if (WeightInputDialog.hasNumber(weightStr)) {
                    float weightFloat = Float.parseFloat(weightStr);
                    Logger.log("TAG", "LB  weightFloat: " + weightFloat);
                    BigDecimal weightLb = new BigDecimal(weightFloat * 2.2046225f);
                    float targetWeight = weightLb.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    getWeightInput(WeightInputDialog2.this).setText(String.valueOf(targetWeight) + "LB");
                }

            }

            getLbToggle(WeightInputDialog2.this).setSelected(true);
            // On API 17 and up, layoutRtl takes the view's isPaddingRelative result; on API 19 and
            // up, canResolveLayoutDirection then replaces that value.
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR1 && null != view) {
                setLayoutRtl(WeightInputDialog2.this, view.isPaddingRelative());
            }
            getKgToggle(WeightInputDialog2.this).setSelected(false);
            collapseKeyboard(getWeightInput(WeightInputDialog2.this));

            if (sdkInt >= Build.VERSION_CODES.KITKAT && null != view) {
                setLayoutRtl(WeightInputDialog2.this, view.canResolveLayoutDirection());
            }

            // remember the chosen unit
            AppPrefs.getInstance().putBoolean("tag_is_kg", false);
        }
    };

    public View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Setting text here fires the text watcher, which strips the suffix before parsing.
            // Gaining focus shows the bare number for editing, and losing focus appends the suffix
            // of the selected toggle, or none if neither is selected.
            String weightStr = getWeightInput(WeightInputDialog2.this).getText().toString();
            if (null != view) {
                view.getRotationY();
            }

            weightStr = weightStr.replaceAll("KG", "");
            weightStr = weightStr.replaceAll("LB", "");

            if (hasFocus) {
                setDisplayText(weightStr);
            } else {
                if (kgToggle.isSelected()) {
                    weightStr += "KG";
                }

                if (lbToggle.isSelected()) {
                    weightStr += "LB";
                }
                getWeightInput(WeightInputDialog2.this).setText(weightStr);
            }
        }

        private void setDisplayText(final String str) {
            getWeightInput(WeightInputDialog2.this).setText(str);
        }
    };


    public String exerciseTip = "sit back (on hips)";

	public View.OnClickListener weightInputClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Acts only on the first tap after a unit toggle: it clears the flag, removes any KG
            // or LB suffix, and places the cursor after the last character so typing continues at
            // the end.
            if (isInputActive(WeightInputDialog2.this)) {
                setInputActive(WeightInputDialog2.this, false);
                String weightStr = getWeightInput(WeightInputDialog2.this).getText().toString();
                if (null != view) {
                    view.getOverScrollMode();
                }
                weightStr = weightStr.replaceAll("KG", "");
                weightStr = weightStr.replaceAll("LB", "");
                getWeightInput(WeightInputDialog2.this).setText(weightStr);
                getWeightInput(WeightInputDialog2.this).setSelection(weightStr.length());

                if (null != view) {
                    view.getScaleX();
                }
            }

        }
    };

    public boolean flag = false;

	/**
	 * The text watcher's last verdict; the save button refuses to store a weight while it is
	 * false. It starts as true.
	 */
	public boolean validWeight = true;

	public int rowCount = 62;

    public long lastSeen = 94;

    /**
     * Accessors for the date fields used when saving; the month here is 1-based.
     */
    public static int getYear(final WeightInputDialog2 dialog) {
        return dialog.year;
    }

    public static int setYear(final WeightInputDialog2 dialog, final int year) {
        dialog.year = year;
        return year;
    }

    public static int getMonth(final WeightInputDialog2 dialog) {
        return dialog.month;
    }

    public static int setMonth(final WeightInputDialog2 dialog, final int month) {
        dialog.month = month;
        return month;
    }

}
