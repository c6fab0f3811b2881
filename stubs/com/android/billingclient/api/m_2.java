// Stand-in for the shipped name of Play Billing's SkuDetailsParams; m_2.c() is newBuilder, whose c sets the
// type, b the sku list and a builds.
package com.android.billingclient.api;

import java.util.List;

public final class m_2 {
    final SkuDetailsParams params;

    m_2(SkuDetailsParams params) {
        this.params = params;
    }

    public static a c() {
        return new a();
    }

    public static final class a {
        private final SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();

        public a c(String type) {
            builder.setType(type);
            return this;
        }

        public a b(List<String> skus) {
            builder.setSkusList(skus);
            return this;
        }

        public m_2 a() {
            return new m_2(builder.build());
        }
    }
}
