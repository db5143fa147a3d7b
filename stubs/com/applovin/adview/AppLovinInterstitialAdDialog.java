// Stand-in for the AppLovin SDK: no ad network is reachable here, so no ad loads.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdDisplayListener;

public interface AppLovinInterstitialAdDialog {
    void setAdDisplayListener(AppLovinAdDisplayListener listener);

    boolean isAdReadyToDisplay();

    void show();
}
