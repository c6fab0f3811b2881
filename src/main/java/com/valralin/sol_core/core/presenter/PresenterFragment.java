/*
 * Fragment base that keeps a presenter in step with the fragment through a PresenterHolder: create
 * in onCreate, attach in onViewCreated, detach in onDestroyView and destroy in onDestroy. A
 * fragment whose view is torn down and rebuilt, as on the back stack, keeps one presenter and
 * reattaches it. Subclasses must set the presenter before super.onCreate; without one, every
 * holder call after that does nothing.
 */
package com.valralin.sol_core.core.presenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import lib.common.base.util.Logger;

public abstract class PresenterFragment<P extends Presenter> extends Fragment {

    private static final String TAG = Logger.makeTag(PresenterFragment.class);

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

        // The fragment is tried as the view before its root view.
        presenterHolder.attachFragment(this, view);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenterHolder.destroy();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches with the view, while the presenter outlives it until onDestroy.
        presenterHolder.detach();
    }
}
