// Stand-in for the ads SDK's interstitial ad. No ad service is reachable: nothing arrives and
// nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class h {

    public h(Context context) {
    }

    /** Sets the ad unit. */
    public void a(String adUnitId) {
    }

    /** Loads an ad for the request. */
    public void a(d request) {
    }
}
