/*
 * Turns the share JSON into a subject and a list of ShareTarget values for the view. When the JSON
 * has a shareLog entry, the chosen target is logged before sharing. parseShareData sets shareLog,
 * so it has to run before reportShareType; without it, taps share straight away.
 */
package com.valralin.v1.ui.base.share;

import com.google.gson.Gson;
import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.v1.api.AccountService;
import com.valralin.v1.r.share.ShareTarget;
import com.valralin.v1.share.JsonUtils;

import app.common.LogHelper;

import app.ui.finish.FinishAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SharePresenter extends BasePresenter<ShareView> {
  static {
    LogHelper.tagFor(SharePresenter.class);
  }

  private String shareLog;

  public void parseShareData(String shareData) {
    try {
      String shareSubject = com.valralin.sol.util.JsonUtils.extractJsonPath(shareData, "subject");
      // "buttons" holds enum names. Unknown names make valueOf throw and are skipped, so
      // ["SYSTEM","X"] yields only SYSTEM.
      List<String> shareButtons = JsonUtils.parseList(
          com.valralin.sol.util.JsonUtils.extractJsonPath(shareData, "buttons"),
          null,
          String.class
      );

      List<ShareTarget> targets = new ArrayList<>();
      for (String shareButton : shareButtons) {
        try {
          targets.add(ShareTarget.valueOf(shareButton));
        } catch (Exception e) {
          // do nothing
        }
      }

      // An empty list makes the view share through SYSTEM directly, bypassing reportShareType, so
      // no log is sent in that case.
      getView().showShareOptions(shareSubject, targets);
      // Any exception in this block, including one from showShareOptions, is swallowed, and
      // shareLog then keeps its earlier value.
      shareLog = com.valralin.sol.util.JsonUtils.extractJsonPath(shareData, "shareLog");
    } catch (Exception e) {
      // do nothing
    }
  }

  public void reportShareType(ShareTarget shareTarget) {

    if (shareLog == null) {
      getView().shareWithType(shareTarget);
      return;
    }

    Map<String, String> shareLog = JsonUtils.parseStringMap(this.shareLog);

    // Locale.ROOT keeps lower-casing independent of the device language, so SYSTEM always becomes
    // "system".
    shareLog.put("shareType", shareTarget.name().toLowerCase(Locale.ROOT));

    TaskBuilder task = newTask(String.class);
    task.observable(apiClient
        .create(AccountService.class)
        .sendAppLog(new Gson().toJson(shareLog)));
    // The share goes ahead both when the log request succeeds and when it fails, so logging never
    // blocks it; the error path also returns DISPOSED.
    task.onResult(__ -> getView().shareWithType(shareTarget));
    task.errorFinishProvider(__ -> {
      getView().shareWithType(shareTarget);
      return FinishAction.DISPOSED;
    });
    task.finishAction(FinishAction.NOT_FINISH);
    task.execute();
  }
}
