// Stand-in for the ads SDK's banner view. No ad service is reachable, so every load ends as an
// offline banner's would: the listener hears a failed load, posted after the call.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    /** The error code of a load that failed for want of a network. */
    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    private b_2 adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(b_2 listener) {
        adListener = listener;
    }

    /** Loads an ad for the request. */
    public void a(d request) {
        post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.a(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }
}
