// Stand-in for the Google Mobile Ads SDK: no ad network is reachable here, so no ad loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
