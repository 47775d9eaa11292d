package com.garmevan.fitt.workout;

/**
 * The state ViewRegistry keeps for a view; it holds nothing yet.
 */
public class ViewState {
}
