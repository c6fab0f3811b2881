// Stand-in for the shipped name of Play Billing's ConsumeParams; f_2.b() is newBuilder, whose b sets the
// purchase token and a builds.
package com.android.billingclient.api;

public final class f_2 {
    final ConsumeParams params;

    f_2(ConsumeParams params) {
        this.params = params;
    }

    public static a b() {
        return new a();
    }

    public static final class a {
        private final ConsumeParams.Builder builder = ConsumeParams.newBuilder();

        public a b(String purchaseToken) {
            builder.setPurchaseToken(purchaseToken);
            return this;
        }

        public f_2 a() {
            return new f_2(builder.build());
        }
    }
}
