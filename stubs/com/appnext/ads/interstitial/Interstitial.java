// Stand-in for the Appnext SDK: no ad network is reachable here, so no ad loads.
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClosed;

public class Interstitial {
    private OnAdClosed m_onAdClosed;

    public Interstitial(Context context, String placementId) {
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
        m_onAdClosed = onAdClosed;
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void showAd() {
    }
}
