/*
 * Marker type that adds nothing to the Android Menu interface.
 */
package com.garmevan.fitt.workout;

import android.view.Menu;

public interface AppMenu extends Menu {
}
