/*
 * Contract that parses a char array using a ParserContext and returns an int.
 */
package com.garmevan.fitt.workout;

public interface CharSequenceParser {
    int parseChars(char[] chars, ParserContext context);
}
