/*
 * DialogFragment base that ties a presenter to the fragment lifecycle through a PresenterHolder.
 * The presenter is created in onCreate, attached in onViewCreated, detached in onDestroyView and
 * destroyed in onDestroy. Because detaching follows the fragment's view while destruction follows
 * the fragment, a recreated view can be attached again to the same presenter. setPresenter must
 * run before super.onCreate, or the holder never receives a presenter.
 */
package com.valralin.sol_core.core.presenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import lib.common.base.util.Logger;

public abstract class PresenterDialogFragment<P extends Presenter> extends DialogFragment {

    private static final String TAG = Logger.makeTag(PresenterDialogFragment.class);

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
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Offers the fragment as the view first and falls back to its root view; does nothing if
        // create never ran.
        presenterHolder.attachFragment(this, view);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reached after onDestroyView, so the presenter is already detached here.
        presenterHolder.destroy();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Only clears the view; the presenter stays alive until onDestroy.
        presenterHolder.detach();
    }
}
