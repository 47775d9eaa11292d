/*
 * Custom view that draws a horizontal row of blockCount equal blocks of fixed height barHeight,
 * split into a foreground part and a background part. setBlockCount derives each block's width
 * from the display width, and setCurrentIndex moves the split. Both call invalidate, so onDraw
 * repaints with one shared Paint whose color is switched per block. A static recursive permutation
 * printer runs from getBlockCount only when debugEnabled is set.
 */
package nice.stretchcorner.squat.listener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.garmevan.fitt.workout.Logger;

import java.util.Arrays;

/**
 * Draws blockCount blocks in a row; blocks before currentIndex use fgColor (0xFFFF6400 by default)
 * and the rest use bgColor (the grey 0xFFF5F5F5 by default).
 */
public class AdjustableBench extends View {

    /**
     * One paint is reused for every block, and onDraw sets its color before each draw.
     */
    public Paint paint;

    /**
     * Only setFgColor touches this paint; onDraw draws with paint and reads fgColor directly.
     */
    public Paint fgPaint = new Paint();

    /**
     * Number of leading blocks drawn in the foreground color, kept between 0 and blockCount by
     * setCurrentIndex.
     */
    public int currentIndex;

    public int barHeight = 20; //固定高度

    public int progressWidth; //前景色块区域的宽度

    public int blockCount = 8; //色块数

    public int bgColor = 0xFFF5F5F5;

    public int fgColor = 0xFFFF6400;

    public int reservedOffset = 31;
    public int spaceOffset = 3;//色块之间的空白长度
    /**
     * Zero until setBlockCount runs, since neither constructor computes it.
     */
    public int singleWidth; //每个宫格的宽度
    public String deviceName = "sover machine";
    public boolean checked = false;
    public int reservedSize = 30;
    public String machineName = "Back machine";


    public AdjustableBench(Context context) {
        super(context);
        initPaint();
    }

    public static boolean debugEnabled;
    /**
     * source, used and permutation must be allocated with the same length before permute is
     * called, and used must start all false.
     */
    public static int[] source;
    public static boolean[] used;
    public static int[] permutation;
    /**
     * Count of complete permutations printed so far; nothing shown resets it.
     */
    public static int permutationCount;

    /**
     * 全排列
     *
     * @param k 当前填充的位置
     */
    public static void permute(int k) {
        // Every position is filled, so this is one complete arrangement; {1, 2, 3} prints six
        // lines.
        if (k >= source.length) {
            permutationCount++;
            System.out.println(Arrays.toString(permutation));
            return;
        }

        for (int index = 0; index < source.length; index++) {
            if (!used[index]) {
                // Marking a value before the recursive call and clearing it afterwards lets each
                // value appear once per arrangement and still be reused in sibling branches.
                used[index] = true;
                permutation[k] = source[index];
                permute(k + 1);
                used[index] = false;
            }
        }

    }


    public final void initPaint() {
        // Starts in the default background grey, though onDraw sets the color again for every
        // block.
        paint = new Paint();

        //画笔颜色
        paint.setColor(0xFFF5F5F5);
        //实心样式
        paint.setStyle(Paint.Style.FILL);
    }

    public AdjustableBench(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    //测量View大小
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //宽高：高定
        setMeasuredDimension(widthMeasureSpec, barHeight);
    }

    //计算单个进度条块的宽度
    public void calcSingleWidth(int measuredWidth, int count) {
        // Subtracts the gap so that block plus gap fills width / count: a width of 1080 with 8
        // blocks gives 135 - 3 = 132. Integer division drops the remainder, and a count of 0
        // throws ArithmeticException.
        singleWidth = (measuredWidth / count) - spaceOffset;

    }

    public void updateSpaceOffset(int offset) {
        spaceOffset = offset;
    }


    /**
     * Does not recompute singleWidth or redraw; singleWidth changes only through setBlockCount.
     */
    public void setSpaceOffset(int offset){
        //设置色块之间的宽度
        updateSpaceOffset(offset);
    }

    public int getSpaceOffset(){
        return spaceOffset;
    }

    //设置色块总数，并按屏幕宽度重新计算单个色块宽度
    public void setBlockCount(int count){

        blockCount = count;

        // Uses the full display width in pixels, not this view's measured width.
        calcSingleWidth(((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth(), count);


        Logger.log("TAG","setTotalOffset singleWidth : "+singleWidth);


        //立即触发onDraw重新绘制图形
        invalidate();
    }

    /**
     * 获取色块数
     */
    public int getBlockCount() {
        if (isDebugEnabled()) {
            // Filling starts at the position equal to permutationCount, so earlier runs decide
            // where it begins.
            permute(permutationCount);
        }
        return blockCount;
    }


    public final boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void setBgColor(int color) {
        this.bgColor = color;
        // Also recolors the shared paint, but onDraw still sets the paint per block, and
        // resetColor reads bgColor.
        paint.setColor(color);
        invalidate();
    }

    public void setCurrentIndex(int index) {

        Logger.log("TAG", "setCurrentIndex: "+index+"   Index2: "+currentIndex);

        // index may equal blockCount, meaning every block is filled. Values outside
        // 0..blockCount are ignored.
        if (index < 0 || index > blockCount) {
            return;
        }
        currentIndex = index;//当前显示前景颜色的宫格数

        // Offset of the split: with singleWidth 132 and a gap of 3, index 3 gives 135 * 3 = 405.
        progressWidth = (singleWidth + spaceOffset) * index;
        //立即触发重新绘制
        invalidate();

    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int startLeft = 0;
        for (int index = 0; index < blockCount; index++) {
            // Blocks with an index below currentIndex take the foreground color; with currentIndex
            // 0 every block is background.
            if (index < currentIndex) {
                Logger.log("TotalProgressBar", "颜色 ： 0xffff6400  " + currentIndex + " , i = " + index);
                //绘制前景色
                paint.setColor(fgColor);
            } else {
                Logger.log("TotalProgressBar", "颜色 ： 0xfff5f5f5  " + currentIndex + " , i = " + index);

                resetColor();
            }

            //最后一个色块补上间距的宽度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // drawRoundRect with float edges needs API 21; corners use radius 15 in both
                // directions.
                if (index == blockCount - 1) {
                    canvas.drawRoundRect(startLeft, 0, startLeft + singleWidth + spaceOffset, barHeight, 15, 15, paint);
                } else {
                    canvas.drawRoundRect(startLeft, 0, startLeft + singleWidth, barHeight, 15, 15, paint);
                }
            } else if (index == blockCount - 1) {
                // Older versions draw square-cornered rectangles with the same extents.
                canvas.drawRect(startLeft, 0, startLeft + singleWidth + spaceOffset, barHeight, paint);
            } else {
                drawBar(canvas, startLeft);
            }
            // Each step advances one block plus one gap: with 132 and 3, block 7 starts at 945
            // and, widened by the gap, ends at 1080.
            startLeft += singleWidth + spaceOffset;
        }

    }


    public void drawBar(Canvas canvas, int startLeft) {
        canvas.drawRect(startLeft, 0, startLeft + singleWidth, barHeight, paint);
    }

    public void resetColor() {
        paint.setColor(bgColor);
    }


    public void setFgColor(int color) {

        this.fgColor = color;
        // The stored fgColor is what onDraw uses on the next draw.
        fgPaint.setColor(color);
        invalidate();
    }

}
