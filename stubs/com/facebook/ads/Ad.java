// Stand-in for the Facebook Audience Network SDK: no ad network is reachable here, so no ad loads.
package com.facebook.ads;

public interface Ad {
}
