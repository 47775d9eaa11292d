/*
 * Wraps one private SharedPreferences file, named app_prefs, behind a singleton with typed getters
 * and setters. Every call fetches the preferences again through MainDragCurlsManager's context.
 * Writes use apply, so a later read sees the value at once while the disk write happens in the
 * background.
 */
package com.garmevan.fitt.workout;

import android.content.Context;
import android.content.SharedPreferences;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;

/**
 * The app's one preferences store (settings, totals, goal and plan progress).
 */
public class AppPrefs {
    public static final String NAME = "app_prefs";
    public static final AppPrefs INSTANCE = new AppPrefs();

    public static AppPrefs getInstance() {
        return INSTANCE;
    }

    public SharedPreferences prefs() {
        // Android caches the instance per file name, so the repeated calls share one in-memory
        // map. MainDragCurlsManager.getInstance() must already return a usable context.
        return MainDragCurlsManager.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning the default.
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply reports no success or failure; a failed disk write is not seen by the caller.
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public float getFloat(String key, float defValue) {
        return prefs().getFloat(key, defValue);
    }

    public void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Sets the default: the value is stored only while the key is missing, so a value put earlier
     * stays.
     */
    public void setBoolean(String key, boolean defValue) {
        if (!prefs().contains(key)) {
            putBoolean(key, defValue);
        }
    }

    /**
     * Stores a String value; per SharedPreferences.Editor, a null value removes the key.
     */
    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
