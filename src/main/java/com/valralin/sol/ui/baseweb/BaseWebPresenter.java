/*
 * Presenter for BaseWebActivity with no behavior beyond BasePresenter; it only registers a log
 * tag.
 */
package com.valralin.sol.ui.baseweb;

import com.valralin.sol.ui.base.BasePresenter;
import com.valralin.sol.ui.base.MvpPresenter;
import com.valralin.sol.ui.base.MvpView;

import app.common.LogHelper;

public class BaseWebPresenter extends BasePresenter<MvpView>
                              implements MvpPresenter<MvpView> {
  static {
    LogHelper.tagFor(BaseWebPresenter.class);
  }
}
