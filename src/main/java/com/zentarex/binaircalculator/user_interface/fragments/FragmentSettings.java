package com.zentarex.binaircalculator.user_interface.fragments;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.zentarex.binaircalculator.R;

/**
 * Precisions and the two's complement length, saved as strings in the default preferences.
 */
public class FragmentSettings extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }
}
