// Stand-in for the Google Mobile Ads SDK, which is not served to this build: no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * The stand-in needs no set-up, so there is nothing to initialize.
     */
    public static void initialize(Context context, String appId) {
    }
}
