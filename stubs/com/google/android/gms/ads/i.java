// Stand-in for the ads SDK's start call. No ad service is reachable: it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class i {

    public static void a(Context context, String appId) {
    }
}
