/*
 * Builds RewardPurchaseManager instances for the d_2 interface from a context provider and a
 * scheduler provider. get() asks both providers for their current values and creates a new manager
 * on each call, so each call gets a fresh PurchaseManager with no billing client and no pending
 * store; newInstance does the same construction from values already in hand.
 */
package com.valralin.sol.facade.purchase;

import android.content.Context;

import app.di.factory.d_2;

import com.valralin.sol.rx.SchedulerProvider;

import g.a.a;

public final class RewardPurchaseManagerFactory implements d_2<RewardPurchaseManager> {

    private final a<Context> contextProvider;
    private final a<SchedulerProvider> schedulersProvider;

    public RewardPurchaseManagerFactory(a<Context> contextProvider,
                                        a<SchedulerProvider> schedulersProvider) {
        this.contextProvider = contextProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static RewardPurchaseManagerFactory create(a<Context> contextProvider,
                                                      a<SchedulerProvider> schedulersProvider) {
        return new RewardPurchaseManagerFactory(contextProvider,
                schedulersProvider);
    }

    @Override
    public RewardPurchaseManager get() {
        return newInstance(contextProvider.get(), schedulersProvider.get());
    }

    public static RewardPurchaseManager newInstance(Context context,
                                                    SchedulerProvider schedulers) {
        return new RewardPurchaseManager(context, schedulers);
    }
}
