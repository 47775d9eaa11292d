/*
 * Three sources of a loaded resource; the values carry no data, only their name and position.
 */
package com.garmevan.fitt.workout;

/**
 * Where a loaded resource came from.
 */
public enum DataSource {
    LOCAL, REMOTE, MEMORY_CACHE
}
