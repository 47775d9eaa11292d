/*
 * Reports whether an event's source bits include every bit of the given mask.
 */
package com.garmevan.fitt.workout;

import android.view.MotionEvent;

public final class MotionEventUtil {

  public static boolean hasSource(MotionEvent event, int source) {
    return (event.getSource() & source) == source;
  }
}
