/*
 * A presenter with no view type that adds only a log tag.
 */
package com.valralin.v1.ui.main.tip.list;

import com.valralin.sol_core.core.presenter.BasePresenter;

import app.common.LogHelper;

public class TipListPresenter extends BasePresenter<Object> {

    static {
        LogHelper.tagFor(TipListPresenter.class);
    }
}
