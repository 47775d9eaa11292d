/*
 * A single mutable id field, null until set.
 */
package com.garmevan.fitt.workout;

/**
 * An entry that a MatchObserver matches by its id.
 */
public class ListItem {
    public String id;
}
