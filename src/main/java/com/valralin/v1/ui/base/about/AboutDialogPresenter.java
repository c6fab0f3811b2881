/*
 * Presenter for the about dialog with no behaviour beyond its base class.
 */
package com.valralin.v1.ui.base.about;

import com.valralin.sol_core.core.presenter.BasePresenter;

import app.common.LogHelper;

public class AboutDialogPresenter extends BasePresenter<Object> {

    static {
        LogHelper.tagFor(AboutDialogPresenter.class);
    }

}
