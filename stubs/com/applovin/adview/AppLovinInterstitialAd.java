// Stand-in for the AppLovin SDK: no ad network is reachable here, so no ad loads.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            private AppLovinAdDisplayListener m_listener;

            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
                m_listener = listener;
            }

            @Override
            public boolean isAdReadyToDisplay() {
                // Fixed false in this stub; the real SDK returns true once an ad loads.
                return false;
            }

            @Override
            public void show() {
            }
        };
    }
}
