/*
 * Adds reward delivery on top of a PurchaseManager it creates itself, passing purchase, release
 * and activity-result calls straight to it. Rewards come from preference keys named in
 * FCMListener: restore passes them to restorePurchases, and emitReward pushes them into
 * rewardSubject, which observeReward filters for "event_purchase_reward".
 */
package com.valralin.sol.facade.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valralin.sol.data.model.User;
import com.valralin.sol.util.PrefsUtils;
import com.valralin.sol.rx.SchedulerProvider;
import com.valralin.sol.service.fcm.FCMListener;
import com.valralin.sol_core.model.AppEventResult;

import app.common.LogHelper;

import f.a.a.b.h_2;
import f.a.a.j.a;

public class RewardPurchaseManager implements RewardPurchaseController {

    private final Context context;
    private final PurchaseManager purchaseManager;
    private final SchedulerProvider schedulers;
    private a<AppEventResult<Bundle>> rewardSubject = a.U();

    static {
        LogHelper.tagFor(RewardPurchaseManager.class);
    }

    public RewardPurchaseManager(final Context context, final SchedulerProvider schedulers) {
        this.context = context;
        this.schedulers = schedulers;
        this.purchaseManager = new PurchaseManager(context, schedulers);
    }

    /**
     * Reads the coin count and optional description and deletes each key once read, so a later
     * call returns null until new values are stored; with no count, any stored description is left
     * in place.
     */
    private Bundle buildRewardBundle() {
        String rewardCount = PrefsUtils.getStringValue(context, FCMListener.rewardPrefKey);
        if (rewardCount == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_reward_coin", rewardCount);
        PrefsUtils.removeKey(context, FCMListener.rewardPrefKey);
        String rewardDescription = PrefsUtils.getStringValue(context, FCMListener.rewardDescriptionPrefKey);
        if (rewardDescription != null) {
            bundle.putString("key_reward_coin_description", rewardDescription);
            PrefsUtils.removeKey(context, FCMListener.rewardDescriptionPrefKey);
        }
        return bundle;
    }

    @Override
    public void release() {
        this.purchaseManager.release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.purchaseManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void emitReward() {
        // With V() false the stored reward is not read, so it stays in preferences for a later
        // restore or emitReward.
        if (!rewardSubject.V()) {
            return;
        }
        Bundle bundle = buildRewardBundle();
        if (bundle == null) {
            return;
        }
        rewardSubject.d(new AppEventResult<>("event_purchase_reward", bundle));
    }

    @Override
    public h_2<AppEventResult> launchPurchaseFlow(final Activity activity,
                                                  final String json,
                                                  final int requestCode) {
        return purchaseManager.launchPurchaseFlow(activity, json, requestCode);
    }

    @Override
    public h_2<AppEventResult<Bundle>> observeReward() {
        // Only events tagged "event_purchase_reward" pass, with the IO scheduler given to O and
        // the main-thread scheduler to B.
        return rewardSubject.s(appEventResult -> "event_purchase_reward".equals(appEventResult.getEventTag()))
                .O(schedulers.ioThread()).B(schedulers.mainThread());
    }

    @Override
    public h_2<AppEventResult> restore(final User user, final boolean showError) {
        // The bundle is read before restorePurchases is called, so a pending reward is removed
        // from preferences even if the returned stream is never subscribed.
        Bundle bundle = buildRewardBundle();
        return purchaseManager.restorePurchases(user, bundle, showError);
    }
}
