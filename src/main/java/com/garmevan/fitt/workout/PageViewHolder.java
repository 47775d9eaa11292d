package com.garmevan.fitt.workout;

/**
 * What a ViewHolderFactory creates; it holds nothing yet.
 */
public class PageViewHolder {
}
