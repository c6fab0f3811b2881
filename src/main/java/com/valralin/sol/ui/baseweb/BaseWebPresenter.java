package com.valralin.sol.ui.baseweb;

import com.valralin.sol.ui.base.BasePresenter;
import com.valralin.sol.ui.base.MvpPresenter;

import app.common.LogHelper;

public class BaseWebPresenter extends BasePresenter<Object>
                              implements MvpPresenter {
  static {
    LogHelper.tagFor(BaseWebPresenter.class);
  }
}
