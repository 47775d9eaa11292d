/*
 * Callback taking a view and its insets and returning WindowInsetsCompat.
 */
package com.garmevan.fitt.workout;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface WindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
