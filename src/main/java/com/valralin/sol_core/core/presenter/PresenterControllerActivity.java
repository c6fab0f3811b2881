/*
 * Activity base that runs a presenter through the activity lifecycle via a PresenterHolder.
 * Subclasses must call setPresenter before super.onCreate. Otherwise onCreate logs a message and
 * skips create and attach, and the holder's later detach and destroy do nothing because it holds
 * no presenter.
 */
package com.valralin.sol_core.core.presenter;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import lib.common.base.util.Logger;

public abstract class PresenterControllerActivity<P extends Presenter> extends AppCompatActivity {

    private static final String TAG = Logger.makeTag(PresenterControllerActivity.class);

    private PresenterHolder<P> presenterHolder = new PresenterHolder<>();

    protected P presenter;

    protected void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.presenter == null) {
            Logger.log(TAG, "presenter controller cant find presenter. check 'onCreatePresenter'");
            return;
        }

        presenterHolder.create(this.presenter, savedInstanceState);

        // The activity itself becomes the view, but only if the presenter has none yet.
        presenterHolder.attachActivity(this);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detach runs before destroy, so the presenter's view is already cleared when its
        // onDestroy runs.
        presenterHolder.detach();
        presenterHolder.destroy();
    }

}
