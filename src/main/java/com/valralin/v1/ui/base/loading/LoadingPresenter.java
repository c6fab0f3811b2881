/*
 * Relays tip changes to the loading screen. onCreate subscribes to "appevent_change_tip". Each
 * delivered event's model is then cast to AnalysisStatus, and its tip and extra tip are passed to
 * LoadingView.showTip.
 */
package com.valralin.v1.ui.base.loading;

import android.os.Bundle;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.v1.model.AnalysisStatus;

import app.common.LogHelper;

public class LoadingPresenter extends BasePresenter<LoadingView> {
  static {
    LogHelper.tagFor(LoadingPresenter.class);
  }

  @Override
  public void onAppEvent(String key, Object model) {
    super.onAppEvent(key, model);

    // Any model that is not an AnalysisStatus throws ClassCastException at this cast.
    AnalysisStatus status = (AnalysisStatus)model;
    getView().showTip(status.getTip(), status.getTipExtra());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    subscribeEvents(
        "appevent_change_tip"
    );
  }
}
