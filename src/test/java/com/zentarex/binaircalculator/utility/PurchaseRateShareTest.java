/*
 * Drives the drawer items outside the tools: buying the ad-free product, rating, sharing, and the
 * reminder to rate after several starts. A purchase counts only when the billing client reports
 * the product as owned. The banner and the drawer item are then hidden, a restart keeps that
 * state, and switching tools shows no interstitial.
 */
package com.zentarex.binaircalculator.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.navigation.NavigationView;
import com.zentarex.binaircalculator.AppTest;
import com.zentarex.binaircalculator.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Set;

public class PurchaseRateShareTest extends AppTest {
    @Test
    public void unpaidPurchaseChangesNothing() {
        start();
        // Nothing is owned, so the purchase flow leaves the banner and the item visible.
        open(R.id.nav_ad_free);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertTrue(adFreeItemVisible());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void paidPurchaseHidesAdsAndIsKept() throws Exception {
        // BillingClient keeps its owned products in a static set, read here through reflection so
        // the test can add the product id.
        Field field = BillingClient.class.getDeclaredField("ownedProducts");
        field.setAccessible(true);
        Set<String> ownedProducts = (Set<String>) field.get(null);
        start();
        ownedProducts.add(activity.getString(R.string.product_id));
        try {
            open(R.id.nav_ad_free);
        } finally {
            // Cleared in finally so the owned product cannot reach later tests; the restart below
            // must rely on what the app itself stored.
            ownedProducts.clear();
        }
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertFalse(adFreeItemVisible());

        start();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertFalse(adFreeItemVisible());
        open(R.id.nav_converter);
        // With the purchase kept across the restart, opening a tool shows no interstitial.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheStorePage() {
        start();
        open(R.id.nav_rate);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.zentarex.binaircalculator", intent.getDataString());
    }

    @Test
    public void shareOpensTheShareSheet() {
        start();
        open(R.id.nav_share);
        // Sharing starts a chooser that wraps the send intent, whose text names the app's package.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("com.zentarex.binaircalculator"));
    }

    @Test
    public void remindsToRateAfterEnoughStarts() {
        // The first four starts show no reminder; the fifth one does.
        for (int i = 0; i < 4; i++) {
            start();
            assertNull(ShadowDialog.getLatestDialog());
        }
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.zentarex.binaircalculator",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // Forgets the shown dialog so the next check sees only new ones; after the reminder was
        // accepted, a later start must show none.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    private boolean adFreeItemVisible() {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        return navigationView.getMenu().findItem(R.id.nav_ad_free).isVisible();
    }
}
