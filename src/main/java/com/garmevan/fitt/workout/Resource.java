package com.garmevan.fitt.workout;

/**
 * A resource handed out by a ResourceManager, such as a compiled statement.
 */
public interface Resource {
}
