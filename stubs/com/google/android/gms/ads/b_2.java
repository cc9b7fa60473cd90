// Stand-in for the ads SDK's ad listener: a(errorCode) when a load fails, d() when an ad has
// loaded. Both do nothing until overridden.
package com.google.android.gms.ads;

public abstract class b_2 {

    public void a(int errorCode) {
    }

    public void d() {
    }
}
