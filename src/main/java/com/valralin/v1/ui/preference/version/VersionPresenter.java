/*
 * Presenter with no behaviour of its own; the version screen uses only what BasePresenter
 * provides.
 */
package com.valralin.v1.ui.preference.version;

import com.valralin.sol_core.core.presenter.BasePresenter;

import app.common.LogHelper;

public class VersionPresenter extends BasePresenter<Object> {
    private static final String TAG = LogHelper.tagFor(VersionPresenter.class);

    public VersionPresenter() {
        super();
    }

}
