// Stand-in for the Google Play billing client, which is not served to this build. It answers unpaid:
// it owns no product, and a purchase flow ends without a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {
    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(List<String> productIds);
    }

    public interface BillingClientStateListener {
        void onBillingSetupFinished();
    }

    // Nothing outside the tests adds to it.
    private static final Set<String> ownedProducts = new HashSet<>();

    private PurchasesUpdatedListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());

    public BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * Connects later on the main thread, as the real client does.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished();
            }
        });
    }

    public List<String> queryPurchases() {
        return new ArrayList<>(ownedProducts);
    }

    /**
     * The flow reports the product bought only when it is owned.
     */
    public void launchBillingFlow(Activity activity, final String productId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(ownedProducts.contains(productId)
                        ? Collections.singletonList(productId) : Collections.<String>emptyList());
            }
        });
    }
}
