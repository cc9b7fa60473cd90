// Stand-in for the ads SDK's ad request and its builder.
package com.google.android.gms.ads;

public class d {

    public static class a_2 {

        /** Builds the request. */
        public d a() {
            return new d();
        }
    }
}
