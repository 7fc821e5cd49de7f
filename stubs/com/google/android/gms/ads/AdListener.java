// Stand-in for the Google Mobile Ads SDK, which is not served to this build: no network, no real ads.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
