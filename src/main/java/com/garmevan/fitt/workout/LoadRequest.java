package com.garmevan.fitt.workout;

/**
 * The failure of a resource load.
 */
public class LoadRequest extends Exception {
}
