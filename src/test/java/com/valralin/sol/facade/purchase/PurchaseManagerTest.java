package com.valralin.sol.facade.purchase;

import android.app.Activity;
import android.app.Application;

import com.valralin.sol.data.model.User;
import com.valralin.sol.error.CodeException;
import com.valralin.sol.rx.SchedulerProvider;
import com.valralin.sol_core.model.AppEventResult;
import com.valralin.soljr.R;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * On a device whose store has no billing service the billing client answers unavailable: restoring
 * reports err_playstore_init, nothing is paid, and a purchase then fails with
 * err_purchasefalse_init without reaching the store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PurchaseManagerTest {
    private Activity activity;
    private PurchaseManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new PurchaseManager(activity, new SchedulerProvider() {
            @Override
            public Scheduler mainThread() {
                return Schedulers.trampoline();
            }

            @Override
            public Scheduler ioThread() {
                return Schedulers.trampoline();
            }
        });
    }

    private static boolean isCode(Throwable error, int code) {
        return error instanceof CodeException && ((CodeException) error).getCode() == code;
    }

    @Test
    public void restoreAnswersUnpaidWhenBillingIsUnavailable() {
        TestObserver<AppEventResult> restore = manager.restorePurchases(new User(), null, true).test();
        ShadowLooper.idleMainLooper();

        restore.assertNoValues();
        restore.assertError(e -> isCode(e, R.string.err_playstore_init));

        TestObserver<AppEventResult> purchase =
                manager.launchPurchaseFlow(activity, "{\"item\":\"coin_100\",\"count\":100}", 1).test();
        ShadowLooper.idleMainLooper();

        purchase.assertNoValues();
        purchase.assertError(e -> isCode(e, R.string.err_purchasefalse_init));
    }
}
