/*
 * Callback that receives one ChartValue at a time, tagged by its index.
 */
package com.garmevan.fitt.workout;

public interface ItemWriter extends BaseCallbacks {
    void write(int index, ChartValue buffer);
}
