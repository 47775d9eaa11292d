/*
 * Draws a square progress view as either a stroked ring (mode 0) or a filled pie (mode 1), each
 * with centred text, and can animate itself. startAnimation runs a ProgressTask on a Timer every
 * 10 ms. Each run adds 10 to a position and posts updateProgress to the UI thread, which turns
 * position/totalValue into a sweep angle and redraws. Every 1000 units the text becomes the
 * elapsed whole seconds. When position reaches totalValue, the timer and task are cancelled and
 * nulled, and the listener, if set, receives the value passed to startAnimation.
 */
package elvanor.calf.lats.snapwristandflashpalm;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.garmevan.fitt.workout.ThreadUtil;
import com.homeworkout.woman.muscle.sger.R;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressRingView extends View {
  /**
   * The position at which the animation stops; updateProgress does nothing while it is 0 or less.
   */
  public float totalValue;
  public float progress;
  public float sweepAngle = 0;
  /**
   * A task and timer exist from construction, so the first startAnimation uses them; after a
   * cancel or a finish both are null until startAnimation makes new ones.
   */
  public ProgressTask task = new ProgressTask();
  public Timer timer = new Timer();

  public RectF arcBounds;
  public Paint progressPaint;
  /**
   * Field initializers run after the View constructor has stored the context, so getContext() is
   * usable here; at density 2 this gives 12 px.
   */
  public int strokeWidth = dpToPx(getContext(), 6);
  public int progressColor = 0xFFFFFF00;
  public Paint textPaint;
  public int textSize = dpToPx(getContext(), 60);
  public int textColor = 0xFFFFFFFF;
  public Paint trackPaint;
  public int trackColor = 0xFFFFFFFF;
  public float startAngle = 0;
  public int viewWidth;
  public int centerX;
  public int centerY;
  public boolean legacyMode = false;
  public int mode = 0;
  public long period = 15;
  public boolean roundCap = true;
  public int padding;
  public int reportValue;
  public String text = "0";
  public long duration = 80;
  public String itemLabel = "Rubber boot";
  public String exerciseLabel = "Leg extension";
  public String pressLabel = "Military press";

  public static float totalOf(ProgressRingView owner) {
    return owner.totalValue;
  }

  public static int reportValueOf(ProgressRingView owner) {
    return owner.reportValue;
  }

  public static ProgressRingView.ProgressListener listenerOf(ProgressRingView owner) {
    return owner.listener;
  }

  /**
   * Runs on the Timer's thread, where it advances its counters and posts each redraw to the UI
   * thread; the final listener call also happens on the Timer's thread.
   */
  public class ProgressTask extends TimerTask {
    public float position;
    public float tick;
    public float seconds;

    final ProgressRingView outer() {
      return ProgressRingView.this;
    }

    public void notifyListener() {
      ProgressRingView.listenerOf(this.outer()).onProgress(ProgressRingView.reportValueOf(this.outer()));
    }

    public void notifyIfSet() {
      if (ProgressRingView.listenerOf(this.outer()) != null) {
        notifyListener();
      }
    }

    @Override public void run() {
      // The check comes before the increment, so the last redraw can pass the total: with
      // totalValue 995, the final posted position is 1000.
      if (position >= ProgressRingView.totalOf(this.outer())) {
        // task and timer here are the outer view's fields, so this clears them the same way
        // cancelTimers does.
        if (task != null) {
          task.cancel();
          task = null;
        }
        if (timer != null) {
          timer.cancel();
          timer = null;
        }
        notifyIfSet();
        return;
      }
      // At a 10 ms period, position gains about 1000 per second, so totalValue 3000 ends after
      // about 300 runs.
      position += 10;
      tick += 10;
      ThreadUtil.UiRunner.post(new Runnable() {
        @Override public void run() {
          // tick resets every 100 runs, so the text changes once per 1000 units of position and
          // shows 1, 2, 3 and so on; other runs move only the arc.
          if (tick >= 1000) {
            tick = 0;
            seconds++;
            outer().updateProgress(position, seconds, true);
          } else {
            outer().updateProgress(position, seconds, false);
          }
        }
      });
    }
  }

  public interface ProgressListener {
    void onProgress(int progress);
  }

  public ProgressListener listener;

  public ProgressRingView(Context context) {
    super(context);
    if (this.isLegacyMode()) {
      main(null);
    }

    switch(this.mode) {
      case 0:
        this.initStrokePaints();
        break;
      case 1:
        this.initFillPaints();
        break;
    }

  }

  public void setListener(ProgressListener listener) {
    this.listener = listener;
  }

  public String caption = "ke an axle";
  public String hint = "Inner thigh adductor machine";

  /**
   * trackPaint must already exist; initStrokePaints creates it in setupArcPaint before calling
   * this.
   */
  public void initTextPaint() {
    if (roundCap) {
      trackPaint.setStrokeCap(Paint.Cap.ROUND);
    }
    textPaint = new Paint();
    textPaint.setColor(textColor);
    textPaint.setTextSize(textSize);
  }

  public final void cancelTimers() {
    if (task != null) {
      task.cancel();
      task = null;
    }
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  public float getProgress() {
    return this.progress;
  }

  public String subLabel = "Lateral shoulder raise";

  public float getTotalValue() {
    return this.totalValue;
  }

  public final void drawRing(Canvas canvas) {
    canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
    canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint);

    // onDraw rotated the canvas by -90, so rotating +90 about the centre makes the text upright.
    if (!TextUtils.isEmpty(text)) {
      canvas.save();
      canvas.rotate(90, centerX, centerY);
      Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
      // The baseline sits a quarter of the text height below the centre: top 20, bottom 220 and
      // text height 80 give (240 + 40) / 2 = 140, with the centre at 120.
      int y = (int) ((arcBounds.bottom + arcBounds.top + (fm.bottom - fm.top) / 2) / 2);
      canvas.drawText(text, arcBounds.centerX(), y, textPaint);

      canvas.save();
    }
  }

  public final void drawPie(Canvas canvas) {
    // useCenter true joins the arc ends to the centre, giving filled wedges instead of the ring's
    // open arcs.
    canvas.drawArc(arcBounds, 0, 360, true, trackPaint);
    canvas.drawArc(arcBounds, startAngle, sweepAngle, true, progressPaint);
    this.drawCenteredText(canvas);
  }

  public final void drawCenteredText(Canvas canvas) {
    if (!TextUtils.isEmpty(text)) {
      this.beginTextRotation(canvas);
      Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
      this.drawCenteredLabel(fm, canvas);
    }
  }

  public ProgressRingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Colours, sizes and mode are read before any paint is built, because the init methods copy
    // these fields into the paints; recycle comes after the last read.
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ProgressRingView);
    mode = array.getInteger(R.styleable.ProgressRingView_mode, 0);
    progressColor = array.getColor(R.styleable.ProgressRingView_ringColor, 0xFFE46951);
    textColor = array.getColor(R.styleable.ProgressRingView_textColor, 0xFFFFFFFF);
    context.getPackageManager();
    trackColor = array.getColor(R.styleable.ProgressRingView_ringColor, 0x66000000);
    strokeWidth = array.getDimensionPixelOffset(R.styleable.ProgressRingView_strokeWidth, strokeWidth);
    this.textSize = array.getDimensionPixelOffset(R.styleable.ProgressRingView_textSize, this.textSize);
    padding = array.getDimensionPixelOffset(R.styleable.ProgressRingView_padding, dpToPx(getContext(), 5));
    roundCap = array.getBoolean(R.styleable.ProgressRingView_roundCap, true);
    array.recycle();

    switch (mode) {
      case 0:
        this.initStrokePaints();
        break;
      case 1:
        this.initFillPaints();
        break;
    }
  }

  public void setupTextPaint() {
    textPaint.setTextSize(this.textSize);
    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setAntiAlias(true);
    textPaint.setTextAlign(Paint.Align.CENTER);
  }

  public String label = "Squat rack";

  public void setupFillPaint() {
    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setAntiAlias(true);
  }

  /**
   * Needs progressPaint to exist already, as initFillPaints arranges, and replaces trackPaint with
   * a new Paint.
   */
  public void setupProgressPaint() {
    progressPaint.setColor(progressColor);
    progressPaint.setStyle(Paint.Style.FILL);
    progressPaint.setAntiAlias(true);
    this.trackPaint = new Paint();
    trackPaint.setColor(trackColor);
  }

  /**
   * Order matters: setupArcPaint creates both arc paints, initTextPaint creates textPaint, and
   * only then can setupFillPaint and centerTextAlign configure it.
   */
  public final void initStrokePaints() {
    this.setupArcPaint();

    trackPaint.setStrokeWidth(strokeWidth);
    trackPaint.setColor(trackColor);
    trackPaint.setStyle(Paint.Style.STROKE);
    trackPaint.setAntiAlias(true);
    this.initTextPaint();
    this.setupFillPaint();
    this.centerTextAlign();
  }

  @Override public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Android measures arc angles from 3 o'clock; rotating about the centre puts angle 0, and so
    // startAngle 0, at 12 o'clock.
    canvas.rotate(-90, centerX, centerY);

    switch (mode) {
      case 0:
        this.drawRing(canvas);
        break;
      case 1:
        this.drawPie(canvas);
        break;
    }
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The width spec serves both dimensions, so the view is square. arcBounds is inset by stroke
    // width plus padding on each side: width 300, stroke 12 and padding 10 give 22 to 278.
    setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    centerX = this.getMeasuredWidth() / 2;
    centerY = this.getMeasuredWidth() / 2;
    viewWidth = this.getMeasuredWidth();
    arcBounds = new RectF(strokeWidth + padding, strokeWidth + padding,
        viewWidth - strokeWidth - padding, viewWidth - strokeWidth - padding);
  }

  public static void main(String[] args) {
  }

  public final void initFillPaints() {
    progressPaint = new Paint();
    this.setupProgressPaint();
    trackPaint.setStyle(Paint.Style.FILL);
    trackPaint.setAntiAlias(true);

    textPaint = new Paint();
    textPaint.setColor(textColor);
    this.setupTextPaint();
  }

  public void setupArcPaint() {
    progressPaint = new Paint();
    progressPaint.setStrokeWidth(strokeWidth);
    progressPaint.setColor(progressColor);
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setAntiAlias(true);
    if (roundCap) {
      progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }
    this.trackPaint = new Paint();
  }

  public void beginTextRotation(Canvas canvas) {
    canvas.save();
    canvas.rotate(90, centerX, centerY);
  }

  public void setTotalValue(float value) {
    totalValue = value;
  }

  public void updateProgress(float progress, float reportValue, boolean shouldUpdateText) {
    if (mode == 0 || mode == 1) {
      if (totalValue <= 0) return;
      // progress holds the fraction done and sweepAngle scales the same ratio to degrees, so 1500
      // of 3000 gives 180.
      this.progress = (int) progress / totalValue;
      sweepAngle = progress / totalValue * 360;
      if (sweepAngle > 360) {
        sweepAngle = 360;
      }
      if (shouldUpdateText) {
        text = String.valueOf((int) reportValue);
      }
      invalidate();
    }
  }

  public final boolean isLegacyMode() {
    return this.legacyMode;
  }

  public void startAnimation(int reportValue) {
    this.reportValue = reportValue;
    // A finished or cancelled run leaves no timer or task, so a fresh pair starts from 0.
    if (timer == null) {
      timer = new Timer();
      task = new ProgressTask();
    }
    // The first run comes after 10 ms, then one every 10 ms. Timer rejects a task that is already
    // scheduled, so stopAnimation must come between runs that overlap.
    timer.schedule(task, 10, 10);
  }

  public void stopAnimation() {
    this.cancelAnimation();
  }

  public void cancelAnimation() {
    this.cancelTimers();
  }

  public void centerTextAlign() {
    textPaint.setTextAlign(Paint.Align.CENTER);
  }

  public void drawCenteredLabel(Paint.FontMetricsInt fontMetrics, Canvas canvas) {
    int yAxis = (int) ((arcBounds.bottom + arcBounds.top + (fontMetrics.bottom - fontMetrics.top)
        / 2) / 2);
    canvas.drawText(text, arcBounds.centerX(), yAxis, textPaint);
    canvas.save();
  }

  public static int dpToPx(Context context, float dp) {
    float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the cast rounds to the nearest value for positive input: 5 dp at density
    // 1.5 is 7.5, giving 8 px.
    return (int) (dp * scale + 0.5f);
  }

  public static int pxToDp(Context context, float px) {
    float scale = context.getResources().getDisplayMetrics().density;
    return (int) (px / scale + 0.5f);
  }
}
