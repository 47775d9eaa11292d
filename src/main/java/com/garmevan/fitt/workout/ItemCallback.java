/*
 * Callback that reports the item with the given id was checked or unchecked.
 */
package com.garmevan.fitt.workout;

public interface ItemCallback {

    void onItemChecked(String itemId, boolean isChecked);

}
