/*
 * Declares the purchase operations a caller needs: starting a purchase that yields an h_2 of
 * AppEventResult, releasing held resources, and forwarding activity results.
 */
package com.valralin.sol.facade.purchase;

import android.app.Activity;
import android.content.Intent;

import com.valralin.sol_core.model.AppEventResult;

import f.a.a.b.h_2;

public interface PurchaseController {

    h_2<AppEventResult> launchPurchaseFlow(final Activity activity,
                                           final String json,
                                           final int requestCode);

    void release();

    void onActivityResult(final int requestCode, final int resultCode, final Intent data);
}
