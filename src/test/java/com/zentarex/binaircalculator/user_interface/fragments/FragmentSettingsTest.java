/*
 * Checks that values chosen on the settings screen reach the two's complement and converter
 * screens, and that the about screen shows its version text.
 */
package com.zentarex.binaircalculator.user_interface.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.preference.ListPreference;

import com.zentarex.binaircalculator.AppTest;
import com.zentarex.binaircalculator.R;

import org.junit.Test;

public class FragmentSettingsTest extends AppTest {
    @Test
    public void settingsReachTheScreens() {
        start();
        open(R.id.nav_settings);
        FragmentSettings settings = (FragmentSettings) screen();
        assertEquals(3, settings.getPreferenceScreen().getPreferenceCount());
        choose(settings, R.string.pref_twos_comp_length, "16");
        choose(settings, R.string.pref_conv_precision, "2");

        open(R.id.nav_twos_complement);
        press("1");
        // A 16-bit length pads 1 to sixteen binary digits.
        assertEquals("0000000000000001", text(R.id.textview_display_binary));

        open(R.id.nav_converter);
        click(R.id.display_decimal);
        press("0.3");
        // Doubling 0.3 gives 0.6 and then 1.2, so its first two binary digits are 01, cut there by
        // precision 2.
        assertEquals("0.01", text(R.id.textview_display_binary));
    }

    @Test
    public void aboutShowsTheVersion() {
        start();
        open(R.id.nav_about);
        assertTrue(screen() instanceof FragmentAbout);
        assertEquals("Version 1.0", text(R.id.textview_about_version));
    }

    private void choose(FragmentSettings settings, int key, String value) {
        ListPreference preference = settings.findPreference(activity.getString(key));
        // The change listener must accept the value before it is stored, as happens when a user
        // picks one.
        assertTrue(preference.callChangeListener(value));
        preference.setValue(value);
    }
}
