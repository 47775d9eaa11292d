/*
 * Wraps Arrays.asList, which gives a fixed-size list backed by the given array.
 */
package com.garmevan.fitt.workout;

import java.util.Arrays;
import java.util.List;

public class ArrayUtil {
    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
