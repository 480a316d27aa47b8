// Stand-in for Play Billing's BillingFlowParams internals (the fields BillingClientHelper's inlined
// launch code writes and reads).
package com.android.billingclient.api;

import java.util.List;

public final class OooO0O0_2 {
    public boolean OooO00o;
    public String OooO0O0;
    public String OooO0OO;
    public OooO0O0_3 OooO0Oo;
    public List OooO0o0;
    public List OooO0o;
    public boolean OooO0oO;

    /** One product to buy, with its offer token. */
    public static final class OooO00o_2 {
        public final ProductDetails OooO00o;
        public final String OooO0O0;

        public OooO00o_2(OooO00o_3 builder) {
            this.OooO00o = builder.OooO00o;
            this.OooO0O0 = builder.OooO0O0;
        }

        public static final class OooO00o_3 {
            public ProductDetails OooO00o;
            public String OooO0O0;
        }
    }

    /** Subscription replacement settings. */
    public static final class OooO0O0_3 {
        public String OooO00o;
        public String OooO0O0;
        public int OooO0OO;
        public int OooO0Oo;
    }
}
