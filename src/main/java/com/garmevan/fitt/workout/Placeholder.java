/*
 * Empty final class with no members; it cannot be subclassed.
 */
package com.garmevan.fitt.workout;

public final class Placeholder {
}
