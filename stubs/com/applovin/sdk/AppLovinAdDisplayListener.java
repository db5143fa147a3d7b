// Stand-in for the AppLovin SDK: no ad network is reachable here, so no ad loads.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
