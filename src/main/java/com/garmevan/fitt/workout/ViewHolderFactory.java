/*
 * A single-method factory that makes a PageViewHolder for a given parent ViewGroup.
 */
package com.garmevan.fitt.workout;

import android.view.ViewGroup;

public interface ViewHolderFactory {
    PageViewHolder createViewHolder(ViewGroup parent);
}
