// Stand-in for the Google Mobile Ads SDK: no ad network is reachable here, so no ad loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener m_listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        m_listener = listener;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
