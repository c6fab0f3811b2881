/*
 * Adds reward handling to the purchase operations: emitting a stored reward, observing reward
 * events carrying a Bundle, and restoring purchases for a user.
 */
package com.valralin.sol.facade.purchase;

import android.os.Bundle;

import com.valralin.sol.data.model.User;
import com.valralin.sol_core.model.AppEventResult;

import f.a.a.b.h_2;

public interface RewardPurchaseController extends PurchaseController {

    void emitReward();

    h_2<AppEventResult<Bundle>> observeReward();

    h_2<AppEventResult> restore(final User user, final boolean showError) throws Exception;

}
