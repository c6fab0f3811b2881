/*
 * A BillingClient subclass whose callbacks run at once on the calling thread with response code 0,
 * except for the gone sku; paid installs it by setting a.a_2.clients for the length of one body.
 * The sku from the last details query is kept and names the purchase that launchBillingFlow
 * reports, and consumeAsync records tokens in the static list a test reads afterwards.
 */
package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test code only: a store that pays, handed to the billing stand-in in place of the Play client. Each
 * sku asked for but "gone" costs 1.99 USD; a launched flow buys it at once; consumed tokens are kept.
 */
public class PaidStore extends BillingClient {
    private static final BillingResult OK = BillingResult.newBuilder().setResponseCode(0).build();
    public static final List<String> consumed = new ArrayList<>();
    /**
     * Set by startConnection and volatile, so a test thread sees a write made on another thread.
     */
    public static volatile boolean connected;
    private final PurchasesUpdatedListener listener;
    private String sku;

    private PaidStore(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Runs the body with the stand-in set to paid, then sets it back to the Play client. */
    public static void paid(Runnable body) {
        consumed.clear();
        connected = false;
        // Every client made while body runs is a PaidStore; finally restores building from the
        // builder even if body throws.
        a.a_2.clients = (builder, listener) -> new PaidStore(listener);
        try {
            body.run();
        } finally {
            a.a_2.clients = (builder, listener) -> builder.build();
        }
    }

    @Override public void startConnection(BillingClientStateListener l) {
        connected = true;
        l.onBillingSetupFinished(OK);
    }

    @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) {
        l.onQueryPurchasesResponse(OK, new ArrayList<>());
    }

    @Override public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        // Only the first sku of the query is used and kept.
        sku = params.getSkusList().get(0);
        if (sku.equals("gone")) {
            // The gone sku gets code 4 and a null details list.
            l.onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(4).build(), null);
            return;
        }
        try {
            // 1990000 micros is 1.99 in USD.
            l.onSkuDetailsResponse(OK, Collections.singletonList(new SkuDetails("{\"productId\":\"" + sku
                    + "\",\"type\":\"inapp\",\"price_amount_micros\":1990000,\"price_currency_code\":\"USD\"}")));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        try {
            // Reports the purchase to the listener before returning, named by the kept sku: for
            // sku coins the token is token-coins, which consumeAsync later adds to consumed; with
            // no earlier query the sku reads as null.
            listener.onPurchasesUpdated(OK, Collections.singletonList(new Purchase("{\"orderId\":\"GPA." + sku
                    + "\",\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-" + sku + "\"}", "signature")));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return OK;
    }

    @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        consumed.add(params.getPurchaseToken());
        l.onConsumeResponse(OK, params.getPurchaseToken());
    }

    @Override public void endConnection() {
    }

    @Override public boolean isReady() {
        return true;
    }

    @Override public int getConnectionState() {
        return 2;
    }

    @Override public BillingResult isFeatureSupported(String feature) {
        return OK;
    }

    @Override public Purchase.PurchasesResult queryPurchases(String type) {
        return new Purchase.PurchasesResult(OK, new ArrayList<>());
    }

    /**
     * This and the two methods below do nothing, so their listeners are never called.
     */
    @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) {
    }

    @Override public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) {
    }

    @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) {
    }
}
