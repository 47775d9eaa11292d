package com.garmevan.fitt.workout;

/**
 * The shared context a CharSequenceParser reads with; it holds nothing yet.
 */
public class ParserContext {
}
