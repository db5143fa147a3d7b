// Stand-in for the Google Mobile Ads SDK: no ad network is reachable here, so no ad loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener m_listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
        m_listener = listener;
    }

    public void destroy() {
        m_listener = null;
    }
}
