/*
 * Loads secondary dex files and must run before any class in them is used.
 */
package com.garmevan.fitt.workout;

import android.content.Context;

import androidx.multidex.MultiDex;

public class MultiDexInstaller {

    public static void install(Context context) {
        MultiDex.install(context);
    }
}
