// Stand-in for the shipped name of Play Billing's BillingFlowParams; d_2.b() is newBuilder, whose b sets the
// sku details and a builds.
package com.android.billingclient.api;

public final class d_2 {
    final BillingFlowParams params;

    d_2(BillingFlowParams params) {
        this.params = params;
    }

    public static a b() {
        return new a();
    }

    public static final class a {
        private final BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();

        public a b(l_2 skuDetails) {
            builder.setSkuDetails(skuDetails.details);
            return this;
        }

        public d_2 a() {
            return new d_2(builder.build());
        }
    }
}
