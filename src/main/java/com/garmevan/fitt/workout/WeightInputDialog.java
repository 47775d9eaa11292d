/*
 * Collects a body weight in kg or lb and a height in cm or in feet and inches, then converts both
 * to kg and cm and saves them. The unit toggles rewrite the field text into the other unit,
 * rounded half-up to one decimal. The focus listeners strip the unit suffix while a field is
 * edited and add it back on blur, so text read outside focus may end in "KG", "LB", "CM", "FT" or
 * "IN". On submit, readWeightText and getHeightText remove those suffixes, lb is converted to kg,
 * current, heaviest and lightest values go to AppPrefs, and the OnResultListener is called. A
 * static console routine, main with solve, reads integers from standard input and prints the
 * length of their longest strictly increasing subsequence.
 */
package com.garmevan.fitt.workout;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.util.Scanner;

import nice.stretchcorner.squat.listener.ighRelaxedKickiMode;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;

public class WeightInputDialog extends Dialog {
    public String squatMachineLabel = "hach squat machine";
    public String strengthTrainingLabel = "strength training";
    public int repCount = 47;
    public String leftFootHoldLabel = "hold weight on left foot";
    public String circuitTrainingLabel = "circuit training";
    public String absLabel = "ABS";
    public String standingHipLabel = "Standing hip";
    public String bareHandLabel = "bare-hand exercise";
    public String stepHoleLabel = "Step hole trim retaining block";
    public String flushHeadLabel = "Flush head press in stud";
    public long restSeconds = 60L;
    public long warmupSeconds = 41L;
    public String hipLabel = "Hip";
    public String romanChairLabel = "Roman chair back hyperextension";
    public String basicsTrainingLabel = "basics training; fundamental exercise";
    public int setCount = 63;
    public boolean extraSetEnabled = false;
    public String trunkLeanLabel = "trunk leaning forward";
    public String weightTransferLabel = "transfer weight onto";

    /**
     * Weight text with "LB" removed, filled by setLbText and returned by readWeightText while lb
     * is selected.
     */
    public String lbText;
    public TextView flatBenchView;
    public LinearLayout verticalLayout;
    public LinearLayout commonLayout;
    /**
     * Last submitted weight, always in kg after the lb conversion in calculateClickListener.
     */
    public float weightKg;
    public ighRelaxedKickiMode weightField;
    public EditText heightCmField;
    public TextView cancelButton;
    public LinearLayout feetInchesLayout;
    public TextView submitButton;
    public TextView kgOption;
    public TextView lbOption;
    public TextView cmOption;
    public  TextView feetInchesToggle;
    public EditText feetField;
    public EditText inchesField;

    /**
     * Scratch value for heightFocusListener: the height text minus "CM", with the suffix added
     * back on blur in cm mode.
     */
    public String displayText;

    /**
     * Starts false, and initViews runs main and ensureDataFile only while it is true.
     */
    public boolean ready = false;

    /**
     * Set by either weight unit click, so the next click on the weight field strips the suffix
     * once and then clears it.
     */
    public boolean syncing;

    public float scaleValue;

    public Matrix transformMatrix;
    public  boolean scrollContainer;

    public View.OnFocusChangeListener lastFocusListener;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public void initViews(){

        // When ready is true, the console routine runs on standard input and the data file is
        // created before the layout is inflated.
        if (isReady()){
            main(null);
            // Target is a file named "chestPress" in the files directory returned by
            // MainDragCurlsManager.
            ensureDataFile(MainDragCurlsManager.getInstance().getFilesDir().getAbsolutePath() + File.separator + "chestPress");
        }

        setContentView(com.homeworkout.woman.muscle.sger.R.layout.sartorius);
        flatBenchView = findViewById(com.homeworkout.woman.muscle.sger.R.id.flatbencht);
        verticalLayout = findViewById(com.homeworkout.woman.muscle.sger.R.id.meet_verticalkn_layout);
        commonLayout = findViewById(com.homeworkout.woman.muscle.sger.R.id.feetapart_commo_layout);
        weightField = findViewById(com.homeworkout.woman.muscle.sger.R.id.unifedstandard_);
        heightCmField = findViewById(com.homeworkout.woman.muscle.sger.R.id.latpulldown_w);
        feetField = findViewById(com.homeworkout.woman.muscle.sger.R.id.highposition_la);
        inchesField = findViewById(com.homeworkout.woman.muscle.sger.R.id.pushdown);
        cancelButton = findViewById(com.homeworkout.woman.muscle.sger.R.id.ey_matworkmatex);
        feetInchesLayout = findViewById(com.homeworkout.woman.muscle.sger.R.id.allenwrench_inn_layout);
        submitButton = findViewById(com.homeworkout.woman.muscle.sger.R.id.ost_groupexerci);
        kgOption = findViewById(com.homeworkout.woman.muscle.sger.R.id.holdweightonlef);
        lbOption = findViewById(com.homeworkout.woman.muscle.sger.R.id.it_continuefrom);
        cmOption = findViewById(com.homeworkout.woman.muscle.sger.R.id.whole_freeweigh);
        feetInchesToggle = findViewById(com.homeworkout.woman.muscle.sger.R.id.typicalfauit);

        // Units start as kg and cm. After every click handler exactly one option of each pair is
        // selected.
        kgOption.setSelected(true);
        cmOption.setSelected(true);

        cancelButton.setOnClickListener(dismissClickListener);
        submitButton.setOnClickListener(calculateClickListener);
        kgOption.setOnClickListener(kgClickListener);
        lbOption.setOnClickListener(lbClickListener);
        cmOption.setOnClickListener(feetToCmClickListener);
        feetInchesToggle.setOnClickListener(cmToFeetClickListener);

        // The weight field has both a focus listener and a click listener, and the click listener
        // acts only right after a unit switch.
        weightField.setOnFocusChangeListener(weightFocusListener);
        weightField.setOnClickListener(weightClearClickListener);

        heightCmField.setOnFocusChangeListener(heightFocusListener);
        feetField.setOnFocusChangeListener(feetFocusListener);
        inchesField.setOnFocusChangeListener(inchesFocusListener);
        kgOption.setCursorVisible(true);

        cmOption.setCursorVisible(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        InputMethodManager imm = (InputMethodManager) weightField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果软键盘已经显示，则隐藏，反之则显示
        if (imm != null) {
            // Focus is requested before the toggle, so the keyboard that opens types into the
            // weight field.
            weightField.requestFocus();
            imm.toggleSoftInput(0, 0);
        }

        // Stored values default to 0, so a first run shows "0.0KG" and "0.0CM". The suffixes match
        // the kg and cm options selected above.
        float weight = AppPrefs.getInstance().getFloat("tag_current_weight", 0);
        float height = AppPrefs.getInstance().getFloat("tag_current_height", 0);

        weightField.setText(String.valueOf(weight) + "KG");
        heightCmField.setText(String.valueOf(height) + "CM");
    }

    public WeightInputDialog(Context context) {
        super(context, com.homeworkout.woman.muscle.sger.R.style.ierdumbbel_norm);
    }

    public final boolean isReady() {
        return ready;
    }

    public interface OnResultListener {

        /**
         * Gets the weight in kg and the height in cm, whatever units were shown, plus the clicked
         * view.
         */
        void onResult(float weightKg, float heightCM, View view);
    }

    public OnResultListener resultListener;

    public void setResultListener(OnResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * The argument is overwritten at once, so lbText ends as the weight field's current text with
     * every "LB" removed.
     */
    public void setLbText(String weight){
        this.lbText = weight;
        lbText = weightField.getText().toString().replaceAll("LB", "");

    }
    public String feetText;
    /**
     * Stores the given text minus every "FT", and getHeightText parses the result as feet.
     */
    public void setFeetText(String feet){
        this.feetText = feet;
        feetText = feet.replaceAll("FT", "");

    }


    public View.OnClickListener calculateClickListener = new View.OnClickListener() {

        public void dismissDialog() {
            WeightInputDialog.this.dismiss();
        }

        @Override
        public void onClick(View view) {
            // Both values come back without a unit suffix. Null, empty or a lone "." means
            // missing, which stops here with a toast and leaves the dialog open.
            String weightText = readWeightText();
            String heightText = getHeightText();
            if (!hasNumber(weightText)) {
                Toast.makeText(getContext(), "weight is empty", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!hasNumber(heightText)){
                Toast.makeText(getContext(), "height is empty", Toast.LENGTH_SHORT).show();
                return;
            }

            // The dialog closes only after both checks pass, and everything below runs with it
            // already dismissed.
            dismissDialog();

            if (view != null){
                view.getPivotY();
            }
            float weight = Float.valueOf(weightText);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                if (view != null){
                    WeightInputDialog.this.scrollContainer = view.isScrollContainer();
                }
            }

            // Not kg means lb: 150 LB gives 150 × 0.4535924 = 68.03886, rounded half-up to one
            // decimal as 68.0 kg.
            if (!kgOption.isSelected()) {
                BigDecimal bigDecimal = new BigDecimal(0.4535924f * weight);
                bigDecimal= bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                WeightInputDialog.this.weightKg = bigDecimal.floatValue();
            } else {

                WeightInputDialog.this.weightKg = weight;
            }

            AppPrefs.getInstance().putFloat("tag_current_weight", WeightInputDialog.this.weightKg);
            // heightText is already in cm here, because getHeightText converts feet and inches
            // before returning.
            AppPrefs.getInstance().putFloat("tag_current_height", Float.valueOf(heightText));

            if (view != null){
                viewMetric = view.getMeasuredWidth();
            }
            float heaviest = AppPrefs.getInstance().getFloat("tag_heaviest", 0);
            float lightest = AppPrefs.getInstance().getFloat("tag_lightest", 0);


            if (view != null){
                viewMetric = view.getId();
            }


            // 0 marks an unset record, so the first save fills both records, in kg like every
            // reader takes them.
            if (heaviest == 0 || WeightInputDialog.this.weightKg > heaviest) {
                AppPrefs.getInstance().putFloat("tag_heaviest", WeightInputDialog.this.weightKg);
            }

            if (lightest == 0 || WeightInputDialog.this.weightKg < lightest) {
                AppPrefs.getInstance().putFloat("tag_lightest", WeightInputDialog.this.weightKg);
                if (view != null){
                    view.getScaleX();
                }
            }

            if (resultListener != null) {


                // The listener receives the same kg weight and cm height that were just saved.
                resultListener.onResult(WeightInputDialog.this.weightKg, Float.valueOf(heightText), view);

                if (view != null){
                    view.requestLayout();
                }
            }


        }


    };

    public View.OnClickListener lbClickListener = new View.OnClickListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onClick(View v) {

            syncing = true;
            // Converts only when switching from kg, so a repeat click on lb leaves the text as it
            // is. For example 70 KG becomes 70 × 2.2046225 = 154.32…, shown as "154.3LB". Empty or
            // "." text is left unconverted, but the unit still switches.
            if (!lbOption.isSelected()) {
                String weight = weightField.getText().toString().replaceAll("KG", "");
                if (hasNumber(weight)) {
                    float weightFloat = Float.parseFloat(weight);
                    Logger.log("TAG","LB " + " weightFloat: " + weightFloat);
                    BigDecimal bigDecimal = new BigDecimal(weightFloat * 2.2046225f);
                    bigDecimal= bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                    float floatValue = bigDecimal.floatValue();
                    weightField.setText(String.valueOf(floatValue) + "LB");
                }
            }
            // Selection flips even when nothing was converted, so the suffix added on blur follows
            // the new unit.
            lbOption.setSelected(true);
            kgOption.setSelected(false);

            hideKeyboard(weightField);

        }
    };

    /**
     * Hides the soft keyboard for the window the view is attached to, and does nothing if no input
     * method service is returned.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            hideSoftInput(imm, view);
        }
    }



    /**
     * Scratch value for updateBest; setCandidate leaves it as lengths[index].
     */
    public static int candidate;

    public static void setCandidate(int i, int index) {
        candidate = i;
        candidate = lengths[index];
    }

    public static  void computeLengths(){
        fillLengths();
    }

    public  static int  best;

    /**
     * Leaves best as the larger of max and lengths[index]. With max 1 and lengths[index] 2, best
     * becomes 2.
     */
    public static void updateBest(int max, int index) {
        best = max;
        if (max < lengths[index]) {
            setCandidate(max, index);
            best = candidate;
        }
    }

    /**
     * Shared state of the console routine. count must be set before solve allocates the arrays;
     * values holds the input and lengths[i] the longest strictly increasing run ending at i.
     */
    public static int[] values;
    public static int[] lengths;
    public static int count;

    /**
     * Reads count integers, fills lengths and prints the largest entry. count must be at least 1,
     * since lengths[0] is written unconditionally. For input 3 1 4 2 5, lengths becomes 1 1 2 2 3
     * and 3 is printed.
     */
    public static void solve(Scanner scanner) {
        values = new int[count];
        lengths = new int[count];

        for (int i = 0; i < count; i++) {
            values[i] = scanner.nextInt();
        }

        lengths[0] = 1;
        computeLengths();
        int result = -1;
        for (int i = 0; i < count; i++) {
            if (result < lengths[i]) {
                //  计算出结果的最大值
                result = lengths[i];
            }
        }

        System.out.println(result);

    }

    public static  void setLength(int i, int i2) {
        lengths[i] = i2 + 1;
    }

    /**
     * For each i, index tracks the longest length among earlier positions j holding a smaller
     * value. lengths[i] is rewritten on every j and ends as that maximum plus one, or 1 when no
     * earlier value is smaller. It relies on lengths[0] being set first and on earlier entries
     * being final, which the increasing i order gives.
     */
    public static  void fillLengths() {
        for (int i = 1; i < count; ++i) {
            int index = 0;
            for (int j = 0; j < i; ++j) {
                if (values[i] > values[j]) {
                    updateBest(index, j);
                    index = best;
                }
                setLength(i, index);
            }
        }
    }


    /**
     * Reads the count first, then solve consumes exactly that many further integers from the same
     * scanner.
     */
    public static void main(String[] args) {
        Scanner scanner = new Scanner(System.in);
        count = scanner.nextInt();
        solve(scanner);

    }

    public static void hideSoftInput(InputMethodManager imm, View view) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Writes the single word "overheadTricep" only when the file is absent, so an existing file is
     * never touched. Any I/O exception is swallowed, so a failed write after createNewFile can
     * leave an empty file.
     */
    public void ensureDataFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
                FileWriter fw = new FileWriter(path);
                BufferedWriter bf = new BufferedWriter(fw);
                bf.write("overheadTricep");
                bf.close();
            } catch (Exception e) {

            }
        }
    }

    public View.OnClickListener dismissClickListener = new View.OnClickListener() {

        public void dismissDialog() {
            WeightInputDialog.this.dismiss();
        }

        @Override
        public void onClick(View v) {
            // Closes without saving anything or calling the result listener.
            dismissDialog();
        }
    };

    public View.OnClickListener kgClickListener = new View.OnClickListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onClick(View v) {
            syncing = true;
            // Mirror of the lb switch: 154.3 LB × 0.4535924 = 69.989…, shown as "70.0KG".
            if (!kgOption.isSelected()) {
                String weight = weightField.getText().toString().replaceAll("LB", "");
                if (hasNumber(weight)) {
                    float weightFloat = Float.parseFloat(weight);
                    Logger.log("TAG","KG " + " weightFloat: " + weightFloat);
                    BigDecimal bigDecimal = new BigDecimal((weightFloat * 0.4535924f));
                    bigDecimal= bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                    float floatValue = bigDecimal.floatValue();
                    weightField.setText(String.valueOf(floatValue) + "KG");
                }
            }
            lbOption.setSelected(false);
            // The view reads here only store values into fields and change nothing the dialog
            // shows.
            if (v != null){
                scaleValue = v.getScaleX();
            }

            kgOption.setSelected(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                if (v != null){
                    viewMetric = v.getMinimumWidth();
                }

            }

            hideKeyboard(weightField);
        }
    };

    public View.OnClickListener feetToCmClickListener = new View.OnClickListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onClick(View v) {
            // Converts only when coming from feet and inches and only when both fields hold a
            // number. For example 5 FT 10 IN gives 152.4 + 25.4 = 177.8 CM; otherwise the cm field
            // keeps its earlier text.
            if (!cmOption.isSelected()) {
                String feet = feetField.getText().toString()
                        .replaceAll("FT", "");

                String inches = inchesField.getText().toString()
                        .replaceAll("IN", "");

                if (hasNumber(feet) && hasNumber(inches)) {
                    float feetFloat = Float.parseFloat(feet);
                    float inchesFloat = Float.parseFloat(inches);
                    float cmFloat = feetFloat * 30.48f + inchesFloat * 2.54f;
                    BigDecimal bigDecimal = new BigDecimal(cmFloat);
                    bigDecimal= bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                    float floatValue = bigDecimal.floatValue();
                    heightCmField.setText(String.valueOf(floatValue) + "CM");
                }
            }
            // showCm shows the cm field and hides the feet and inches row before the selection
            // flips, so only cm is left selected.
            showCm(v);
            cmOption.setSelected(true);
            deselectFeetToggle(v);
        }

        public void deselectFeetToggle(View v) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && v != null){
                viewMetric = v.getLayoutDirection();
            }

            feetInchesToggle.setSelected(false);
        }

        public void showCm(View v) {
            heightCmField.setVisibility(View.VISIBLE);
            if (v != null){
                v.getDrawableState();
            }

            feetInchesLayout.setVisibility(View.GONE);
            if (v != null){
                v.getParent();
            }
        }
    };

    public View.OnClickListener cmToFeetClickListener = new View.OnClickListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onClick(View v) {
            // Splits cm into whole feet plus the rest in inches: 180 CM is 5.9055 ft, giving "5FT"
            // and 0.9055 × 12 = 10.866, shown as "10.9IN". Whole feet are truncated, not rounded.
            if (!feetInchesToggle.isSelected()) {
                String cm = heightCmField.getText().toString().replaceAll("CM", "");
                if (hasNumber(cm)) {
                    float cmFloat = Float.parseFloat(cm);
                    float totalFeet = cmFloat / 30.48f;
                    int intFeet = (int) totalFeet;
                    float fractionalFeet = totalFeet - intFeet;
                    float cmFloatValue = fractionalFeet * 12;
                    BigDecimal bigDecimal = new BigDecimal(cmFloatValue);
                    bigDecimal= bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                    float floatValue = bigDecimal.floatValue();
                    feetField.setText(String.valueOf(intFeet) + "FT");
                    inchesField.setText(String.valueOf(floatValue) + "IN");

                }
            }
            // The cm field is hidden, and showFeetLayout also deselects cm, so feet mode ends with
            // only feetInchesToggle selected.
            heightCmField.setVisibility(View.GONE);
            showFeetLayout(v);
            selectFeetToggle();
            if (v != null){
                viewMetric = v.getSystemUiVisibility();
            }

        }

        public void selectFeetToggle() {
            feetInchesToggle.setSelected(true);
        }

        public void showFeetLayout(View v) {
            feetInchesLayout.setVisibility(View.VISIBLE);
            if (v != null){
                lastFocusListener = v.getOnFocusChangeListener();
            }

            cmOption.setSelected(false);
            if (v != null){
                scrollContainer = v.isLayoutRequested();
            }


        }
    };

    public View.OnClickListener weightClearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Acts only on the first click after a unit switch, so later clicks leave the cursor
            // where the user puts it.
            if (syncing) {
                syncing = false;
                clearWeightText(v);
            }
        }

        public void clearWeightText(View v) {
            String weightText = weightField.getText().toString()
                    .replaceAll("KG", "").replaceAll("LB", "");
            if (v != null){
                v.getTouchDelegate();
            }


            weightField.setText(weightText);
            if (v != null){
                scrollContainer = v.isDuplicateParentStateEnabled();
            }
            // The cursor moves to the end of the bare number so typing continues after it.
            weightField.setSelection(weightText.length());
        }
    };

    public View.OnFocusChangeListener weightFocusListener = new View.OnFocusChangeListener() {



        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // There is no empty check here, so leaving an empty field shows only the unit suffix.
            // readWeightText strips it back to empty.
            String weightText = weightField.getText()
                    .toString()
                    .replaceAll("KG", "")
                    .replaceAll("LB", "");
            if (hasFocus) {
                weightField.setText(weightText);
            } else {
                // The suffix follows whichever weight unit is selected at the moment focus leaves.
                if (kgOption.isSelected()) {
                    weightText += "KG";
                }

                if (lbOption.isSelected()) {
                    weightText += "LB";
                }
                weightField.setText(weightText);
            }
        }
    };

    public View.OnFocusChangeListener heightFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // An empty field stays empty rather than becoming a bare "CM", so getHeightText
            // reports it as missing.
            if (TextUtils.isEmpty(heightCmField.getText())) {
                return;
            }

            applyCmText(heightCmField.getText().toString(), v, hasFocus);
        }

        public void applyCmText(String textString, View v, boolean hasFocus) {
            displayText = textString;

            displayText =  displayText.replaceAll("CM","");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && v != null){
                viewMetric = v.getLabelFor();
            }

            if (hasFocus) {

                heightCmField.setText(displayText);
            } else {
                // On blur the suffix is added only in cm mode, and in feet mode the field is
                // hidden anyway.
                if (cmOption.isSelected()) {
                    displayText += "CM";
                }
                heightCmField.setText(displayText);
            }
        }
    };

    public View.OnFocusChangeListener feetFocusListener = new View.OnFocusChangeListener() {

        @SuppressLint("SetTextI18n")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // An empty field stays empty so getHeightText can report it as missing; on blur "FT"
            // is added only while feet mode is selected.
            if (TextUtils.isEmpty(feetField.getText())) {
                return;
            }

            String feetString = feetField.getText()
                    .toString()
                    .replaceAll("FT", "");
            if (hasFocus) {
                showFeet(feetString);
            } else {
                if (feetInchesToggle.isSelected()) {
                    feetString += "FT";
                }

                feetField.setText(feetString);
                if (v != null){
                    transformMatrix = v.getMatrix();
                }

            }
        }

        public void showFeet(String feetString) {
            feetField.setText(feetString);
        }
    };

    public View.OnFocusChangeListener inchesFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Same pattern as the feet field: empty stays empty, and "IN" comes back on blur only
            // in feet mode.
            if (TextUtils.isEmpty(inchesField.getText())) {
                return;
            }

            String inchesString = inchesField.getText()
                    .toString()
                    .replaceAll("IN", "");
            if (hasFocus) {
                showInches(inchesString);
            } else {
                if (feetInchesToggle.isSelected()) {
                    inchesString += "IN";
                }

                inchesField.setText(inchesString);
            }
        }

        public void showInches(String inchesString) {
            inchesField.setText(inchesString);
        }
    };

    /**
     * Returns the height in cm without a suffix, or null when it is missing. In cm mode the text
     * is returned as typed, minus "CM". In feet mode both fields must be non-empty and not a lone
     * "."; they are converted as in feetToCmClickListener, so 5 FT 10 IN returns "177.8". With
     * neither unit selected it returns null.
     */
    public final String getHeightText() {
        if (cmOption.isSelected()) {
            String heightCm = heightCmField.getText().toString();
            if (TextUtils.isEmpty(heightCm)) {
                return null;
            }

            return heightCm.replaceAll("CM", "");
        }

        if (feetInchesToggle.isSelected()) {
            String feet = feetField.getText().toString();
            String inches = inchesField.getText().toString();
            if (!TextUtils.isEmpty(feet) && !TextUtils.isEmpty(inches)
                    && !".".equals(feet.replaceAll("FT", "")) && !".".equals(inches.replaceAll("IN", ""))) {
                setFeetText(feet);
                String feetString = feetText;
                String inchesString = inches.replaceAll("IN", "");
                float cmFloat = Float.parseFloat(feetString) * 30.48f
                        + Float.parseFloat(inchesString) * 2.54f;
                BigDecimal cmBigDecimal = new BigDecimal(cmFloat);
                cmBigDecimal = cmBigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                float cmValue = cmBigDecimal.floatValue();
                return String.valueOf(cmValue);
            }
        }

        return null;
    }

    /** Whether a field's text can be parsed as a number: not null, empty or a lone ".". */
    public static boolean hasNumber(String text) {
        return !TextUtils.isEmpty(text) && !".".equals(text);
    }

    /**
     * Returns the weight text without its suffix, still in the selected unit, or null when the
     * field is empty. The lb path goes through setLbText, which rereads the field itself.
     */
    public final String readWeightText() {
        String weightString = weightField.getText().toString();
        if (TextUtils.isEmpty(weightString)) {
            return null;
        }
        if (kgOption.isSelected()) {

            return weightField.getText().toString().replaceAll("KG", "");
        }

        setLbText(weightString);
        return lbText;
    }

    public int viewMetric;


}
