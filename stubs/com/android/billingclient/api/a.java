// Stand-in for the shipped name of Play Billing's BillingClient (4.0.0), handing each call on to the real
// client: d newBuilder, g startConnection, e queryPurchasesAsync, a consumeAsync, f querySkuDetailsAsync,
// c launchBillingFlow, b endConnection. Results arrive as the shipped types e_2, i_2 and l_2.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class a {

    /** PurchasesUpdatedListener and PurchasesResponseListener in shipped types. */
    public interface PurchasesListener {
        void onPurchases(@NonNull e_2 billingResult, List<i_2> purchases);
    }

    /** ConsumeResponseListener in shipped types. */
    public interface ConsumeListener {
        void onConsumeResponse(@NonNull e_2 billingResult, @NonNull String purchaseToken);
    }

    /** SkuDetailsResponseListener in shipped types. */
    public interface SkuDetailsListener {
        void onSkuDetailsResponse(@NonNull e_2 billingResult, List<l_2> skuDetailsList);
    }

    private final BillingClient client;

    a(BillingClient client) {
        this.client = client;
    }

    public static a_2 d(@NonNull Context context) {
        return new a_2(context);
    }

    public void g(@NonNull final c_2 listener) {
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                listener.a(new e_2(billingResult));
            }

            @Override
            public void onBillingServiceDisconnected() {
                listener.b();
            }
        });
    }

    public void e(@NonNull String skuType, @NonNull final PurchasesListener listener) {
        client.queryPurchasesAsync(skuType,
                (billingResult, purchases) -> listener.onPurchases(new e_2(billingResult), i_2.wrap(purchases)));
    }

    public void a(@NonNull f_2 consumeParams, @NonNull final ConsumeListener listener) {
        client.consumeAsync(consumeParams.params,
                (billingResult, purchaseToken) -> listener.onConsumeResponse(new e_2(billingResult), purchaseToken));
    }

    public void f(@NonNull m_2 params, @NonNull final SkuDetailsListener listener) {
        client.querySkuDetailsAsync(params.params,
                (billingResult, skuDetailsList) -> listener.onSkuDetailsResponse(new e_2(billingResult),
                        l_2.wrap(skuDetailsList)));
    }

    public e_2 c(@NonNull Activity activity, @NonNull d_2 params) {
        return new e_2(client.launchBillingFlow(activity, params.params));
    }

    public void b() {
        client.endConnection();
    }

    /** The shipped name of BillingClient.Builder: c setListener, b enablePendingPurchases, a build. */
    public static final class a_2 {
        /** Makes the client from the builder and its listener: the real Play client; only a test hands in another. */
        static java.util.function.BiFunction<BillingClient.Builder, PurchasesUpdatedListener, BillingClient> clients =
                (builder, listener) -> builder.build();
        private final BillingClient.Builder builder;
        private PurchasesUpdatedListener listener;

        a_2(Context context) {
            builder = BillingClient.newBuilder(context);
        }

        public a_2 c(@NonNull final PurchasesListener listener) {
            builder.setListener(this.listener = (billingResult, purchases) ->
                    listener.onPurchases(new e_2(billingResult), i_2.wrap(purchases)));
            return this;
        }

        public a_2 b() {
            builder.enablePendingPurchases();
            return this;
        }

        public a a() {
            return new a(clients.apply(builder, listener));
        }
    }

    static <T, R> List<R> map(List<T> list, java.util.function.Function<T, R> mapper) {
        if (list == null) {
            return null;
        }
        List<R> result = new ArrayList<>(list.size());
        for (T item : list) {
            result.add(mapper.apply(item));
        }
        return result;
    }
}
