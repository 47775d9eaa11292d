/*
 * Draws eight day slots of a training schedule, each pairing a check icon with a day-number text.
 * setData stores the day list and a preference key, loadProgress reads the selected day index from
 * AppPrefs, and refreshAll passes each day to setIndex. setIndex picks a slot from the day index
 * and looks up that day's TrainingEntry. It shows the check when the entry is complete and the
 * number otherwise, marks the slot selected when its day equals currentIndex, and tags the slot
 * layout with a DayTag for click listeners. A static routine prints a spiral number matrix read
 * from standard input; the one-argument constructor runs it when debugMode is set.
 */
package nice.stretchcorner.squat.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmevan.fitt.workout.AppPrefs;
import com.garmevan.fitt.workout.DayTag;
import com.garmevan.fitt.workout.ExerciseCatalog;
import com.garmevan.fitt.workout.Logger;
import com.garmevan.fitt.workout.TrainingDao;
import com.garmevan.fitt.workout.TrainingEntry;
import com.homeworkout.woman.muscle.sger.R;

import java.util.List;
import java.util.Scanner;

public class QuadricepslView extends FrameLayout implements View.OnClickListener{
    /**
     * Stays null until setData, so refreshAll and loadProgress need setData to have run first.
     */
    public List<ExerciseCatalog> dayList;
    public View rootView;
    public Context context;
    /**
     * Day index drawn as selected, from AppPrefs under progressKey or from setCurrentDay; slots
     * compare it with their own day index.
     */
    public int currentIndex;
    public RelativeLayout warmupLayout;
    public RelativeLayout heelLayout;
    public RelativeLayout squatLayout;
    public RelativeLayout legPressLayout;
    public RelativeLayout legCurlLayout;
    public RelativeLayout bicepLayout;
    public RelativeLayout upperBackLayout;
    public RelativeLayout innerThighLayout;
    public ImageView topCheck;
    public ImageView closeCheck;
    public ImageView machineCheck;
    public ImageView wabboCheck;
    public ImageView wrenchCheck;
    public ImageView pressCheck;
    public ImageView outCheck;
    public ImageView extraCheck;
    public ImageView chestCheck;
    public ImageView chestMidCheck;
    public ImageView curlsIcon;
    public ImageView stepperIcon;
    public ImageView trainingIcon;
    public ImageView declineIcon;
    public ImageView inwardIcon;
    public ImageView pressIcon;
    public ImageView barbellIcon;
    public TextView titleText;
    public TextView benchText;
    public TextView legPressText;
    public TextView waistText;
    public TextView psychText;
    public TextView pushdownText;
    public TextView rearText;
    public TextView olympicText;
    /**
     * When true, initViews hides the last two slots (upperBackLayout and innerThighLayout).
     */
    public boolean hideExtras;
    /**
     * Preference key whose stored int gives currentIndex in loadProgress.
     */
    public String progressKey;
    public boolean pendingState=false;
    public String latLabel = "Lat machine with mid row";
    public static void main(String[] args) {
        printSpiralMatrix();
    }

    /**
     * Reads n and fills an n by n grid from the top-right corner, walking down, left, up, then
     * right, and turning whenever the next cell is outside the grid or already filled. With n = 3
     * the printed rows are 7 8 1, 6 9 2, 5 4 3.
     */
    public static void printSpiralMatrix() {
        Scanner sc=new Scanner(System.in);
        int n=sc.nextInt();
        int matrix[][]=new int[n][n];
        // n must be at least 1, because the first write is at column n-1.
        int num=1;int row=0;int col=n-1;matrix[row][col]=num;
        // Zero marks an empty cell, which works because numbering starts at 1. The loop ends once
        // n*n cells hold a number.
        while(n*n>num){
            
            while(row+1<n&&matrix[row+1][col]==0){//向下
                num++;
                matrix[++row][col]=num;
            }
            while(col-1>=0&&matrix[row][col-1]==0){//向左
                num++;
                matrix[row][--col]=num;
            }
            while(row-1>=0&&matrix[row-1][col]==0){//向上
                num++;
                matrix[--row][col]=num;
            }
            while(col+1<n&&matrix[row][col+1]==0){//向右
                num++;
                matrix[row][++col]=num;
            }
            
        }
        
        for(int i=0;i<n;i++){
            printRow(n,matrix,i);
            System.out.println();//每行后面换行
        }
    }
    /**
     * Prints row i tab-separated with no line break; the caller adds it.
     */
    public static void printRow(int n,int[][]matrix,int i){//i为第几行
        for(int j=0;j<n;j++){
            System.out.print(matrix[i][j]+"\t");
        }
    }
    public String legExtensionLabel = "Leg extension machine";

    public void initViews(AttributeSet attrs) {
        // Index 0 of R.styleable.QuadricepslView is read as the hide-extras flag. Without the
        // attribute it stays false and all eight slots show.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QuadricepslView);
        this.hideExtras = a.getBoolean(0, false);
        a.recycle();

        // The layout is inflated without a parent and only becomes this view's child at the end of
        // initViews.
        rootView = LayoutInflater.from(context).inflate(R.layout.ingtechniquesco_view, null);
        warmupLayout = rootView.findViewById(R.id.basicstheory);
        heelLayout = rootView.findViewById(R.id.heel_l);
        squatLayout = rootView.findViewById(R.id.squatrac);
        legPressLayout = rootView.findViewById(R.id.legpress_soft);
        legCurlLayout = rootView.findViewById(R.id.at_legcurlmachi);
        bicepLayout = rootView.findViewById(R.id.bicep_verf);
        upperBackLayout = rootView.findViewById(R.id.upperback_l);
        innerThighLayout = rootView.findViewById(R.id.innerthighadduc);

        // onClick below is empty, so these registrations only make seven of the layouts clickable
        // until setProgressClick replaces the listeners.
        warmupLayout.setOnClickListener(this);
        heelLayout.setOnClickListener(this);
        squatLayout.setOnClickListener(this);
        legPressLayout.setOnClickListener(this);
        legCurlLayout.setOnClickListener(this);
        bicepLayout.setOnClickListener(this);
        upperBackLayout.setOnClickListener(this);

        topCheck = rootView.findViewById(R.id.llermemberpivot);
        closeCheck = rootView.findViewById(R.id.triceps_close);
        machineCheck = rootView.findViewById(R.id.ssdownmachine_u);
        wabboCheck = rootView.findViewById(R.id.relative_wabboa);
        wrenchCheck = rootView.findViewById(R.id.allenwrench);
        pressCheck = rootView.findViewById(R.id.militarypressv);
        outCheck = rootView.findViewById(R.id.outtraining_out);
        extraCheck = rootView.findViewById(R.id.tricepsbrachii_);
        chestCheck = rootView.findViewById(R.id.chestpress_down);
        chestMidCheck = rootView.findViewById(R.id.chestmidro);
        curlsIcon = rootView.findViewById(R.id.eachercurls_top);
        stepperIcon = rootView.findViewById(R.id.stepper_aboutk);
        trainingIcon = rootView.findViewById(R.id.cuittraining_op);
        declineIcon = rootView.findViewById(R.id.nclinedeclinebe);
        inwardIcon = rootView.findViewById(R.id.tturmnedinward_);
        pressIcon = rootView.findViewById(R.id.iceppressdownma);
        barbellIcon = rootView.findViewById(R.id.havy_barbellx);
        titleText = rootView.findViewById(R.id.make_tricepse);
        benchText = rootView.findViewById(R.id.adjustablebenc);
        legPressText = rootView.findViewById(R.id.legpress_up);
        waistText = rootView.findViewById(R.id.waisthig);
        psychText = rootView.findViewById(R.id.chologicaltrain);
        pushdownText = rootView.findViewById(R.id.pushdown_upper);
        rearText = rootView.findViewById(R.id.rmfrearmoutward);
        olympicText = rootView.findViewById(R.id.flatolympicben);

        // The two hidden slots still receive updates and tags from setIndex for days 6, 14, 22 and
        // 7, 15, 23.
        if (hideExtras) {
            upperBackLayout.setVisibility(GONE);
            innerThighLayout.setVisibility(GONE);
        }

        // Clearing first keeps rootView the only child if initViews runs again.
        removeAllViews();
        addView(rootView);
    }

    /**
     * Runs setIndex in list order, so when two days map to one slot, the later day's state and tag
     * win.
     */
    public void refreshAll() {
        for (int i = 0; i < dayList.size(); i++) {
            setIndex(dayList.get(i));
        }
    }

    /**
     * Slot 0's view of a day: a complete entry shows topCheck and hides the number, otherwise the
     * reverse.
     */
    public void updateInfo(TrainingEntry info, String dayText) {
        topCheck.setVisibility(info.isComplete() ? VISIBLE : GONE);
        titleText.setVisibility(info.isComplete() ? GONE : VISIBLE);
        titleText.setText(dayText);
    }

    public final boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Slot 0's remaining state: curlsIcon is enabled only for a complete day, and the DayTag
     * records position 0 with the day index.
     */
    public void applyDayState(TrainingEntry info, boolean isSelected, int day) {
        curlsIcon.setEnabled(info.isComplete());
        titleText.setSelected(isSelected);
        curlsIcon.setSelected(isSelected);
        DayTag dto = new DayTag();
        dto.position = 0;
        dto.day = day;
        warmupLayout.setTag(dto);
    }

    public static boolean debugMode;

    public final void init(AttributeSet attrs) {
        initViews(attrs);
    }

    /**
     * Runs the two-argument constructor with no attributes. If the static debugMode flag is set,
     * it then runs main, which blocks reading standard input.
     */
    public QuadricepslView(Context context) {
        this(context, null);
        if (isDebugMode()) {
            main(null);
        }
    }

    public QuadricepslView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be stored before init, because initViews reads this.context to get the styled
        // attributes and the inflater.
        this.context = context;
        init(attrs);
    }
    /**
     * Covers slots 4 and 5, the layouts tagged for days 4, 12, 20, 28 and 5, 13, 21, 29.
     */
    public void setCurlClickListener(OnClickListener listener) {
        legCurlLayout.setOnClickListener(listener);
        bicepLayout.setOnClickListener(listener);
    }
    public void setInnerThighClickListener(OnClickListener listener) {
        innerThighLayout.setOnClickListener(listener);
    }
    /**
     * Empty, so clicks reach a handler only after setProgressClick or the setters above install
     * one.
     */
    @Override public void onClick(View v) {}
    /**
     * Replaces the listener on all eight slot layouts, including innerThighLayout, which initViews
     * left unset. Listeners can read the DayTag that setIndex puts on each layout.
     */
    public void setProgressClick(OnClickListener listener) {
        warmupLayout.setOnClickListener(listener);
        heelLayout.setOnClickListener(listener);
        squatLayout.setOnClickListener(listener);
        legPressLayout.setOnClickListener(listener);
        setCurlClickListener(listener);
        upperBackLayout.setOnClickListener(listener);
        setInnerThighClickListener(listener);
    }
    public int maxDays = 51;
    public boolean inProgress = false;
    /**
     * Only the given day's slot is redrawn. A slot drawn as selected earlier keeps that look until
     * its own setIndex or refreshAll runs.
     */
    public void setCurrentDay(ExerciseCatalog day, int index){
        currentIndex=index;
        setIndex(day);
    }
    public final void loadProgress() {
        // With no stored value the index defaults to 0, so day 1 is drawn as selected.
        currentIndex = AppPrefs.getInstance().getInt(progressKey, 0);
        refreshAll();
    }

    /**
     * Entry point for showing data: stores the days and key, then loads the selection and redraws
     * all slots.
     */
    public void setData(List<ExerciseCatalog> dayList, String key){
        this.dayList = dayList;
        this.progressKey = key;
        loadProgress();
    }
    /**
     * Slots 0 to 5 each take four day indices (i, i+8, i+16, i+24) and slots 6 and 7 take three.
     * An index outside the listed ones, such as 30, matches no branch and changes nothing. For day
     * index 9, the text is "10", the slot is 1 (heelLayout), and its DayTag holds position 1 and
     * day 9.
     */
    public void setIndex(ExerciseCatalog day) {
        int i = day.getDayIndex();
        // isComplete is called on the result without a check, so each day's plan id must have an
        // entry.
        TrainingEntry dayTypeInfo = TrainingDao.getInstance(getContext()).findByPlanId(day.getPlanId());
        String dayText = "" + (i + 1);

        // Slot 0 is handled through updateInfo and applyDayState, while the other slots set their
        // views inline.
        if (i == 0 || i == 8 || i == 16 || i == 24) {
            boolean isSelected = currentIndex == i;
            updateInfo(dayTypeInfo, dayText);
            applyDayState(dayTypeInfo, isSelected, i);
        } else if (i == 1 || i == 9 || i == 17 || i == 25) {
            boolean isSelected = currentIndex == i;
            Logger.log("TAG","i: "+i+", dayTypeInfo.isComplete() : "+dayTypeInfo.isComplete());
            closeCheck.setVisibility(dayTypeInfo.isComplete()? VISIBLE : GONE);
            benchText.setVisibility(dayTypeInfo.isComplete() ? GONE : VISIBLE);
            benchText.setSelected(isSelected);
            benchText.setText(dayText);
            stepperIcon.setEnabled(dayTypeInfo.isComplete());
            stepperIcon.setSelected(isSelected);
            DayTag dto = new DayTag();
            dto.position = 1;
            dto.day = i;
            heelLayout.setTag(dto);
        } else if (i == 2 || i == 10 || i == 18 || i == 26) {
            boolean isSelected = currentIndex == i;
            machineCheck.setVisibility(dayTypeInfo.isComplete()? VISIBLE : GONE);
            legPressText.setVisibility(dayTypeInfo.isComplete() ? GONE : VISIBLE);
            legPressText.setSelected(isSelected);
            legPressText.setText(dayText);
            trainingIcon.setSelected(isSelected);
            trainingIcon.setEnabled(dayTypeInfo.isComplete());
            DayTag dto = new DayTag();
            dto.position = 2;
            dto.day = i;
            squatLayout.setTag(dto);
        } else if (i == 3 || i == 11 || i == 19 || i == 27) {
            boolean isSelected = currentIndex == i;
            wabboCheck.setVisibility(dayTypeInfo.isComplete()? VISIBLE : GONE);
            waistText.setVisibility(dayTypeInfo.isComplete() ? GONE : VISIBLE);
            waistText.setSelected(isSelected);
            declineIcon.setSelected(isSelected);
            declineIcon.setEnabled(dayTypeInfo.isComplete());
            // Besides the usual views, slot 3 also sets chestCheck selected according to
            // completion.
            chestCheck.setSelected(dayTypeInfo.isComplete());
            DayTag dto = new DayTag();
            dto.position = 3;
            dto.day = i;
            legPressLayout.setTag(dto);
        } else if (i == 4 || i == 12 || i == 20 || i == 28) {
            boolean isSelected = currentIndex == i;
            wrenchCheck.setVisibility(dayTypeInfo.isComplete()? VISIBLE : GONE);
            psychText.setVisibility(dayTypeInfo.isComplete() ? GONE : VISIBLE);
            psychText.setText(dayText);
            psychText.setSelected(isSelected);
            DayTag dto = new DayTag();
            dto.position = 4;
            dto.day = i;
            legCurlLayout.setTag(dto);
        } else if (i == 5 || i == 13 || i == 21 || i == 29) {
            boolean isSelected = currentIndex == i;
            pressCheck.setVisibility(dayTypeInfo.isComplete()? VISIBLE : GONE);
            pushdownText.setVisibility(dayTypeInfo.isComplete() ? GONE : VISIBLE);
            pushdownText.setText(dayText);
            pushdownText.setSelected(isSelected);
            inwardIcon.setSelected(isSelected);
            inwardIcon.setEnabled(dayTypeInfo.isComplete());
            DayTag dto = new DayTag();
            dto.position = 5;
            dto.day = i;
            bicepLayout.setTag(dto);
        } else if (i == 6 || i == 14 || i == 22) {
            boolean isSelected = currentIndex == i;
            outCheck.setVisibility(dayTypeInfo.isComplete() ? VISIBLE : GONE);
            rearText.setVisibility(dayTypeInfo.isComplete() ? GONE : VISIBLE);
            rearText.setSelected(isSelected);
            rearText.setText(dayText);
            pressIcon.setSelected(isSelected);
            pressIcon.setEnabled(dayTypeInfo.isComplete());
            DayTag dto = new DayTag();
            dto.position = 6;
            dto.day = i;
            upperBackLayout.setTag(dto);
        } else if (i == 7 || i == 15 || i == 23) {
            boolean isSelected = currentIndex == i;
            extraCheck.setVisibility(dayTypeInfo.isComplete()? VISIBLE : GONE);
            olympicText.setVisibility(dayTypeInfo.isComplete() ? GONE : VISIBLE);
            olympicText.setSelected(isSelected);
            barbellIcon.setSelected(isSelected);
            barbellIcon.setEnabled(dayTypeInfo.isComplete());
            chestMidCheck.setSelected(dayTypeInfo.isComplete());
            DayTag dto = new DayTag();
            dto.position = 7;
            dto.day = i;
            innerThighLayout.setTag(dto);
        }
    }
}
