package com.garmevan.fitt.workout;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * An owner of a ViewModelStore, as kept in a view tag.
 */
public interface ViewTagData extends ViewModelStoreOwner {
}
