// Stand-in for Play Billing's QueryProductDetailsParams internals (the fields BillingClientHelper's
// inlined client code writes and reads).
package com.android.billingclient.api;

import java.util.List;

public final class OooO_2 {
    public final List OooO00o;

    public OooO_2(OooO00o_2 builder) {
        this.OooO00o = builder.OooO00o;
    }

    public static final class OooO00o_2 {
        public List OooO00o;
    }

    /** One product: id and type. */
    public static final class OooO0O0_2 {
        public final String OooO00o;
        public final String OooO0O0;

        public OooO0O0_2(OooO00o_2 builder) {
            this.OooO00o = builder.OooO00o;
            this.OooO0O0 = builder.OooO0O0;
        }

        public static final class OooO00o_2 {
            public String OooO00o;
            public String OooO0O0;
        }
    }
}
