package com.garmevan.fitt.workout;

/**
 * Common super-interface of ItemWriter and ItemBinder.
 */
public interface BaseCallbacks {
}
