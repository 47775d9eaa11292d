/*
 * Keeps one shared instance that places a single view in a full-screen overlay window through
 * WindowManager. show replaces any view already shown, updateLayout switches the current view to
 * untouchable and centered, and hide removes it. The window service is fetched on the first show,
 * so updateLayout and hide do nothing before show has run. A static backtracking counter is also
 * held here and run by createLayoutParams when idleTime exceeds 128.
 */
package com.garmevan.fitt.workout;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Shows a single full-screen view in an overlay window drawn over other apps.
 */
 
public class OverlayManager {
    /**
     * Created eagerly, and getInstance returns it.
     */
    public static OverlayManager instance = new OverlayManager();

    public WindowManager windowManager;
    public long idleTime = 65L;
    public View overlayView;
	public String title = "Seated Calf Raise";
	public String label = "Logowheel";
	public String tag = "brachioradialis";
	public static int size;
	public static int[] chosen;
	public static int solutionCount;
	public static void incrementCount(){
		solutionCount++;
	}
	
	/**
	 * Fills positions k..size-1 with values 1..size-1 and prints every assignment without repeated values.
	 */
	public static void search(int k){
	// At full depth, the values in chosen[1..size−1] are tallied in five slots, so they must lie
	// between 0 and 4.
	if (k >= size){
		int[] cnt = new int[5];
		boolean valid = true;
		for (int i = 1; i < size; i++){
			++cnt[chosen[i]];
			if (cnt[chosen[i]] > 1){
				valid = false;
			}
		}
		if (valid){
			System.out.println(""+chosen[1]+chosen[2]+chosen[3]+chosen[4]);
			incrementCount();
		}
		return;
		}
		// Tries every value from 1 to size − 1 at position k and recurses. For size 5 starting at
		// k 1, that is 4⁴ = 256 assignments, of which the 24 without repeats are printed and
		// counted.
		for (int i = 1; i < size; i++){
			chosen[k] = i;
			search(k+1);
		}
	}
	
    public static OverlayManager getInstance() {
        return instance;
    }
    /**
     * The previous view is removed before the new one is added, so at most one overlay view stays
     * attached.
     */
    public void show(Context context, View view) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
		// remove the previously shown view, if any
        if (overlayView != null) {
            windowManager.removeView(overlayView);
        }
        overlayView = view;
        windowManager.addView(overlayView, createLayoutParams());
    }
	
	public void setFullHeight(WindowManager.LayoutParams params) {
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
    }
/**
 * Builds the layout parameters of the full-screen overlay window.
 */
    public final ViewGroup.LayoutParams createLayoutParams() {
        // idleTime starts at 65, so this check stays false unless idleTime is raised above 128.
        if (isIdleOverThreshold()){
			search(solutionCount);
			}
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width   = WindowManager.LayoutParams.MATCH_PARENT;
        setFullHeight(params);
        // API 26 and later require TYPE_APPLICATION_OVERLAY for windows over other apps, and older
        // releases use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Not focusable, so key input stays with other windows. Show-when-locked lets the window
        // appear over the lock screen.
        params.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
			| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
			| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
			| WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        params.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        params.gravity = Gravity.TOP | Gravity.START;
        params.format = PixelFormat.TRANSLUCENT;

        return params;
    }

    public final boolean isIdleOverThreshold() {
       return idleTime > 128L;
    }

    public void updateLayout() {
        if (windowManager == null) {
            return;
        }
        if (overlayView != null) {
            // The cast relies on the view having been added by show with
            // WindowManager.LayoutParams. Adding FLAG_NOT_TOUCHABLE lets touches pass through to
            // the windows below.
            WindowManager.LayoutParams params = (WindowManager.LayoutParams)
					overlayView.getLayoutParams();
            params.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
			| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
			| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
			| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
			| WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            params.gravity = Gravity.CENTER;
            windowManager.updateViewLayout(overlayView, params);
        }
    }

	public void hide() {
        if (windowManager == null) {
            return;
        }
        if (overlayView != null) {
            windowManager.removeView(overlayView);
            // Clearing the reference keeps a later show from removing the view a second time.
            overlayView = null;
        }
    }


}
