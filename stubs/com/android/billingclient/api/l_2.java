// Stand-in for the shipped name of Play Billing's SkuDetails: b price in micros, c currency code, d sku.
package com.android.billingclient.api;

import java.util.List;

public class l_2 {
    final SkuDetails details;

    l_2(SkuDetails details) {
        this.details = details;
    }

    static List<l_2> wrap(List<SkuDetails> details) {
        return a.map(details, l_2::new);
    }

    public long b() {
        return details.getPriceAmountMicros();
    }

    public String c() {
        return details.getPriceCurrencyCode();
    }

    public String d() {
        return details.getSku();
    }
}
