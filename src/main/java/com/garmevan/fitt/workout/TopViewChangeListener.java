package com.garmevan.fitt.workout;

/**
 * Listener that CalendarHost takes for changes of its top view.
 */
public interface TopViewChangeListener {
}
