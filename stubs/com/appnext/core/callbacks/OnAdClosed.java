// Stand-in for the Appnext SDK: no ad network is reachable here, so no ad loads.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
