/*
 * Draws a BMI scale of five coloured bands from 15 to 40 with value labels and a bitmap marker at
 * a given BMI. setBMIValue stores the value and calls updateBmi, which clamps it and turns it into
 * the marker x using measuredWidth. onMeasure records the width and reruns updateBmi, and onDraw
 * computes the first band edges and hands them to drawBars. Static helpers read one line from
 * standard input, reorder its first three characters with counted swaps and print the result;
 * setBMIValue runs them first when debugEnabled is true.
 */
package nice.stretchcorner.squat.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.homeworkout.woman.muscle.sger.R;

import java.util.Scanner;

/**
 * 根据 BMI 值绘制分段色条和指示图标。
 */
public class CalfMachineHighView extends View {
    /**
     * Fills the bands; drawBars sets its colour again before each rectangle.
     */
    public Paint fillPaint;
    public Paint bitmapPaint;
    public Paint textPaint;
    public float currentBmi;
    public Bitmap indicatorBitmap;
    /**
     * Pixels left blank at the start of every band after the first, so neighbouring colours stay
     * apart.
     */
    public int gap = 5;
    /**
     * Left edge of the marker bitmap in view pixels, written by updateBmi and read by drawBars.
     */
    public float indicatorX;
    /**
     * Used as the bottom y of the bands, not their height: with barTop 70 the bands are 30 pixels
     * tall.
     */
    public int barHeight = 100;
    public int barTop = 70;
    /**
     * Left margin of the scale, also taken twice off the right end of the last band.
     */
    public int baseOffset = 25;
    public float labelX;
    /**
     * Stays 0 until onMeasure runs, which then places the marker again.
     */
    public int measuredWidth;
    public final int blueGreyColor = 0xFF20D3D1;
    public final int darkBlueColor = 0xFF20D391;
    public final int yellowColor = 0xFFFFCC00;
    public final int orangeColor = 0xFFFF9000;
    public final int redColor = 0xFFFF001E;
    /**
     * Output slot of clampBmi, read by updateBmi right after the call.
     */
    public float clampedBmi;
    /**
     * Each ratio is one BMI band's span divided by the 25-unit scale from 15 to 40.
     * ratioUnderweight 0.14 is 3.5/25 (15-18.5), ratioNormal 0.22 is 5.5/25 (18.5-24),
     * ratioOverweight 0.12 is 3/25 (24-27), ratioObese 0.20 is 5/25 (27-32), and ratioSevere 0.32
     * is 8/25 (32-40).
     */
    public final float ratioObese = 0.20F;
    public final float ratioUnderweight = 0.14F;
    public final float ratioSevere = 0.32F;
    public final float ratioNormal = 0.22F;
    public final float ratioOverweight = 0.12F;
    /**
     * Last BMI given to setBMIValue, reused by onMeasure; the default 15 puts the marker at the
     * left margin.
     */
    public float bmiValue = 15.0f;
    /**
     * 肩部
     */
    public String shoulderText = "Shoulder";
    /**
     * Next index for partitionColors after a 'W', written by saveIndex; static, so shared by every
     * instance and call.
     */
    public static int savedIndex;
    public String chestPressText = "Chest press";
    public String plateSquatText = "Plate loaded squa";
    /**
     * Total swaps made by swapChars; static and never reset, so the tally printed by processInput
     * adds up across runs.
     */
    public static int swapCount;
    public String seatedChestPressText = "Seated chest press";
    public String cyclingText = "Cycling equipment";
    public String legPressText = "Leg press";
    public String standingTricepText = "Standing tricep";
    public String powerBuildingText = "power building";
    public String basicsText = "basics techniques";
    public String inclineBenchText = "Incline Olympic bench";
    public String backCrossStepText = "back cross step";
    /**
     * When true, setBMIValue first reads and processes a line from standard input.
     */
    public static boolean debugEnabled = false;
    public int textSize = 30;
    public int padding = 12;

    public CalfMachineHighView(Context context) {
        super(context);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        bitmapPaint = new Paint();
        bitmapPaint.setColor(Color.BLACK);
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#8c8c8e"));
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        indicatorBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ndurancetrainin);
        if (context != null) {
            context.getMainLooper();
        }
    }

    public CalfMachineHighView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        bitmapPaint = new Paint();
        bitmapPaint.setColor(Color.BLACK);
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#8c8c8e"));
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        indicatorBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ndurancetrainin);
    }

    /**
     * Only indices 0 to 2 are examined, since back starts at 2. 'B' is swapped to front and both
     * advance; 'W' just moves index on; anything else skips trailing 'R's, swaps into back and
     * shrinks it. Example "WRB": 'W' moves to index 1, 'R' swaps with index 2 giving "WBR", then
     * 'B' swaps with index 0 giving "BWR" after two swaps.
     */
    public static void partitionColors(char[] colors) {
        int front = 0;
        int back = 2;
        int index = 0;
        while (index <= back) {
            if (colors[index] == 'W') {
                saveIndex(index);
                index = savedIndex;
            } else if (colors[index] == 'B') {
                swapChars(colors, index, front);
                index ++;
                front ++;
            } else {
                // Reads colors[back] on every test, so back must stay a valid index.
                while (index < back && colors[back] == 'R') {
                    back -- ;
                }
                swapChars(colors, back, index);
                back -- ;
            }
        }
    }

    /**
     * Stores index + 1, which partitionColors reads back as its next position.
     */
    public static void saveIndex(int index) {
        savedIndex = index;
        savedIndex = savedIndex + 1;
    }

    /**
     * Needs a line of at least three characters, since indices 0 to 2 are read directly; prints
     * them before and after partitioning, then the cumulative swapCount.
     */
    public static void processInput(String line) {
        char[] inputArray = line.toCharArray();
        System.out.println("原始颜色数组:");
        System.out.println(inputArray[0] + "--" + inputArray[1] + "--" + inputArray[2]);
        partitionColors(inputArray);
        System.out.println(inputArray[0] + "--" + inputArray[1] + "--" + inputArray[2]);
        System.out.println(swapCount + "次");
    }

    public static void swapChars(char[] chars, int firstIndex, int secondIndex) {
        char temp = chars[firstIndex];
        chars[firstIndex] = chars[secondIndex];
        chars[secondIndex] = temp;
        swapCount ++;
    }


    public final boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Clamps the BMI to [15, 40] and maps it to the marker x. The bands don't overlap, so at most
     * one branch sets indicatorX. The mapping uses measuredWidth as of this call; onMeasure
     * calls it again with the measured width.
     */
    public void updateBmi(float bmi) {
        this.currentBmi = bmi;
        if (currentBmi < 15) { // BMI低于15时按15处理
            currentBmi = 15;
        }
        if (currentBmi > 40) {
            // clampBmi stores 40 whatever its argument, so this caps the value at 40.
            clampBmi(currentBmi);
            currentBmi = clampedBmi;
        }
        // A NaN passes none of the band tests, leaving indicatorX and labelX as they were.
        if (currentBmi >= 15 && currentBmi <= 18.5) {
            computeIndicatorX(currentBmi - 15);
        }
        if (currentBmi > 18.5 && currentBmi <= 24) { // BMI为18.5-24
            // Example, width 1000 and BMI 22: 3.5/25*1000 = 140, plus 140 for the first band and
            // the 25 margin gives 305.
            indicatorX = (currentBmi - 18.5f) / 25 * measuredWidth + measuredWidth * ratioUnderweight + baseOffset;
            updateLabelX();
        }
        if (currentBmi > 24 && currentBmi <= 27) { // BMI为24-27
            indicatorX =
                    (currentBmi - 24f) / 25 * measuredWidth + measuredWidth * ratioUnderweight + measuredWidth * ratioNormal + baseOffset;
            labelX = indicatorX + 5;
        }
        if (currentBmi > 27 && currentBmi <= 32) { // BMI为27-32
            indicatorX =
                    (currentBmi - 27f) / 25 * measuredWidth + measuredWidth * ratioUnderweight + measuredWidth * ratioNormal + measuredWidth * ratioOverweight + baseOffset;
            labelX = indicatorX + 5;
        }
        if (currentBmi > 32 && currentBmi <= 40) { // BMI为32-40
            // The last band scales 8 units over a width trimmed by 2*baseOffset, so BMI 40 lands
            // on severeEnd; width 1000 and BMI 36 give 4/8*270 = 135, plus 680 and 25, so 840.
            indicatorX =
                    (currentBmi - 32f) / 8 * (measuredWidth * ratioSevere - baseOffset * 2) + measuredWidth * ratioUnderweight + measuredWidth * ratioNormal + measuredWidth * ratioOverweight + measuredWidth * ratioObese + baseOffset;
            labelX = indicatorX + 5;
        }
        // Requests a redraw so onDraw uses the new marker position.
        invalidate();
    }

    /**
     * Band edges for width 1000: underweightEnd 165, normalEnd 385, overweightEnd 505, obeseEnd
     * 705, and severeEnd 975, since the last band is trimmed by 2*baseOffset.
     */
    public void drawBars(float normalEnd, Canvas canvas, float underweightEnd) {
        // Each edge is the previous edge plus its band's share of measuredWidth.
        float overweightEnd = measuredWidth * ratioOverweight + normalEnd;
        float obeseEnd = overweightEnd + measuredWidth * ratioObese;
        float severeEnd = obeseEnd + measuredWidth * ratioSevere - baseOffset * 2;
        fillPaint.setColor(blueGreyColor);
        canvas.drawRect(baseOffset, barTop, underweightEnd, barHeight,
                fillPaint);
        // 偏瘦
        fillPaint.setColor(darkBlueColor);
        canvas.drawRect(underweightEnd + gap, barTop, normalEnd, barHeight,
                fillPaint);
        // 正常
        fillPaint.setColor(yellowColor);
        canvas.drawRect(normalEnd + gap, barTop, overweightEnd, barHeight,
                fillPaint);
        // 超重
        fillPaint.setColor(orangeColor);
        canvas.drawRect(overweightEnd + gap, barTop, obeseEnd, barHeight,
                fillPaint);
        // 肥胖
        fillPaint.setColor(redColor);
        canvas.drawRect(obeseEnd + gap, barTop, severeEnd, barHeight,
                fillPaint);
        // 重度肥胖
        canvas.drawText("15", baseOffset, barTop / 2.0f + barHeight,
                textPaint);
        // Labels move left by textSize/2 (15 in integer division) to sit near each edge; the last
        // moves a full textSize so it stays inside the final band.
        canvas.drawText("18.5", underweightEnd - textSize / 2,
                barTop / 2.0f + barHeight, textPaint);
        canvas.drawText("24", normalEnd - textSize / 2, barTop / 2.0f + barHeight,
                textPaint);
        canvas.drawText("27", overweightEnd - textSize / 2, barTop / 2.0f + barHeight,
                textPaint);
        canvas.drawText("32", obeseEnd - textSize / 2, barTop / 2.0f + barHeight,
                textPaint);
        canvas.drawText("40", severeEnd - textSize, barTop / 2.0f + barHeight,
                textPaint);
        // 绘制指示图标
        canvas.drawBitmap(indicatorBitmap, indicatorX, barTop - barTop / 2.0f, bitmapPaint);
    }

    /**
     * Ends with clampedBmi at 40 for every argument, because the first assignment is replaced at
     * once.
     */
    public void clampBmi(float bmi) {
        clampedBmi = bmi;

        clampedBmi = 40f;
    }

    /**
     * Handles the 15 to 18.5 band starting at the margin; BMI 18.5 with width 1000 gives
     * 3.5/25*1000 + 25 = 165.
     */
    public void computeIndicatorX(float bmiAbove15) {
        indicatorX = bmiAbove15 / 25 * measuredWidth + baseOffset;
        labelX = indicatorX + 5;
    }

    public void updateLabelX() {
        labelX = indicatorX + 5;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float currentX = baseOffset;
        // currentX becomes the underweight end; adding the normal share gives the normal end
        // passed first to drawBars.
        currentX += measuredWidth * ratioUnderweight;
        drawBars(measuredWidth * ratioNormal + currentX, canvas, currentX);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec size directly, then reapplies bmiValue so the marker matches the new
        // width.
        this.measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        updateBmi(bmiValue);
    }

    public void setBMIValue(float bmi) {
        if (isDebugEnabled()) {
            runDemo(null);
        }
        // Kept so a later onMeasure recomputes the marker from this value instead of the default.
        this.bmiValue = bmi;
        updateBmi(bmi);
    }

    public static void runDemo(String[] args) {
        // Waits for one line on standard input and passes it to processInput; args is not read.
        Scanner scanner = new Scanner(System.in);
        String line = scanner.nextLine();
        processInput(line);
    }
}
