/*
 * Runs in-app purchases against the billing client. restorePurchases must run first, since it is
 * the only path that creates billingClient, and launchPurchaseFlow fails with
 * err_purchasefalse_init until then. A purchase starts with a SKU lookup for the item parsed from
 * the JSON, and the client's purchase listener passes the first bought item to consumePurchases.
 * That method sends each purchase to the server through verifyPurchase, and only after that does
 * consumeNextPurchase consume it, log it and emit the follow-up events. The store, purchaseEmitter
 * and user fields carry state between these callbacks.
 */
package com.valralin.sol.facade.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.android.billingclient.api.a;
import com.valralin.sol.api.service.PurchaseService;
import com.valralin.sol.data.model.Store;
import com.valralin.sol.data.model.User;
import com.valralin.sol.util.JsonUtils;
import com.valralin.sol.util.PrefsUtils;
import com.valralin.sol.error.CodeException;
import com.valralin.sol.api.factory.ErrorConverter;
import com.valralin.sol.api.factory.UploadClient;
import com.valralin.sol.rx.SimpleObserver;
import com.valralin.sol.rx.SchedulerProvider;
import com.valralin.sol.util.log.AnalyticsManager;
import com.valralin.sol_core.model.AppEventResult;
import com.valralin.soljr.R;

import app.common.LogHelper;

import f.a.a.a.d.b;
import f.a.a.b.h_2;
import f.a.a.b.i_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Connects to billing, verifies each purchase with the server, then consumes it. While store is
 * set, a new launchPurchaseFlow completes without doing anything. store is cleared on a failed SKU lookup,
 * on a failed purchase result and after a consume answers.
 */
public class PurchaseManager implements PurchaseController {
    private final Context context;
    private final SchedulerProvider schedulers;
    /**
     * Set by startBillingConnection before its connection result arrives; set back to null when
     * the connection fails or release runs, after which restorePurchases builds a new one.
     */
    private a billingClient;
    /**
     * The item being bought; it also supplies the extra value saved under the purchase key and the
     * coin counts for the reward event.
     */
    private Store store;
    /**
     * Emitter of the latest launchPurchaseFlow subscription; the purchase listener built in
     * startBillingConnection reports to it, not to the restore emitter.
     */
    private i_2<AppEventResult> purchaseEmitter;
    /**
     * Set by restorePurchases and handed to UploadClient.createService when a purchase is
     * verified.
     */
    private User user;

    static {
        LogHelper.tagFor(PurchaseManager.class);
    }

    public PurchaseManager(final Context context, final SchedulerProvider schedulers) {
        this.context = context;
        this.schedulers = schedulers;
    }

    /**
     * Wraps a string resource id in a CodeException with code 0; every error this class passes to
     * an emitter's a() is built here.
     */
    private CodeException errorResult(int resId) {
        return new CodeException(0, resId);
    }

    /**
     * Builds the server request body from the purchase's b() and d() values; "extra" is added only
     * when a value is stored under the purchase's a() key, as startBillingConnection does with
     * store.getExtra(), and is left out on a null read.
     */
    private Map<String, String> buildPurchaseParams(com.android.billingclient.api.i_2 purchase) {
        Map<String, String> param = new HashMap<>();
        param.put("signedData", purchase.b());
        param.put("signature", purchase.d());
        String extraJson = PrefsUtils.getStringValue(context, purchase.a());
        if (extraJson != null) {
            param.put("extra", extraJson);
        }
        return param;
    }

    /**
     * Verifies every purchase in the list and only then calls consumeNextPurchase with the same
     * list and flag; restored is true for purchases found at connection time and false for a new
     * purchase, and decides whether a reward event follows.
     */
    private void consumePurchases(final List<com.android.billingclient.api.i_2> purchases,
                                  final boolean restored,
                                  final i_2<AppEventResult> emitter) {
        // The observer's a(Throwable) override reports err_unknown and calls emitter.b(), so
        // consumption is not reached; its b() override moves on to consumeNextPurchase.
        h_2.x(purchases).t(purchase -> verifyPurchase(purchase, emitter)).G(new SimpleObserver<String>() {
            @Override
            public void a(Throwable e) {
                emitter.a(errorResult(R.string.err_unknown));
                emitter.b();
            }

            @Override
            public void b() {
                super.b();
                consumeNextPurchase(purchases, restored, emitter);
            }
        });
    }

    /**
     * Posts one purchase through PurchaseService.registerPurchase for the current user. An error
     * whose converted message is "alreadypurchased" is swapped for h_2.p() without touching the
     * emitter; any other error first sends "event_purchase_loading" false and is then passed on as
     * the converted exception through h_2.r.
     */
    private h_2<String> verifyPurchase(final com.android.billingclient.api.i_2 purchase,
                                       final i_2<AppEventResult> emitter) {
        return UploadClient.createService(context, PurchaseService.class, user).registerPurchase(buildPurchaseParams(purchase)).D(throwable -> {
            Exception convertedError = ErrorConverter.convertError(throwable);
            if ("alreadypurchased".equals(convertedError.getMessage())) {
                return h_2.p();
            }
            emitter.d(new AppEventResult<>("event_purchase_loading", false));
            return h_2.r(convertedError);
        }).O(f.a.a.i.a.b()).B(b.b());
    }

    /**
     * Builds the billing client with its purchase listener, then connects; errorShowance decides
     * whether a failed connection is reported to emitter or only leaves billingClient null.
     */
    private void startBillingConnection(final boolean errorShowance,
                                        final i_2<AppEventResult> emitter) {
        a.a_2 builder =
                a.d(context);
        // Billing response codes: 0 is OK, 1 is user canceled
        builder.c((billingResult, purchases) -> {
            // On any non-zero code the pending store is dropped so launchPurchaseFlow can start
            // again; code 1 ends purchaseEmitter without an error, any other code reports
            // err_purchasefalse.
            if (billingResult.a() != 0) {
                store = null;
                purchaseEmitter.d(new AppEventResult<>("event_purchase_loading", false));
                if(billingResult.a() == 1) {
                    purchaseEmitter.b();
                } else {
                    purchaseEmitter.a(errorResult(R.string.err_purchasefalse));
                    purchaseEmitter.b();
                }
                return;
            }
            // A success with no pending store, for example after a consume has already cleared it,
            // is reported as err_purchasefalse_last.
            if (store == null) {
                purchaseEmitter.a(errorResult(R.string.err_purchasefalse_last));
                purchaseEmitter.b();
                return;
            }
            // Saves the store's extra under the purchase's a() key so buildPurchaseParams sends it
            // and consumeNextPurchase logs and removes it.
            if (store.getExtra() != null) {
                PrefsUtils.putValue(context, purchases.get(0).a(), store.getExtra());
            }
            // Only the first purchase in the callback list is passed on, with restored false so
            // the reward event is emitted.
            List<com.android.billingclient.api.i_2> newPurchases = new ArrayList<>();
            newPurchases.add(purchases.get(0));
            consumePurchases(newPurchases, false, purchaseEmitter);
        });
        builder.b();
        this.billingClient = builder.a();
        // The connection result decides the restore path: on code 0, e is called with "inapp" and
        // its purchase list is handled; on any other code the client is discarded.
        billingClient.g(new com.android.billingclient.api.c_2() {
            @Override
            public void a(@NonNull com.android.billingclient.api.e_2 billingResult) {
                if (billingResult.a() == 0) {
                    billingClient.e("inapp",
                            (queryResult, purchases) -> {
                                if (queryResult.a() != 0) {
                                    emitter.a(errorResult(R.string.err_playstore_init));
                                } else {
                                    // An empty list ends the restore with b() and no loading
                                    // event; otherwise each returned purchase is verified and
                                    // consumed with restored true, so no reward event is sent.
                                    if (purchases.size() == 0) {
                                        emitter.b();
                                    } else {
                                        emitter.d(new AppEventResult<>("event_purchase_loading", true));
                                        consumePurchases(purchases, true, emitter);
                                    }
                                }
                            });
                } else {
                    // Clearing the client makes launchPurchaseFlow fail with
                    // err_purchasefalse_init and lets the next restorePurchases try to connect
                    // again.
                    billingClient = null;
                    if (errorShowance) {
                        emitter.a(errorResult(
                                R.string.err_playstore_init));
                    }

                }

            }

            @Override
            public void b() {
            }
        });
    }

    /**
     * Consumes using the token c() of the first purchase in the list and, when the consume
     * callback fires, finishes the whole batch. An empty list only sends loading false and b().
     * The callback does nothing once release has nulled billingClient.
     */
    private void consumeNextPurchase(final List<com.android.billingclient.api.i_2> purchases,
                                     final boolean restored,
                                     final i_2<AppEventResult> emitter) {
        if (purchases.size() == 0) {
            emitter.d(new AppEventResult<>("event_purchase_loading", false));
            emitter.b();
            return;
        }
        com.android.billingclient.api.f_2.a builder =
                com.android.billingclient.api.f_2.b();
        builder.b(purchases.get(0).c());
        com.android.billingclient.api.f_2 consumeParams = builder.a();
        billingClient.a(consumeParams, (billingResult, purchaseToken) -> {
            if (emitter != null && billingClient != null) {
                // For every purchase the extra saved under its a() key is read and removed, then
                // SKU details for its e() value are fetched so AnalyticsManager can log the first
                // returned detail with that extra.
                for (final com.android.billingclient.api.i_2 purchase : purchases) {
                    String extra = PrefsUtils.getStringValue(context, purchase.a());
                    PrefsUtils.removeKey(context, purchase.a());
                    com.android.billingclient.api.m_2.a skuBuilder =
                            com.android.billingclient.api.m_2.c();
                    skuBuilder.c("inapp");
                    skuBuilder.b(purchase.e());
                    com.android.billingclient.api.m_2 skuDetailsParams = skuBuilder.a();
                    billingClient.f(skuDetailsParams,
                            (skuResult, list) -> AnalyticsManager.logPurchase(context, list.get(0), extra));
                }
                emitter.d(new AppEventResult<>("event_purchase_loading", false));
                emitter.d(new AppEventResult<>("event_should_refresh_home", false));
                // A new purchase gets a reward event whose coin value is the store's count plus
                // its plus count, for example 100 and 20 give "120"; restored purchases skip it.
                if (!restored) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_reward_coin", String.valueOf(store.getCount() + store.getPlusCount()));
                    emitter.d(new AppEventResult<>("event_purchase_reward", bundle));
                }
                // Clearing store here lets the next launchPurchaseFlow start a new purchase.
                store = null;
                emitter.d(new AppEventResult<>("event_purchase_resume", true));
                emitter.b();
            }
        });
    }

    @Override
    public void release() {
        // Closes the client through b() and nulls it, so a second call returns at once and the
        // next restorePurchases reconnects.
        if (billingClient == null) {
            return;
        }
        billingClient.b();
        billingClient = null;
    }

    /**
     * Purchase results arrive through the listener registered in startBillingConnection, so
     * nothing is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Every subscription replaces purchaseEmitter, so the purchase listener reports to the newest
     * caller. While a store is pending, or when the parsed store has no item, the flow ends at
     * once with b(). Otherwise it sends loading true, looks up SKU details for the single item as
     * type "inapp" and hands the first result to billingClient.c with the activity.
     */
    @Override
    public h_2<AppEventResult> launchPurchaseFlow(final Activity activity, final String json, final int requestCode) {
        return h_2.<AppEventResult>l(emitter -> {

                              purchaseEmitter = emitter;
                              // No client means restorePurchases has not run yet, its connection
                              // failed, or release ran.
                              if (billingClient == null) {
                                  emitter.a(errorResult(R.string.err_purchasefalse_init));
                                  return;
                              }

                              if (store != null) {
                                  emitter.b();
                                  return;
                              }
                              store = JsonUtils.fromJson(json, Store.class);

                              if (store != null && store.getItem() == null) {
                                  emitter.b();
                                  return;
                              }

                              emitter.d(new AppEventResult<>("event_purchase_loading", true));

                              ArrayList<String> skuList = new ArrayList<>();
                              skuList.add(store.getItem());
                              com.android.billingclient.api.m_2.a skuBuilder =
                                      com.android.billingclient.api.m_2.c();
                              skuBuilder.c("inapp");
                              skuBuilder.b(skuList);

                              com.android.billingclient.api.m_2 skuDetailsParams = skuBuilder.a();
                              billingClient.f(skuDetailsParams, (billingResult, skuDetailsList) -> {
                                  // A failed lookup ends the purchase, so a later one can start.
                                  if (billingResult.a() != 0) {
                                      store = null;
                                      emitter.a(errorResult(R.string.err_purchasefalse));
                                      return;
                                  }
                                  com.android.billingclient.api.d_2.a flowBuilder =
                                          com.android.billingclient.api.d_2.b();
                                  flowBuilder.b(skuDetailsList.get(0));
                                  com.android.billingclient.api.d_2 billingFlowParams = flowBuilder.a();
                                  billingClient.c(activity, billingFlowParams);
                              });
                      }
        ).O(schedulers.ioThread()).B(schedulers.mainThread());
    }

    /**
     * Saves the user for later verification, sends the given reward bundle before any purchase
     * events, and connects only when no client exists yet.
     */
    public h_2<AppEventResult> restorePurchases(final User user, final Bundle bundle, final boolean showError) {
        this.user = user;
        return h_2.<AppEventResult>l(emitter -> {
            if (bundle != null) {
                emitter.d(new AppEventResult<>("event_purchase_reward", bundle));
            }

            if (billingClient == null) {
                startBillingConnection(showError, emitter);
            }
        }).O(schedulers.ioThread()).B(schedulers.mainThread());
    }
}
