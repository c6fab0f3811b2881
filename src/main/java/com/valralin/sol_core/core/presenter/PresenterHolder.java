/*
 * Connects a screen to its presenter. create stores the presenter and calls its onCreate, and the
 * attach methods give it the screen as its view only when it has none yet. detach and destroy
 * forward to detachView and onDestroy. attachFragment, detach and destroy return without effect
 * while no presenter has been stored.
 */
package com.valralin.sol_core.core.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valralin.sol_core.core.BaseFragment;

import lib.common.base.util.Logger;

public class PresenterHolder<P extends Presenter> {

    private static final String TAG = Logger.makeTag(BaseFragment.class);

    private P presenter;

    /**
     * Must run before any attach call, since the attach methods use the stored presenter.
     */
    public void create(P presenter, Bundle bundle) {
        this.presenter = presenter;
        this.presenter.onCreate(bundle);
    }

    /**
     * A presenter whose view type the activity does not implement throws ClassCastException from
     * attachView. That is rethrown as a RuntimeException naming the presenter class.
     */
    public void attachActivity(Activity activity) {
        try {

            if (this.presenter.getView() == null) {
                this.presenter.attachView(activity);
            }

        } catch (ClassCastException e) {
            throw new RuntimeException("Either your view or fragment needs to implement the view interface expected by " +
                    this.presenter.getClass().getSimpleName() + ".");
        }
    }

    public void attachFragment(Fragment fragment, View rootView) {
        // A screen without a presenter never ran create: there is nothing to attach.
        if (this.presenter == null) return;

        try {

            // Keeps a view attached earlier instead of replacing it.
            if (this.presenter.getView() == null) {
                this.presenter.attachView(fragment);
            }

        } catch (ClassCastException ignore) {
            // the fragment is not the view, fall back to its root view
            try {
                // If the root view does not fit the view type either, the RuntimeException below
                // is thrown.
                this.presenter.attachView(rootView);
            } catch (ClassCastException e) {
                throw new RuntimeException("Either your view or fragment needs to implement the view interface expected by " +
                        this.presenter.getClass().getSimpleName() + ".");
            }

        }

    }

    public void destroy() {
        if (this.presenter == null) return;
        this.presenter.onDestroy();
    }

    public void detach() {
        if (this.presenter == null) return;
        this.presenter.detachView();
    }

}
