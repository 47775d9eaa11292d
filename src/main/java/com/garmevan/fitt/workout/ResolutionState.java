package com.garmevan.fitt.workout;

/**
 * Resolution state kept by a Guideline; it holds nothing yet.
 */
public class ResolutionState {
}
