package com.garmevan.fitt.workout;

import android.util.SparseArray;
import android.view.View;

import androidx.collection.LongSparseArray;

/**
 * Holds views keyed by their state, integer id, long id and name.
 */
public class ViewRegistry {

    public final SparseArray<View> viewsById;

    public final LongSparseArray<View> viewsByLongId;
    public final ArrayMap<String, View> viewsByName;
    public final ArrayMap<View, ViewState> viewStates;

    /**
     * All four maps start empty. The fields are final, so the maps' contents change but the maps
     * are never replaced.
     */
    public ViewRegistry() {
        viewStates = new ArrayMap<>();
        viewsById = new SparseArray<>();
        viewsByLongId = new LongSparseArray<>();
        viewsByName = new ArrayMap<>();
    }
}//end class
