package com.garmevan.fitt.workout;

/**
 * What a loaded resource is delivered to.
 */
public interface Target<R> {
}
