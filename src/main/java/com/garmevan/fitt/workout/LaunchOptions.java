package com.garmevan.fitt.workout;

/**
 * Options passed with a ValueConsumer result; it holds nothing yet.
 */
public class LaunchOptions {
}
