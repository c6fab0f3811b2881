/*
 * Gives main-screen fragments a single hook, onVisibilityChanged, that fires when the fragment
 * becomes shown. The hook gets true when the fragment resumes while already marked visible, and
 * false when it is marked visible while already resumed.
 */
package com.valralin.v1.ui.main;

import com.valralin.sol_core.core.BaseFragment;
import com.valralin.sol_core.core.presenter.Presenter;

import app.common.LogHelper;

public abstract class BaseMainFragment<P extends Presenter> extends BaseFragment<P> {

    static {
        LogHelper.tagFor(BaseMainFragment.class);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fragment that is resumed while marked hidden gets no call here; setUserVisibleHint
        // fires the call later, once the hint turns true.
        if (getUserVisibleHint()) {
            onVisibilityChanged(true);
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A hint set to true before the fragment is resumed is skipped here, and onResume fires
        // the call instead.
        if (isResumed() && isVisibleToUser) {
            onVisibilityChanged(false);
        }
    }

    protected abstract void onVisibilityChanged(boolean isResume);
}
