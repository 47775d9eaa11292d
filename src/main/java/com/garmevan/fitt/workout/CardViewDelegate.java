package com.garmevan.fitt.workout;

/**
 * The card a CardViewImpl acts on.
 */
public interface CardViewDelegate {
}
