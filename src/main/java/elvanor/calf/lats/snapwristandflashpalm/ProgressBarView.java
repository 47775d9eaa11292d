/*
 * Draws a horizontal progress bar of fixed height. It paints a full-width track, then a fill whose
 * width is progress/max of the measured width. onMeasure stores the width that onDraw uses for
 * both rectangles, and setProgress and setMax store a value and request a redraw. Corners are
 * rounded from API 21 and square below. A static console routine also reads an amount and prints a
 * price, discounted from a threshold upward.
 */
package elvanor.calf.lats.snapwristandflashpalm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.garmevan.fitt.workout.Logger;

import java.util.Scanner;

public class ProgressBarView extends View {

  /**
   * View的宽度
   */
  public int measuredWidth;

  public int measureMode;

  public String captionA = "wrists crossed";

  public int gap = 62;

  public int height = 20;

  public int radius = 15;

  /**
   * 背景色
   */
  public Paint trackPaint;
  /**
   * 进度色
   */
  public Paint progressPaint;
  /**
   * 小于进度的长度
   */
  public int fillWidth;

  public int spacing = 48;

  public String captionB = "trunk leaning forward";

  /**
   * 最大值
   */
  public int max;
  /**
   * 进度值
   */
  public int progress;

  public String captionC = "two-tier horizontal dumbbell rack";

  public String captionD = "Lateral shoulder raise";

  /**
   * 更新进度
   *
   * @param progress 进度值
   */
  public void setProgress(int progress) {
    this.progress = progress;
    // postInvalidate lets this be called from a non-UI thread; setMax below uses invalidate, which
    // needs the UI thread.
    postInvalidate();
  }

  /**
   * 设置最大值
   */
  public void setMax(int max) {
    this.max = max;
    invalidate();
  }

  public ProgressBarView(Context context) {
    this(context, null);
    if (exceedsThreshold()) {
      main(null);
    }
  }

  public int threshold = 34;

  public final boolean exceedsThreshold() {
    return threshold > 141;
  }

  public ProgressBarView(Context context, AttributeSet attrs) {
    super(context, attrs);

    trackPaint = new Paint();
    trackPaint.setColor(0xFF909091);
    trackPaint.setStyle(Paint.Style.FILL);
    trackPaint.setAntiAlias(true);

    progressPaint = new Paint();
    progressPaint.setColor(0xFFE46951);
    progressPaint.setStyle(Paint.Style.FILL);
    progressPaint.setAntiAlias(true);
  }

  @Override public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // 填充背景
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      canvas.drawRoundRect(0, 0, measuredWidth, height, 15, 15, trackPaint);
    } else {
      canvas.drawRect(0, 0, measuredWidth, height, trackPaint);
    }
    // While max is still 0 only the track is drawn, and the division in updateFillWidth does not
    // run.
    if (max == 0) return;
    updateFillWidth();
    // 填充百分比边框的长方形
    drawFillBar(canvas);
  }

  public void drawFillBar(Canvas canvas) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      canvas.drawRoundRect(0, 0, fillWidth, height, 15, 15, progressPaint);
    } else {
      canvas.drawRect(0, 0, fillWidth, height, progressPaint);
    }
  }

  public void updateFillWidth() {
    // Float math keeps the ratio from truncating to 0: progress 30, max 120 and width 400 give
    // 0.25 × 400 = 100 px.
    fillWidth = (int) (progress * 1.0f / max * 1.0f * measuredWidth);
    Logger.log("TAG", "onDraw: " + fillWidth);
  }

  public void applyMeasuredSize(int widthMeasureSpec) {
    setMeasuredDimension(widthMeasureSpec, height);
    Logger.log("TAG", "测量: " + measuredWidth);
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The width is kept for onDraw, which sizes both the track and the fill from it; the drawn
    // height comes from the height field.
    measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
    measureMode = MeasureSpec.getMode(heightMeasureSpec);
    applyMeasuredSize(widthMeasureSpec);
  }

  public static void main(String[] args) {
    readAndPrintTotal();
  }

  public static void readAndPrintTotal() {
    Scanner scanner = new Scanner(System.in);
    int amount = scanner.nextInt();
    // Unit price 95 with a 15% discount from 300 upward: amount 4 gives 380, printed as 323.00
    // twice, once with a newline and once without; amount 3 gives 285, printed as is.
    int total = amount * 95;

    if (total >= 300) {
      double discounted = total * 0.85;
      System.out.println(String.format("%.2f", discounted));
      System.out.printf("%.2f", discounted);
    } else {
      System.out.println(total);
    }
  }
}
