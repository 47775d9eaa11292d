/*
 * Shows a fitness summary screen: a BMI gauge with a coloured band label, a row for the current
 * week's days, totals for training count, kcal and time, and a line chart of stored weights with
 * heaviest, lightest and current figures. When the base class calls initLevel, bindViews looks up
 * the views, attaches the click listeners, shows the stored BMI and draws the chart; each onResume
 * refreshes the totals, the week row and the BMI, and makes sure a marker file exists in the cache
 * directory. Editing BMI goes through WeightInputDialog and pickerListener, which computes the
 * value, saves it under "tag_bmi_value" and relabels the gauge. Adding a weight goes through
 * WeightInputDialog2 and dataCallback, which redraws the chart from ProgressStore. The listeners
 * and refresh methods share the fields bmiValue, bmiColor and bmiLabel, and every weight display
 * follows the "tag_is_kg" preference.
 */
package com.garmevan.fitt.workout;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.homeworkout.woman.muscle.sger.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import less.deepbreathing.practicewithassistance.listener.HistoryActivity;

import nice.stretchcorner.squat.listener.CalfMachineHighView;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;

/**
 * rootView, which bindViews searches, is not declared here and so comes from BaseFragment.
 */
public class BmiFragment extends BaseFragment {

    /**
     * Every view field below stays null until bindViews assigns it; the listeners and refresh
     * methods dereference them without checks.
     */
    public TextView tuesdayLetterText;
    public ImageView techniqueIcon;
    public LineChartView weightChart;
    public TextView thursdayDateText;
    public ImageView mondayTickIcon;
    public ImageView tuesdayTickIcon;
    public ImageView wednesdayTickIcon;
    public ImageView saturdayTickIcon;
    public ImageView sundayTickIcon;
    public ImageView thursdayTickIcon;
    public TextView saturdayDateText;
    public TextView currentWeightText;
    public ImageView fridayTickIcon;
    public TextView wednesdayLetterText;
    public TextView tuesdayDateText;
    public TextView fridayDateText;
    public TextView fridayLetterText;
    public TextView saturdayLetterText;
    public RelativeLayout legExtensionLayout;
    public TextView lightestText;
    public TextView totalTimeText;
    public TextView kcalText;
    /**
     * Holds the largest plotted weight from the latest drawWeightChart call, in the display unit.
     * It starts from the chartHeight argument, so passing 0 lets the data alone set it.
     */
    public float maxWeight;
    /**
     * Holds the lightest stored weight converted to pounds and rounded to one decimal. Only
     * setLightestWeight writes it, and drawWeightChart calls that only in pound mode.
     */
    public float lightestWeightLb;
    public RelativeLayout historyLayout;
    public TextView thursdayLetterText;
    public TextView sundayLetterText;
    public TextView heaviestText;
    public TextView labelText;
    public TextView wednesdayDateText;
    public TextView sundayDateText;
    public TextView scoreText;
    public TextView emptyText;
    public TextView trainingText;
    public TextView editBmiText;
    public TextView mondayDateText;
    public TextView addWeightText;
    public LinearLayout exerciseLayout;
    public TextView mondayLetterText;
    public CalfMachineHighView bmiView;

    /**
     * Holds five string resource ids, one per BMI band from lowest to highest. updateLabels and
     * updateBmiCategory both index into this array, so reordering it changes the text shown for a
     * band on both paths.
     */
    public final int[] bmiCategoryNames = new int[]{R.string.legextension_fl, R.string.runnerassembly, R.string.r_rubberbumpsto, R.string.abss, R.string.hachsquatmachin};


    /**
     * Created on the first BMI edit click and reused after that, so its result listener is
     * attached only once.
     */
    public WeightInputDialog pickerDialog;
    public String latMachineLabel = "Lat machine with mid ro";
    /**
     * Copies the clicked view's touch-filtering flag on each add-weight click; setFilterTouches
     * can also set it.
     */
    public boolean filterTouches;
    /**
     * Current BMI. When it is computed from dialog input it is rounded to two decimals. refreshBmi
     * and refreshStatistics reload it from "tag_bmi_value" and use the field's current value as
     * the fallback.
     */
    public float bmiValue = 0;
    public long defaultWeight = 70;
    public int defaultDuration = 44;
    public String flatBenchName = "Flat Olympic bench";

    /**
     * Builds a fresh WeightInputDialog2 on every click, unlike the BMI picker, and registers
     * dataCallback so that a saved weight triggers a chart redraw.
     */
    public View.OnClickListener addWeightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            WeightInputDialog2 weightInputDialog = new WeightInputDialog2(getActivity());
            weightInputDialog.registerListener(dataCallback);
            if (v != null) {
                // For a null view filterTouches keeps its previous value, but the dialog is still
                // shown.
                filterTouches = v.getFilterTouchesWhenObscured();
            }
            weightInputDialog.show();
        }
    };


    public View.OnClickListener historyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The localized string is fetched only to label the analytics event; afterwards
            // HistoryActivity is opened through AdLauncher.
            String pen_abdominalbe = getString(R.string.pen_abdominalbe);
            if (v != null) {
                v.getTag();
            }
            Analytics.logEvent(getActivity(), "maketriceps", "content_maketriceps", pen_abdominalbe);
            AdLauncher.launchClass(getActivity(), HistoryActivity.class);
        }
    };
    public String legCurlName = "Leg curl machine";
    public String reverseCircleName = "reverse circle";

    /**
     * Runs after WeightInputDialog2 reports a saved weight. It rereads every stored entry from
     * ProgressStore rather than appending only the new one, so the chart always mirrors the whole
     * store.
     */
    public WeightInputDialog2.WeightSavedListener dataCallback = new WeightInputDialog2.WeightSavedListener() {
        @Override
        public void onWeightSaved() {
            List<Exercise> exerciseList = ProgressStore.getInstance(getActivity()).listAll();
            showWeights(exerciseList);
        }

        // Sets the empty-state text before drawing. drawWeightChart does not check for an empty
        // list; with no entries it adds no points and leaves maxWeight at 0.
        public void showWeights(List<Exercise> exerciseList) {
            if (exerciseList == null || exerciseList.isEmpty()) {
                getEmptyText(BmiFragment.this).setVisibility(View.VISIBLE);
            } else {
                getEmptyText(BmiFragment.this).setVisibility(View.GONE);
            }
            WeightChartData weightChartData = new WeightChartData();
            // A chartHeight of 0 means the vertical range is taken only from the plotted weights.
            drawWeightChart(exerciseList, weightChartData, 0);
            float chartMax = maxWeight;
        }
    };

    public long curlDuration = 53;
    public String allenWrenchName = "Allen wrench";
    public String hamstringName = "hamstring";
    public boolean useImperial = false;
    public String crutchTipName = "Crutch tip";
    public int sitUpCount = 62;
    public long restTime = 10;
    public long circularDuration = 83;
    public String circularMovementName = "circular movement";
    public WeightInputDialog.OnResultListener pickerListener = new WeightInputDialog.OnResultListener() {
        @Override
        public void onResult(float weight, float height, View tag) {
            // Height is divided by 100, which treats it as centimetres turned into metres. A zero
            // or negative height skips the whole update, so the division below never uses a zero
            // height.
            if (height / 100 > 0) {
                try {
                    // Locale.US symbols force a dot as the decimal separator, so Float.parseFloat
                    // can read the string back whatever the device locale. Example: 70 and 175
                    // give 70 / 1.75² = 22.857…, formatted as "22.86".
                    bmiValue = Float.parseFloat(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(weight / Math.pow(height / 100, 2)));
                    getBmiView(BmiFragment.this).setBMIValue(bmiValue);
                    // The value is saved first and then read back, so the field matches what
                    // refreshBmi will load later.
                    AppPrefs.getInstance().putFloat("tag_bmi_value", bmiValue);
                    bmiValue = AppPrefs.getInstance().getFloat("tag_bmi_value", bmiValue);
                    // updateLabels and saveTag run only if the parse and the preference calls
                    // succeeded; any exception skips them and is only printed.
                    updateLabels();
                    saveTag(tag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // Sets the gauge and the score text, picks the band's colour and label through the static
        // setters, and then copies both onto labelText. With 22.86 from the example above, the
        // second branch sets index 1.
        public void updateLabels() throws Exception {
            getBmiView(BmiFragment.this).setBMIValue(bmiValue);
            getScoreText(BmiFragment.this).setText(String.valueOf(bmiValue));
            // The thresholds are ≤18.5, (18.5, 24], (24, 27], (27, 32] and above 32. They map to
            // indexes 0 to 4 of bmiCategoryNames and must stay in step with updateBmiCategory.
            if (bmiValue <= 18.5) {
                setBmiColor(BmiFragment.this, -14625839);
                setBmiLabel(BmiFragment.this, getActivity().getString(getCategoryNames(BmiFragment.this)[0]));

            } else if (bmiValue > 18.5 && bmiValue <= 24) {
                setBmiColor(BmiFragment.this, -14625903);
                BmiFragment bmiFragment = BmiFragment.this;
                setBmiLabel(bmiFragment, bmiFragment.getActivity().getString(getCategoryNames(BmiFragment.this)[1]));
            } else if (bmiValue > 24 && bmiValue <= 27) {
                setBmiColor(BmiFragment.this, -13312);

                setBmiLabel(BmiFragment.this, getActivity().getString(getCategoryNames(BmiFragment.this)[2]));
            } else if (bmiValue > 27 && bmiValue <= 32) {
                setBmiColor(BmiFragment.this, -28672);
                setBmiLabel(BmiFragment.this, getActivity().getString(getCategoryNames(BmiFragment.this)[3]));
            } else if (bmiValue > 32) {
                setBmiColor(BmiFragment.this, -65506);
                setBmiLabel(BmiFragment.this, getActivity().getString(getCategoryNames(BmiFragment.this)[4]));
            }

            // Colour and text are applied after the chain for every value.
            getLabelText(BmiFragment.this).setTextColor(getBmiColor(BmiFragment.this));
            getLabelText(BmiFragment.this).setText(getBmiLabel(BmiFragment.this));

        }

        // Stores the tag object of the view the dialog passed back; a null view leaves the
        // previous tag in place.
        public void saveTag(View tag) throws Exception {
            if (tag != null) {
                setTag(BmiFragment.this, tag.getTag());
            }
        }
    };


    /**
     * Colour int passed to labelText.setTextColor. This initial value applies until
     * updateBmiCategory or updateLabels picks a band colour.
     */
    public int bmiColor = -12267786;
    /**
     * Text of the current BMI band; it stays null until a band is first chosen.
     */
    public String bmiLabel;
    public String bicepName = "Bicep curl machine";

    public long seatedDuration = 83;
    /**
     * Opens the BMI picker, creating and binding it on the first click.
     */
    public View.OnClickListener editBmiClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The dialog is built and given pickerListener only once; later clicks just call show
            // on the same instance.
            if (getPickerDialog(BmiFragment.this) == null) {
                setPickerDialog(BmiFragment.this, new WeightInputDialog(getActivity()));
                bindPicker();
            }
            getPickerDialog(BmiFragment.this).show();
        }

        public void bindPicker() {
            getPickerDialog(BmiFragment.this).setResultListener(pickerListener);
        }
    };
    public String preacherName = "Preacher curl bench";
    /**
     * The last tag received from a picker result through saveTag.
     */
    public Object tag;

    /**
     * Opens HistoryActivity directly, without the analytics event that historyClickListener sends.
     */
    public View.OnClickListener exerciseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AdLauncher.launchClass(getActivity(), HistoryActivity.class);
        }
    };


    /**
     * Builds a single line from the given weights, converting each to pounds when "tag_is_kg" is
     * false, and tracks the largest plotted value in maxWeight to set the vertical range. It then
     * pins the viewport and fills the three summary texts. The summaries come from stored
     * preference values, not from the list.
     */
    public void drawWeightChart(List<Exercise> weights, WeightChartData weightChartData, float chartHeight) {
        maxWeight = chartHeight;
        boolean isKg = AppPrefs.getInstance().getBoolean("tag_is_kg", true);
        for (Exercise exercise : weights) {
            // Labels and values are appended in step, so index i of each list refers to the same
            // entry.
            weightChartData.labels.add(exercise.getNote());
            float weightKg = exercise.getWeight();
            // In pound mode each value is multiplied, then rounded half up to one decimal, e.g. 70
            // × 2.2046225 = 154.3236, which becomes 154.3.
            if (!isKg) {
                // kilograms to pounds
                weightKg = new BigDecimal(weightKg * 2.2046225f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            }
            weightChartData.values.add(weightKg);
            if (maxWeight < weightKg) {
                maxWeight = weightKg;
            }
        }
        // The four prepare calls run only after the loop has filled labels and values.
        weightChartData.preparePoints();
        weightChartData.prepareAxisValues();
        weightChartData.prepareAxisX();
        weightChartData.prepareAxisY();
        List<Line> curves = new ArrayList<>();
        // Exactly one curve is set, so the chart shows a single series.
        curves.add(weightChartData.createLine(-65404));
        weightChartData.setLines(curves);
        weightChart.setLineChartData(weightChartData.lineData);

        // Only horizontal zoom, up to 2×, and horizontal scrolling are enabled, so the vertical
        // range set below stays fixed while the user pans.
        weightChart.setInteractive(true);
        weightChart.setZoomType(ZoomType.HORIZONTAL); //横向缩放
        weightChart.setMaxZoom(2);
        weightChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        // The viewport starts as a copy of the chart's computed maximum. With any positive weight
        // its y range is replaced by 0 to maxWeight; otherwise the computed top and bottom stay.
        // The x range is always 0 to 10.
        Viewport v = new Viewport(weightChart.getMaximumViewport());
        if (maxWeight > 0) {
            v.top = maxWeight;
            v.bottom = 0;
        }
        v.left = 0;
        v.right = 10;
        // The maximum and current viewports are set to the same rectangle, so the chart opens
        // fully zoomed out on that range.
        weightChart.setMaximumViewport(v);
        weightChart.setCurrentViewport(v);

        // The summaries are read as stored kilogram values, independent of the list just plotted;
        // a missing key shows as 0.
        float max = AppPrefs.getInstance().getFloat("tag_heaviest", 0);
        float min = AppPrefs.getInstance().getFloat("tag_lightest", 0);
        float average = AppPrefs.getInstance().getFloat("tag_current_weight", 0);

        SpannableString heaviestSpan;
        SpannableString lightestSpan;
        SpannableString averageSpan;

        if (isKg) {
            heaviestSpan = new SpannableString(String.valueOf(max) + " KG");
            lightestSpan = new SpannableString(String.valueOf(min) + " KG");
            averageSpan = new SpannableString(String.valueOf(average) + " KG");
        } else {
            // Pound figures are converted and rounded like the chart points, e.g. a stored 80.0
            // becomes 176.4 LB.
            heaviestSpan = new SpannableString(String.valueOf(new BigDecimal(max * 2.2046225f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()) + " LB");
            BigDecimal lightestDecimal = new BigDecimal(min * 2.2046225f);
            // The lightest value goes through setLightestWeight, which leaves the rounded result
            // in lightestWeightLb for the next line.
            setLightestWeight(min, lightestDecimal);
            lightestSpan = new SpannableString(String.valueOf(lightestWeightLb) + " LB");
            averageSpan = new SpannableString(String.valueOf(new BigDecimal(average * 2.2046225f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()) + " LB");
        }
        // The unit suffix is always two characters, "KG" or "LB", so each span from length − 2 to
        // length covers exactly the suffix and gives it a 12sp size and this colour; a suffix of
        // any other length would shift the styled range.
        int color = Color.parseColor("#9e9baf");
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        heaviestSpan.setSpan(new AbsoluteSizeSpan(GridPathFinder.spToPx(MainDragCurlsManager.getContext(), 12)), heaviestSpan.length() - 2, heaviestSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        heaviestSpan.setSpan(span, heaviestSpan.length() - 2, heaviestSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lightestSpan.setSpan(new AbsoluteSizeSpan(GridPathFinder.spToPx(MainDragCurlsManager.getContext(), 12)), lightestSpan.length() - 2, lightestSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lightestSpan.setSpan(span, lightestSpan.length() - 2, lightestSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        averageSpan.setSpan(new AbsoluteSizeSpan(GridPathFinder.spToPx(MainDragCurlsManager.getContext(), 12)), averageSpan.length() - 2, averageSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        averageSpan.setSpan(span, averageSpan.length() - 2, averageSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        heaviestText.setText(heaviestSpan);
        lightestText.setText(lightestSpan);
        // currentWeightText shows the value stored under "tag_current_weight".
        currentWeightText.setText(averageSpan);
    }

    /**
     * Handles band 0 for updateBmiCategory. It sets only the fields; refreshLabelColor and the
     * caller's setText update the view afterwards.
     */
    public void applyUnderweightState() {
        bmiColor = -14625839;
        bmiLabel = getActivity().getString(bmiCategoryNames[0]);
    }

    /**
     * Must run after updateBmiCategory, or the label keeps the previous band's colour.
     */
    public void refreshLabelColor() {
        labelText.setTextColor(bmiColor);
    }

    public void setTrainingCount(int trainingCount) {
        trainingText.setText(String.valueOf(trainingCount));
    }

    /**
     * Looks up every view from rootView, attaches the four click listeners, shows the stored BMI
     * and then draws the weight chart inline. The chart code mirrors drawWeightChart but tracks a
     * local maximum, and in pound mode it rounds the lightest value directly instead of calling
     * setLightestWeight, so neither maxWeight nor lightestWeightLb changes here.
     */
    public void bindViews() {
        techniqueIcon = rootView.findViewById(R.id.basicstechnique);
        editBmiText = rootView.findViewById(R.id.pectoralismajo);
        bmiView = rootView.findViewById(R.id.ountersunksocke_view);
        addWeightText = rootView.findViewById(R.id.butterflyj);
        scoreText = rootView.findViewById(R.id.pushforward_who);
        mondayDateText = rootView.findViewById(R.id.own_pecmachineb);
        tuesdayDateText = rootView.findViewById(R.id.er_adductorbrev);
        wednesdayDateText = rootView.findViewById(R.id.standinghi);
        thursdayDateText = rootView.findViewById(R.id.tensionmachine_);
        fridayDateText = rootView.findViewById(R.id.y_adductorbrevi);
        saturdayDateText = rootView.findViewById(R.id.seatedlegcuro);
        sundayDateText = rootView.findViewById(R.id.rdumbbellrearde);
        weightChart = rootView.findViewById(R.id.bodylikeabow_p_view);
        labelText = rootView.findViewById(R.id.endcap_common);
        kcalText = rootView.findViewById(R.id.toesinward_ver);
        totalTimeText = rootView.findViewById(R.id.powerbuilding);
        legExtensionLayout = rootView.findViewById(R.id.legextensionmac_layout);
        currentWeightText = rootView.findViewById(R.id.trapezius_g);
        trainingText = rootView.findViewById(R.id.anaerobictraini);
        exerciseLayout = rootView.findViewById(R.id.reehandexercise_layout);
        historyLayout = rootView.findViewById(R.id.reps_next_layout);
        heaviestText = rootView.findViewById(R.id.flatbench_openc);
        lightestText = rootView.findViewById(R.id.weighttree_base);
        emptyText = rootView.findViewById(R.id.militarypres_view);
        mondayTickIcon = rootView.findViewById(R.id.barbel);
        tuesdayTickIcon = rootView.findViewById(R.id.ommon_declineol);
        wednesdayTickIcon = rootView.findViewById(R.id.chestc);
        thursdayTickIcon = rootView.findViewById(R.id.espointingsligh);
        fridayTickIcon = rootView.findViewById(R.id.standingtricepb);
        saturdayTickIcon = rootView.findViewById(R.id.cmachinebutterf);
        sundayTickIcon = rootView.findViewById(R.id.atissimusdorsi_);
        mondayLetterText = rootView.findViewById(R.id.pathofmotionx);
        tuesdayLetterText = rootView.findViewById(R.id.triceppressdown);
        wednesdayLetterText = rootView.findViewById(R.id.anchairbackhype);
        thursdayLetterText = rootView.findViewById(R.id.ntervaltraining);
        fridayLetterText = rootView.findViewById(R.id.arge_relaxedkic);
        saturdayLetterText = rootView.findViewById(R.id.last_hamstring);
        sundayLetterText = rootView.findViewById(R.id.ndwithfeetapart);

        // Listeners are attached only after all lookups. refreshBmi comes next because it needs
        // bmiView, scoreText and labelText already bound.
        editBmiText.setOnClickListener(editBmiClickListener);
        addWeightText.setOnClickListener(addWeightClickListener);
        exerciseLayout.setOnClickListener(exerciseClickListener);
        historyLayout.setOnClickListener(historyClickListener);
        refreshBmi();
        List<Exercise> todayExercise = ProgressStore.getInstance(getActivity()).listAll();

        if (todayExercise == null || todayExercise.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
        WeightChartData weightChartData = new WeightChartData();
        boolean isKg = AppPrefs.getInstance().getBoolean("tag_is_kg", true);
        // maxValue is local, so this first draw leaves the maxWeight field unchanged.
        float maxValue = 0;
        for (Exercise exercise : todayExercise) {
            weightChartData.labels.add(exercise.getNote());
            float weightKg = exercise.getWeight();
            if (!isKg) {
                // kilograms to pounds
                weightKg = new BigDecimal(weightKg * 2.2046225f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            }
            weightChartData.values.add(weightKg);
            if (maxValue < weightKg) {
                maxValue = weightKg;
            }
        }
        weightChartData.preparePoints();
        weightChartData.prepareAxisValues();
        weightChartData.prepareAxisX();
        weightChartData.prepareAxisY();
        List<Line> curves = new ArrayList<>();
        curves.add(weightChartData.createLine(-65404));
        weightChartData.setLines(curves);
        weightChart.setLineChartData(weightChartData.lineData);

        weightChart.setInteractive(true);
        weightChart.setZoomType(ZoomType.HORIZONTAL); //横向缩放
        weightChart.setMaxZoom(2);
        weightChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        Viewport v = new Viewport(weightChart.getMaximumViewport());
        // With no positive weight the computed top and bottom stay, as in drawWeightChart.
        if (maxValue > 0) {
            v.top = maxValue;
            v.bottom = 0;
        }
        v.left = 0;
        v.right = 10;
        weightChart.setMaximumViewport(v);
        weightChart.setCurrentViewport(v);

        SpannableString heaviestSpan;
        SpannableString lightestSpan;
        SpannableString averageSpan;

        float max = AppPrefs.getInstance().getFloat("tag_heaviest", 0);
        float min = AppPrefs.getInstance().getFloat("tag_lightest", 0);
        float average = AppPrefs.getInstance().getFloat("tag_current_weight", 0);

        if (isKg) {
            heaviestSpan = new SpannableString(String.valueOf(max) + " KG");
            lightestSpan = new SpannableString(String.valueOf(min) + " KG");
            averageSpan = new SpannableString(String.valueOf(average) + " KG");
        } else {
            heaviestSpan = new SpannableString(String.valueOf(new BigDecimal(max * 2.2046225f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()) + " LB");
            // The lightest weight is rounded inline here with the same half-up, one-decimal rule
            // that setLightestWeight applies.
            lightestSpan = new SpannableString(String.valueOf(new BigDecimal(min * 2.2046225f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()) + " LB");
            averageSpan = new SpannableString(String.valueOf(new BigDecimal(average * 2.2046225f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()) + " LB");
        }
        int color = Color.parseColor("#9e9baf");
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        heaviestSpan.setSpan(new AbsoluteSizeSpan(GridPathFinder.spToPx(MainDragCurlsManager.getContext(), 12)), heaviestSpan.length() - 2, heaviestSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        heaviestSpan.setSpan(span, heaviestSpan.length() - 2, heaviestSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lightestSpan.setSpan(new AbsoluteSizeSpan(GridPathFinder.spToPx(MainDragCurlsManager.getContext(), 12)), lightestSpan.length() - 2, lightestSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lightestSpan.setSpan(span, lightestSpan.length() - 2, lightestSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        averageSpan.setSpan(new AbsoluteSizeSpan(GridPathFinder.spToPx(MainDragCurlsManager.getContext(), 12)), averageSpan.length() - 2, averageSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        averageSpan.setSpan(span, averageSpan.length() - 2, averageSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        heaviestText.setText(heaviestSpan);
        lightestText.setText(lightestSpan);
        currentWeightText.setText(averageSpan);
    }


    /**
     * Creates a file named "freeweight" in the app cache directory and writes a fixed word into
     * it, but only when the file does not exist yet, so repeated resumes write it once. Any
     * exception is caught and ignored; if the file was never created, the next call tries again.
     */
    public void writeCacheMarker() {
        Context context = MainDragCurlsManager.getInstance();
        String path = context.getCacheDir().getAbsolutePath() + File.separator + "freeweight";
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
                FileWriter fileWriter = new FileWriter(path);
                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                bufferedWriter.write("speedTraining");
                // close flushes the buffered text to the file. It is inside the try, so it is
                // reached only when write succeeds.
                bufferedWriter.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Applies the same thresholds and colours as updateLabels, but writes only the fields and the
     * score text; callers apply the colour and label to labelText afterwards. Upper bounds are
     * inclusive: exactly 24.0 falls in band 1 and 24.01 in band 2.
     */
    public void updateBmiCategory() {
        scoreText.setText(String.valueOf(bmiValue));
        if (bmiValue <= 18.5) {
            applyUnderweightState();
        } else if (bmiValue > 18.5 && bmiValue <= 24) {
            bmiColor = -14625903;
            bmiLabel = getActivity().getString(bmiCategoryNames[1]);
        } else if (bmiValue > 24 && bmiValue <= 27) {
            bmiColor = -13312;
            bmiLabel = getActivity().getString(bmiCategoryNames[2]);
        } else if (bmiValue > 27 && bmiValue <= 32) {
            bmiColor = -28672;
            bmiLabel = getActivity().getString(bmiCategoryNames[3]);
        } else if (bmiValue > 32) {
            bmiColor = -65506;
            bmiLabel = getActivity().getString(bmiCategoryNames[4]);
        }
    }

    /**
     * The field ends up holding lightestDecimal rounded half up to one decimal; the min value
     * stays in it only until the next line. Example: min 55 gives 121.2542…, stored as 121.3.
     */
    public void setLightestWeight(float min, BigDecimal lightestDecimal) {
        lightestWeightLb = min;
        lightestWeightLb = lightestDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Fills the three totals from preferences, showing 0 when a key is unset. It then marks each
     * day of the current week that has a history record with an equal date, and finally reloads
     * the BMI with the same steps as refreshBmi.
     */
    public final void refreshStatistics() {
        int totalExerciseDay = AppPrefs.getInstance().getInt("tag_total_exercise_number", 0);
        setTrainingCount(totalExerciseDay);

        int kcalNumber = AppPrefs.getInstance().getInt("tag_total_exercise_kcal", 0);
        kcalText.setText(String.valueOf(kcalNumber));

        int totalTimes = AppPrefs.getInstance().getInt("tag_total_exercise_time", 0);
        totalTimeText.setText(String.valueOf(totalTimes));

        List<CalendarDay> weeks = WeekDateUtil.getCurrentWeekDays();
        List<HistoryRecord> records = HistoryStore.getInstance(MainDragCurlsManager.getInstance()).queryHistory();

        // Days are matched on date equality and the first matching record is enough, hence the
        // break. A day without a match keeps whatever checked state its CalendarDay already had,
        // because it is only ever set to true here.
        if (weeks != null && !weeks.isEmpty()) {
            for (int i = 0; i < weeks.size(); i++) {
                CalendarDay week = weeks.get(i);
                for (HistoryRecord record : records) {
                    if (week.getDate().equals(record.getDate())) {
                        Logger.log("TAG", week.getDate() + "ymd: 匹配" + record.getDate());
                        week.setChecked(true);
                        break;
                    }
                }
                // Index i fills the i-th view group, from the monday fields at 0 to the sunday
                // fields at 6. Extra entries beyond 6 are not shown, and with fewer entries the
                // remaining groups keep their previous state.
                switch (i) {
                    case 0:
                        mondayDateText.setText(week.getDayLabel());
                        // The date text, the letter text and the tick icon all follow the same
                        // checked flag, so a day is highlighted as a unit.
                        mondayDateText.setSelected(week.isChecked());
                        mondayLetterText.setSelected(week.isChecked());
                        mondayTickIcon.setVisibility(week.isChecked() ? View.VISIBLE : View.GONE);
                        break;
                    case 1:
                        tuesdayDateText.setText(week.getDayLabel());
                        tuesdayDateText.setSelected(week.isChecked());
                        tuesdayLetterText.setSelected(week.isChecked());
                        tuesdayTickIcon.setVisibility(week.isChecked() ? View.VISIBLE : View.GONE);
                        break;
                    case 2:
                        wednesdayDateText.setText(week.getDayLabel());
                        wednesdayDateText.setSelected(week.isChecked());
                        wednesdayLetterText.setSelected(week.isChecked());
                        wednesdayTickIcon.setVisibility(week.isChecked() ? View.VISIBLE : View.GONE);
                        break;
                    case 3:
                        thursdayDateText.setText(week.getDayLabel());
                        thursdayDateText.setSelected(week.isChecked());
                        thursdayLetterText.setSelected(week.isChecked());
                        thursdayTickIcon.setVisibility(week.isChecked() ? View.VISIBLE : View.GONE);
                        break;
                    case 4:
                        fridayDateText.setText(week.getDayLabel());
                        fridayDateText.setSelected(week.isChecked());
                        fridayLetterText.setSelected(week.isChecked());
                        fridayTickIcon.setVisibility(week.isChecked() ? View.VISIBLE : View.GONE);
                        break;
                    case 5:
                        saturdayDateText.setText(week.getDayLabel());
                        saturdayDateText.setSelected(week.isChecked());
                        saturdayLetterText.setSelected(week.isChecked());
                        saturdayTickIcon.setVisibility(week.isChecked() ? View.VISIBLE : View.GONE);
                        break;
                    case 6:
                        sundayDateText.setText(week.getDayLabel());
                        sundayDateText.setSelected(week.isChecked());
                        sundayLetterText.setSelected(week.isChecked());
                        sundayTickIcon.setVisibility(week.isChecked() ? View.VISIBLE : View.GONE);
                        break;
                }
            }
        }
        // These steps repeat refreshBmi and have to change together with it.
        bmiValue = AppPrefs.getInstance().getFloat("tag_bmi_value", bmiValue);
        getBmiView(this).setBMIValue(bmiValue);
        updateBmiCategory();
        refreshLabelColor();
        getLabelText(this).setText(bmiLabel);
    }

    /**
     * Loads the stored BMI, falling back to the current field when nothing was saved, then sets
     * the gauge, the band fields, the colour and the label in that order. updateBmiCategory must
     * come before refreshLabelColor and setText, or the previous band would be shown.
     */
    public final void refreshBmi() {
        bmiValue = AppPrefs.getInstance().getFloat("tag_bmi_value", bmiValue);
        getBmiView(this).setBMIValue(bmiValue);
        updateBmiCategory();
        refreshLabelColor();
        getLabelText(this).setText(bmiLabel);
    }

    @Override
    public String getExerciseName() {
        return BmiFragment.class.getName();
    }

    @Override
    public void initLevel() {
        super.initLevel();
        bindViews();
    }

    @Override
    public void onExerciseReady() {

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshStatistics();
        writeCacheMarker();
    }

    @Override
    public int getLayoutId() {
        return R.layout.achinewithmidro;
    }

    /**
     * The static accessors below let the anonymous listener classes read and write fields, and
     * each setter returns the value it stored.
     */
    public static Object setTag(BmiFragment fragment, Object tag) {
        fragment.tag = tag;
        return fragment.tag;
    }

    public static boolean setFilterTouches(BmiFragment fragment, boolean value) {
        fragment.filterTouches = value;
        return fragment.filterTouches;
    }

    public static TextView getLabelText(BmiFragment fragment) {
        return fragment.labelText;
    }

    public static TextView getEmptyText(BmiFragment fragment) {
        return fragment.emptyText;
    }

    public static WeightInputDialog getPickerDialog(BmiFragment fragment) {
        return fragment.pickerDialog;
    }

    public static WeightInputDialog setPickerDialog(BmiFragment fragment, WeightInputDialog dialog) {
        fragment.pickerDialog = dialog;
        return fragment.pickerDialog;
    }

    public static float getBmiValue(BmiFragment fragment) {
        return fragment.bmiValue;
    }

    public static float setBmiValue(BmiFragment fragment, float value) {
        fragment.bmiValue = value;
        return fragment.bmiValue;
    }

    public static CalfMachineHighView getBmiView(BmiFragment fragment) {
        return fragment.bmiView;
    }

    public static TextView getScoreText(BmiFragment fragment) {
        return fragment.scoreText;
    }

    public static int getBmiColor(BmiFragment fragment) {
        return fragment.bmiColor;
    }

    public static int setBmiColor(BmiFragment fragment, int color) {
        fragment.bmiColor = color;
        return fragment.bmiColor;
    }

    public static String setBmiLabel(BmiFragment fragment, String label) {
        fragment.bmiLabel = label;
        return fragment.bmiLabel;
    }

    public static String getBmiLabel(BmiFragment fragment) {
        return fragment.bmiLabel;
    }


    /**
     * Returns the array itself rather than a copy, so callers see the same ids that
     * updateBmiCategory uses.
     */
    public static int[] getCategoryNames(BmiFragment fragment) {
        return fragment.bmiCategoryNames;
    }

}
