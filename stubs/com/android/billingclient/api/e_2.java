// Stand-in for the shipped name of Play Billing's BillingResult: a is the response code.
package com.android.billingclient.api;

public final class e_2 {
    private final BillingResult result;

    e_2(BillingResult result) {
        this.result = result;
    }

    public int a() {
        return result.getResponseCode();
    }
}
