/*
 * Reads and writes typed values in the default shared preferences, returning the given default
 * when a key is absent.
 */
package com.zentarex.binaircalculator.utility;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The app's default shared preferences, the same ones the Settings screen writes.
 */
public class MyPreferences {
    private SharedPreferences sharedPreferences;

    public MyPreferences(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getIntPreferences(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public void setIntPreferences(String key, int value) {
        // apply updates memory at once and writes to disk in the background.
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolPreferences(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void setBoolPreferences(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public String getStringPreferences(String key, String defaultValue) {
        // The Settings screen stores its values as strings, so they are read here; reading a
        // string key as an int throws a ClassCastException.
        return sharedPreferences.getString(key, defaultValue);
    }
}
