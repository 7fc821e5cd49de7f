/*
 * Acts as both the purchase-update and the connection-state listener of its own billing client,
 * and connects as soon as it is built. When setup finishes it checks the owned purchases for the
 * one product id, and later purchase updates are checked for the same id. Either match is passed
 * on to each listener registered at that moment.
 */
package com.zentarex.binaircalculator.utility;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Buys one in-app product through the billing client and tells its listeners of a purchase or of
 * a product that is owned already.
 */
public class GooglePlayPurchase implements BillingClient.PurchasesUpdatedListener,
        BillingClient.BillingClientStateListener {
    private Activity activity;
    private String productId;
    private BillingClient billingClient;
    private ArrayList<IGooglePlayPurchase> listeners = new ArrayList<>();

    public GooglePlayPurchase(Activity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
        billingClient = new BillingClient(this);
        billingClient.startConnection(this);
    }

    public void addListener(IGooglePlayPurchase listener) {
        listeners.add(listener);
    }

    public void openGooglePlay() {
        // Starts the purchase of the stored product id from the stored activity.
        billingClient.launchBillingFlow(activity, productId);
    }

    @Override
    public void onBillingSetupFinished() {
        if (billingClient.queryPurchases().contains(productId)) {
            for (IGooglePlayPurchase listener : listeners) {
                listener.productAlreadyOwned();
            }
        }
    }

    @Override
    public void onPurchasesUpdated(List<String> productIds) {
        // Updates that list only other ids are ignored.
        if (productIds.contains(productId)) {
            for (IGooglePlayPurchase listener : listeners) {
                listener.boughtProduct();
            }
        }
    }
}
