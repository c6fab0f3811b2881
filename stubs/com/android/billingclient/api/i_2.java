// Stand-in for the shipped name of Play Billing's Purchase: a order id, b original JSON, c purchase token,
// d signature, e skus; each read from the real Purchase.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class i_2 {
    private final Purchase purchase;

    i_2(Purchase purchase) {
        this.purchase = purchase;
    }

    static List<i_2> wrap(List<Purchase> purchases) {
        return a.map(purchases, i_2::new);
    }

    public String a() {
        return purchase.getOrderId();
    }

    public String b() {
        return purchase.getOriginalJson();
    }

    public String c() {
        return purchase.getPurchaseToken();
    }

    public String d() {
        return purchase.getSignature();
    }

    public ArrayList<String> e() {
        return purchase.getSkus();
    }
}
