/*
 * Frame layout that inflates one layout, keeps references to its child views in fields, and adds
 * the inflated tree as its child. Both constructors run initViews, which hands the content view to
 * helper methods in a fixed order. Several helpers also overwrite the focusable field with
 * different View flags, so only the last assignment that runs survives. The image id arrays and
 * label strings are data held by each instance.
 */
package nice.stretchcorner.squat.listener;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.homeworkout.woman.muscle.sger.R;

public class Brachioradialis extends FrameLayout {

    public TextView titleView;
    public TextView textView;

    public ImageView thumbnailView;
    public ImageView boardImage;
    public ImageView squatImage;
    public ImageView curlImage;
    public ImageView calfImage;
    public ImageView calfMachineImage;
    public ImageView chestImage;
    public ImageView largeImage;

    /**
     * Read right after inflation, before any measure pass, so it is 0.
     */
    public int measuredWidth;

    public View rowGroup;
    public View chestGroup;
    public View straightenView;
    public View footerView;
    public View peroneusGroup;
    public View erView;
    public View legView;
    /**
     * On API 17 and up the final value is isPaddingRelative from bindFooter; below that,
     * bindBottom's hasFocusable is the last assignment that runs.
     */
    public boolean focusable;

    public Brachioradialis(Context context) {
        super(context);
        initViews();
        // getObbDirs needs API 19; its result is not kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (context != null) {
                context.getObbDirs();
            }
        }
    }

    public String stepLabel = "step";
    public String label = "Recumbent cycle";
    /**
     * Resource ids fixed at build time; this array and iconIds hold four entries each.
     */
    public final int [] imageIds = {R.mipmap.ialchestpress_t,
            R.mipmap.forwords_calf,
            R.mipmap.hipmachine_clos,
            R.mipmap.reed_barbelllun};
    public String hint = "forward jump step";
    public final int [] iconIds = {R.mipmap.lative_displayl,R.mipmap.habductormachin,R.mipmap.hachsquatmachin,R.mipmap.abouttraining_i};
    public String subtitle = "Flat Olympic bench";
    public int height = 74;
    public long duration = 26;



    public Brachioradialis(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    //加载布局
    public final void initViews() {

        // Inflating with a null parent drops the layout root's own layout params; addView later
        // gives the content FrameLayout's default match-parent params.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sicsfisttechniq, null);
        textView = contentView.findViewById(R.id.ingexerise_less);


        // Every helper looks up ids in contentView, so they must run after inflation; an id that
        // is not found leaves its field null.
        bindTop(contentView);

        rowGroup = contentView.findViewById(R.id.cstechniques_ke);
        bindBottom(contentView);



        measuredWidth = contentView.getMeasuredWidth();

        chestGroup = contentView.findViewById(R.id.seatedchestpres);


        bindLegs(contentView);


        bindFooter(contentView);

        // Added last, so every field is set before the content joins this view.
        addToLayout(contentView);
    }

    public void addToLayout(View content) {
        this.addView(content);
    }

    public void bindTop(View contentView) {

        titleView = contentView.findViewById(R.id.trainingloa);

        thumbnailView = contentView.findViewById(R.id.thbodyturning_u);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Each version-guarded read here replaces the previous focusable value.
            focusable = contentView.getFitsSystemWindows();
        }
        calfImage = contentView.findViewById(R.id.seatedcalfrais);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            focusable = contentView.hasTransientState();
        }
        curlImage = contentView.findViewById(R.id.bicepcurlmachin);
        largeImage = contentView.findViewById(R.id.large_turheelin);
        squatImage = contentView.findViewById(R.id.squat);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            focusable = contentView.isPaddingRelative();
        }
        calfMachineImage = contentView.findViewById(R.id.tedcalfmachine_);
        contentView.getScrollX();
        chestImage = contentView.findViewById(R.id.chestmidrow);
        contentView.getSystemUiVisibility();
        boardImage = contentView.findViewById(R.id.top_wabboard);

        straightenView = contentView.findViewById(R.id.traightenrightl);


        // Runs on every API level, so after bindTop focusable holds isSaveEnabled.
        focusable = contentView.isSaveEnabled();


    }

    public void bindBottom(View contentView) {
        if (contentView != null) {
            focusable = contentView.hasFocusable();
        }
        erView = contentView.findViewById(R.id.erextension_par);
    }

    public void bindLegs(View contentView) {

        footerView = contentView.findViewById(R.id.somersault_whol);

        legView = contentView.findViewById(R.id.legpressmachine);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The content has not been added to this view yet, so it is not attached and this
            // reads false.
            focusable = contentView.isAttachedToWindow();
        }
    }

    public void bindFooter(View contentView) {
        peroneusGroup = contentView.findViewById(R.id.peroneusbrevis_);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            focusable = contentView.isPaddingRelative();
        }
    }
}
