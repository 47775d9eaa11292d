package com.garmevan.fitt.workout;

/**
 * A class as the reflection factory hands it out.
 */
public interface KClassInterface {
}
