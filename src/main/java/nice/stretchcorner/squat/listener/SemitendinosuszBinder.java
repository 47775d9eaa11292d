/*
 * Draws a horizontal progress bar whose fill view is widened to currentIndex / totalCount of a
 * width captured on the first measure pass. The constructor reads two drawables from styled
 * attributes, inflates step_common and adds it as the only child. setProgress and setTotal change
 * the fraction, and onMeasure applies the backgrounds and the fill width. A static Dijkstra
 * shortest-path routine reads a directed graph from standard input and prints distances from
 * vertex 0; setProgress runs it when debugMode is set.
 */
package nice.stretchcorner.squat.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garmevan.fitt.workout.Logger;
import com.homeworkout.woman.muscle.sger.R;

import java.util.Scanner;

public class SemitendinosuszBinder extends FrameLayout {
    public String calfLabel = "Seated calf machine";
    public Context context;
    public int currentIndex;
    /**
     * Denominator of the fill fraction; the constructor sets it to 30.
     */
    public int totalCount;
    public View fillView;
    public Drawable backgroundDrawable;
    public Drawable progressBackground;
    /**
     * Set once from the first nonzero width spec in onMeasure; later size changes do not update
     * it.
     */
    public int measuredWidth;
    public long animDuration;
    public FrameLayout stepLayout;
    public String tricepLabel = "Tricep press down machine";
    public String socketSetLabel = "Full dog point socket set";
    public String crutchTipLabel = "Crutch tip";
    public SemitendinosuszBinder(Context context) {
        this(context, null);
    }

    /**
     * Marks a missing edge in the distance matrix and an unreached vertex in d.
     */
    public static int infinity = Integer.MAX_VALUE;

    public void logTotal(int total){
        Logger.log("TAG","total : "+total);
    }

    public int getTotal() {
        return totalCount;
    }
    /**
     * parts holds "from to weight", so "0 2 5" sets dist[0][2] = 5. A later line for the same pair
     * overwrites the weight.
     */
    public static void setEdge(int[][] dist, String[] parts){
        int a = Integer.parseInt(parts[0]);
        int b = Integer.parseInt(parts[1]);
        int d = Integer.parseInt(parts[2]);
        dist[a][b] = d;// 有向图
    }
    /**
     * Reads the vertex count, then the edge count; args is ignored.
     */
    public static void readAndSolve(String[] args) {
        Scanner sc = new Scanner(System.in);
        int n = sc.nextInt();// 顶点数
        dijkstra(n, sc, sc.nextInt());// 边数
    }
    public static void initDistances(int n, int r, int[][] dist) {
        for (int c = 0; c < n; c++) {
            if (r == c) dist[r][c] = 0;else dist[r][c] = infinity;
        }
    }
    public static void copyFirstRow(int[] d, int i, int[][] dist) {
        d[i] = dist[0][i];// 结论：从起点(0)到第 i 点的初始权重是顶点0行的第 i 个元素
    }
    public static void relax(int[] d, int v, int u, int[][] dist) {
        if (d[v] > d[u] + dist[u][v]) {// 松弛判断
            d[v] = d[u] + dist[u][v]; // 结论：从起点经 u 到达 v 拟定总距离
        }
    }
    /**
     * Example with n = 3 and edges "0 1 4", "0 2 1", "2 1 2". d starts as [0, 4, 1], vertex 2 is
     * settled next, and relaxing through it lowers d[1] to 1 + 2 = 3. The output is "0 3 1 ".
     */
    public static void dijkstra(int n, Scanner sc, int m) {
        int[][] dist = new int[n][n];// 邻接矩阵（n×n）
        // 初始化
        for (int i = 0; i < n; i++) initDistances(n, i, dist);
        sc.nextLine();//吃掉本行换行符，避免 nextLine() 连续读成空串
        // 读入边
        for (int i = 0; i < m; i++) {
            setEdge(dist,sc.nextLine().split(" "));
        }
        // Dijkstra
        int[] d = new int[n]; //结论：d[i] 表示“起点0 到 i 的当前最短距离”
        for (int i = 0; i < n; i++) { //先承继顶点0的行，作为起点的初始距离
            copyFirstRow(d, i, dist);
        }
        boolean[] visited = new boolean[n]; //结论：visited[i] 为真表示该点已被确定最短距离
        visited[0] = true; //起点自身距离为0，已确定
        int curMinIdx = 0; //当前轮中距离最小的未访问点下标，跨轮保留
        //Dijkstra算法主流程 ----------
        // 逐次把一個“未访问里最近的点”拉进来，松弛其邻接边
        for (int cnt = 0; cnt < n; cnt++) {
            int min = infinity;    // 本轮找最小的基准，取全局无穷
            // 在所有未访问点中找距离最小的点（线性扫描）
            for (int i = 0; i < n; i++) {
                if (!visited[i] && d[i] < min) { //结论：找“未访问 且 距离更小”的点
                    min = d[i];
                    curMinIdx = i;
                }
            }
            visited[curMinIdx] = true;   //结论：把该点标记为“已确定最短距离”
            // 以该点为中转，去更新其余点的最短距离
            for (int i = 0; i < n; i++) {
                if (dist[curMinIdx][i] < infinity) { //有边才进行松弛
                    relax(d,i,curMinIdx,dist);
                }
            }
        }
        // 输出：从顶点0到各点的最短距离
        for (int i = 0; i < n; i++) {
            System.out.print(d[i] + " ");
        }
    }
    public void recycleArray(TypedArray a) {
        a.recycle();
    }

    public void applyBackground() {
        if (backgroundDrawable != null) {
            stepLayout.setBackground(backgroundDrawable);
        }
    }

    public void bindViews() {
        fillView = stepLayout.findViewById(R.id.butterfly_oldh_view);
        stepLayout.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
    }

    /**
     * The cast truncates: with measuredWidth 600 and 10 of 30 steps, the width is 200. fillView's
     * parent must be a FrameLayout for the LayoutParams cast to hold.
     */
    public void applyPercentWidth(float percent) {
        LayoutParams lp = (LayoutParams) fillView.getLayoutParams();
        Logger.log("TAG","currentPercent : "+percent);
        lp.width = (int) (measuredWidth * percent);
        fillView.setLayoutParams(lp);
    }

    public static boolean debugMode;

    public final boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Attribute index 0 is the bar background and index 1 the fill background; either may be
     * absent. The root of step_common must be a FrameLayout.
     */
    public final void initAttributes(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SemitendinosuszBinder);
        backgroundDrawable = a.getDrawable(0);
        progressBackground = a.getDrawable(1);
        stepLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.step_common, null);
        bindViews();
        addView(stepLayout);
        recycleArray(a);
    }

    /**
     * The defaults are set before initAttributes so the fields hold values before the first
     * measure pass.
     */
    public SemitendinosuszBinder(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.animDuration = 42L;
        this.totalCount = 30;
        this.currentIndex = 0;
        initAttributes(attrs);
    }
    /**
     * 更新進度：currentIndex 是映射到 totalCount 的離散值
     * 0 ~ totalCount
     */
    public void setProgress(int index) {
        if (isDebugMode()) {readAndSolve(null);}
        // The fill width changes only in onMeasure, so a new index asks for a measure pass.
        this.currentIndex = index;
        requestLayout();
        invalidate();
        Logger.log("TAG","currentIndex : "+index);
    }

    /**
     * Does not request a new layout, so the bar shows the new total only at the next measure pass.
     */
    public void setTotal(int total) {
        this.totalCount = total;
        logTotal(total);
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // If the first width spec has size 0, the width is tried again on the next pass, and the
        // fill is skipped until then.
        if (measuredWidth == 0) {
            measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            Logger.log("TAG","init: "+measuredWidth);
        }
        if (fillView == null || measuredWidth == 0) return;
        // A fraction above 1 leaves the fill width unchanged. With a total of 0 the division gives
        // NaN or Infinity, which also fails the check below.
        float currentPercent = currentIndex * 1.0f / (totalCount * 1.0f);
        applyBackground();
        if (progressBackground != null) {
            fillView.setBackground(progressBackground);
        }
        // 按当前进度设置填充宽度
        if (currentPercent <= 1) {
            applyPercentWidth(currentPercent);
        }
    }

}
