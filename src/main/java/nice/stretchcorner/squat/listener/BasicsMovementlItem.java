/*
 * Text view that shows a count-up timer as mm:ss. startTimer schedules a TickTask on a
 * java.util.Timer thread once per second, and each tick advances seconds and minutes.
 * updateDisplay then posts a runnable to the main-thread handler from ThreadUtil, which formats
 * the values and calls setText. The paused flag is checked on the timer thread and again when the
 * posted runnable runs. Separate static state and main count islands in a grid read from standard
 * input, using a recursive depth-first fill; updateDisplay runs that main first only while running
 * is true.
 */
package nice.stretchcorner.squat.listener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garmevan.fitt.workout.ThreadUtil;

import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

public class BasicsMovementlItem extends AppCompatTextView {

    /**
     * Non-null only between startTimer and stopTimer; startTimer uses it as the guard against
     * starting twice.
     */
    public Timer timer;//正计时
    public TickTask tickTask;//控制分秒计数
    /**
     * Written on the timer thread and copied into each posted runnable, so the main thread shows
     * the values as of that tick.
     */
    public int minutes;//分
    public int seconds;//秒
    /**
     * While true, ticks neither count nor redraw, so the elapsed time freezes instead of jumping
     * ahead on resume.
     */
    public boolean paused;
    public boolean running=false;
    public String instrumentSubtitle="semimembranosus";

    public String muscleLabel="Calf";

    public boolean active=false;


    public String beginWeightLabel="Dip station";

    public String machineLabel="Seated row machine";

    public String mLabel="extensor digitorum longus";
    public int presetValue=54;


    public int getMinutes() {
        return minutes;
    }



    public final boolean isRunning() {
        return running;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setPuase(boolean paused) {
        setPaused(paused);
    }

    /**
     * 更新TextView显示
     */
    public void updateDisplay(int minutes, int seconds) {
        if(isRunning()) {
            main(null);
        }

        // setText has to run on the main thread, while this is called from the timer thread, hence
        // the post.
        ThreadUtil.MainThread.getHandler().post(new UpdateTextRunnable(minutes, seconds));
    }

    /**
     * 开始操作
     */
    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
            tickTask = new TickTask();
            // The first tick fires after 1 ms and then every 1000 ms, so 00:01 appears almost at
            // once.
            timer.schedule(tickTask, 1, 1000);
        }
    }

    /**
     * 结束操作
     */
    public void stopTimer() {
        // Cancels and drops both so a later startTimer builds fresh ones, because a cancelled
        // Timer cannot schedule again. minutes and seconds are kept, so a restart continues from
        // the last count.
        if (tickTask != null) {
            tickTask.cancel();
            tickTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public static int rows;

    public static int cols;

    /**
     * Row and column steps for right, down, left and up.
     */
    public static int[][] directions = {{0, 1}, {1, 0}, {0, -1}, {-1, 0}};

    /**
     * 1 marks a cell already taken into some island or the start cell, 0 a cell not yet reached.
     */
    public static int[][] visited;

    public static int startRow;

    public static int startCol;

    /**
     * Incremented for the start cell and for each land cell reached through a neighbour, but not
     * for the cell that seeds an island; nothing resets it between runs.
     */
    public static int filledCount;

    public static int[][] grid;


    /**
     * 填充岛屿,统计面积
     *
     * @param i      行
     * @param j      列
     * @param island 岛屿标记
     */
    public static void fillIsland(int i, int j, int island) {
        // Relabels the cell with the island's negative mark, which also keeps later scans from
        // treating it as land.
        grid[i][j] = island;

        for (int index = 0; index < 4; index++) {
            int tempX = i + directions[index][0];
            int tempY = j + directions[index][1];
            //边界检查
            if (tempX >= 0 && tempY >= 0 && tempX < rows && tempY < cols) {
                //深度搜索相邻格子
                if (grid[tempX][tempY] > 0 && visited[tempX][tempY] == 0) {
                    filledCount++;
                    // Marked visited before recursing so two paths cannot enter the same cell;
                    // recursion depth grows with the island's size.
                    visited[tempX][tempY] = 1;
                    fillIsland(tempX, tempY, island);

                }
            }
        }
    }


    /**
     * 深度搜索统计岛屿数量
     */
    public static void main(String[] args) {
        Scanner scanner = new Scanner(System.in);
        // Input order is rows, cols, start row, start column, then rows * cols cell values row by
        // row, where positive values are land.
        readRows(scanner);
        cols = scanner.nextInt();
        startRow = scanner.nextInt();
        startCol = scanner.nextInt();
        grid = new int[rows][cols];

        visited = new int[rows][cols];
        for (int m = 0; m < rows; m++) {
            for (int n = 0; n < cols; n++) {
                grid[m][n] = scanner.nextInt();
            }
        }

        // The start cell becomes -1 and visited, so the scan never seeds from it and fills cannot
        // pass through it.
        visited[startRow][startCol] = 1;
        grid[startRow][startCol] = -1;
        filledCount++;
        // Each new island decrements this, so islands are labelled -1, -2 and so on, and the count
        // is its negation.
        int islandMark = 0;

        //循环行列，遇到未标记的陆地则从它开始深度搜索
        for (int m = 0; m < rows; m++) {
            for (int j = 0; j < cols; j++) {
                if (grid[m][j] > 0 && visited[m][j] == 0) {
                    visited[m][j] = 1;
                    islandMark--;//每找到一个新岛屿，标记值减一
                    markGrid(m, j, islandMark);

                    //4个方向的相邻格子
                    for (int index = 0; index < 4; index++) {
                        int tempX = m + directions[index][0];
                        int tempY = j + directions[index][1];
                        //边界检查
                        if (tempX >= 0 && tempY >= 0 && tempX < rows && tempY < cols) {
                            if (grid[tempX][tempY] > 0 && visited[tempX][tempY] == 0) {
                                filledCount++;
                                visited[tempX][tempY] = 1;
                                fillIsland(tempX, tempY, islandMark);
                            }
                        }
                    }
                }
            }
        }

        // Rows 2, cols 3, start 1 0 and grid 1 1 0 / 0 0 1 print two islands, the grid -1 -1 0 /
        // -1 0 -2, and a filledCount of 2.
        System.out.printf("有%d个小岛", -islandMark);
        System.out.println();
        for (int m = 0; m < rows; m++) {
            for (int j = 0; j < cols; j++) {
                printCell(m, j);
            }
            System.out.println();
        }
        System.out.println(filledCount);
    }



    public static void markGrid(int m, int j, int islandMark) {
        grid[m][j] = islandMark;
    }

    public static void printCell(int m, int j) {
        // A width of 3 keeps columns aligned for marks down to -99.
        System.out.printf("%3d", grid[m][j]);
    }

    public static void readRows(Scanner scanner) {
        rows = scanner.nextInt();
    }


    /**
     * Inner class, so run can call the view's setText and read its paused flag.
     */
    public class UpdateTextRunnable implements Runnable {

        public int minutes;
        public int seconds;

        public UpdateTextRunnable(int minutes, int seconds) {
            this.minutes = minutes;
            this.seconds = seconds;
        }

        public void updateText() {
            String minuteStr = "";
            String secondStr = "";

            // Pads single digits, so 5 minutes 7 seconds shows 05:07; minutes from 100 up print
            // three digits.
            if (minutes < 10) {
                minuteStr += String.valueOf("0" + minutes);
            } else {
                minuteStr += String.valueOf(minutes);
            }

            if (seconds < 10) {
                secondStr += String.valueOf("0" + seconds);
            } else {
                secondStr += String.valueOf(seconds);
            }

            setText(minuteStr + ":" + secondStr);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            // Checked again here because pause can be set between the tick and this run on the
            // main thread.
            if (paused) {
                return;
            }
            updateText();
        }
    }


    /**
     * Runs on the Timer's own background thread, not the main thread.
     */
    public class TickTask extends TimerTask {
        @Override
        public void run() {
            if (paused) {
                return;
            }

            //分秒进位
            seconds++;
            // Seconds roll over at 60, so 0:59 becomes 1:00; minutes have no upper bound.
            if (seconds == 60) {
                seconds = 0;
                minutes++;
            }

            notifyTick();
        }

        public void notifyTick() {
            updateDisplay(minutes, seconds);
        }

    }



    public BasicsMovementlItem(Context context) {
        super(context);
        initView();
        // Only this constructor sends the broadcast, once per instance created in code; inflation
        // from XML goes through the other constructor and sends nothing.
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("action.petitionTraininLayer.alDoItAlternateState");
            context.sendBroadcast(intent);
        }

    }

    public BasicsMovementlItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }



    public final void initView() {
    }

}
