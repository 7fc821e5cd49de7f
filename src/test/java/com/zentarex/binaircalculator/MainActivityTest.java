/*
 * Checks the main activity's navigation: the tool shown at start and after each drawer choice,
 * with its toolbar title, the tool a restart reopens, how back acts while the drawer is open, and
 * when an interstitial shows on switching tools. A shown ad is detected through the toast text
 * "Ad".
 */
package com.zentarex.binaircalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zentarex.binaircalculator.user_interface.fragments.FragmentAbout;
import com.zentarex.binaircalculator.user_interface.fragments.FragmentCalculator;
import com.zentarex.binaircalculator.user_interface.fragments.FragmentColor;
import com.zentarex.binaircalculator.user_interface.fragments.FragmentConverter;
import com.zentarex.binaircalculator.user_interface.fragments.FragmentLogic;
import com.zentarex.binaircalculator.user_interface.fragments.FragmentSettings;
import com.zentarex.binaircalculator.user_interface.fragments.FragmentTwosComplement;
import com.zentarex.binaircalculator.user_interface.fragments.translator.FragmentTranslator;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {
    @Test
    public void startsOnCalculatorAndWalksTheDrawer() {
        start();
        assertTrue(screen() instanceof FragmentCalculator);
        assertEquals("Calculator", title());

        // Each row is a drawer item id, the fragment class it must show and the toolbar title; the
        // last row returns to the calculator, so leaving About is covered too.
        Object[][] screens = {
                {R.id.nav_converter, FragmentConverter.class, "Converter"},
                {R.id.nav_twos_complement, FragmentTwosComplement.class, "Two's complement"},
                {R.id.nav_logic, FragmentLogic.class, "Logic gates"},
                {R.id.nav_translator, FragmentTranslator.class, "Translator"},
                {R.id.nav_color, FragmentColor.class, "Colour"},
                {R.id.nav_settings, FragmentSettings.class, "Settings"},
                {R.id.nav_about, FragmentAbout.class, "About"},
                {R.id.nav_calculator, FragmentCalculator.class, "Calculator"}};
        for (Object[] expected : screens) {
            open((Integer) expected[0]);
            assertEquals(expected[1], screen().getClass());
            assertEquals(expected[2], title());
        }
    }

    @Test
    public void reopensTheLastToolButNeverSettingsOrAbout() {
        start();
        open(R.id.nav_logic);
        open(R.id.nav_settings);
        // Settings was the last screen opened, so the restart must skip it and fall back to the
        // logic tool opened before it.
        start();
        assertTrue(screen() instanceof FragmentLogic);
        assertEquals("Logic gates", title());
    }

    @Test
    public void backClosesTheDrawerFirst() {
        start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // The drawer slides shut over the frames of a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Settles the drawer's scroll animation at its end position, so isDrawerOpen reports the
        // closed state.
        drawer.computeScroll();
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back must only close the drawer; the second, with the drawer shut, finishes
        // the activity.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchingToolsShowsTheInterstitialAndLoadsTheNext() {
        start();
        open(R.id.nav_settings);
        // Going from the calculator to Settings shows no ad.
        assertNull(ShadowToast.getTextOfLatestToast());
        open(R.id.nav_converter);
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record proves that the second "Ad" comes from a newly loaded ad, not
        // from the first one.
        ShadowToast.reset();
        open(R.id.nav_color);
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());
    }

    private String title() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }
}
