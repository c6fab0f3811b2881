/*
 * Turns a deep-link URI into a NotificationRouter launcher and gives it to the view, or tells the
 * view to end the flow. handleIntent first requires a local user. handleUri then stops on a
 * pending tutorial or a null URI and tests the URI against the post, Kakao and report patterns.
 * Any exception during routing ends the flow with false.
 */
package com.valralin.sol.ui.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valralin.sol.facade.AppApi;
import com.valralin.sol.ui.base.BasePresenter;
import com.valralin.sol.ui.base.MvpPresenter;
import com.valralin.sol.util.NotificationRouter;
import com.valralin.sol.util.UrlPaths;
import com.valralin.soljr.R;

import app.common.LogHelper;

public class DeepLinkPresenter extends BasePresenter<DeepLinkView>
                               implements MvpPresenter<DeepLinkView> {
  static {
    LogHelper.tagFor(DeepLinkPresenter.class);
  }

  private final Context
      context;

  private final AppApi
      session;

  DeepLinkPresenter (Context context, AppApi session) {
    this.context = context;
    this.session = session;
  }

  private boolean isReportLink(Uri uri) {
    return "report".equals(uri.getHost());
  }

  /**
   * Example: a URI with host "post", path "/url" and query "link=abc" matches; an empty or missing
   * link does not.
   */
  private boolean isPostLink(Uri uri) {
    return "post".equals(uri.getHost()) &&
           "/url".equals(uri.getPath()) &&
           !TextUtils.isEmpty(uri.getQueryParameter("link"));
  }

  private boolean isKakaoLink(Uri uri) {
    return context.getString(R.string.kakao_scheme).equals(uri.getScheme()) &&
           context.getString(R.string.kakaolink_host).equals(uri.getHost()) &&
           !TextUtils.isEmpty(uri.getQuery());
  }

  private void handleUri(Uri uri) throws Exception {
    // A pending tutorial, like a missing local user in handleIntent, ends the flow with true,
    // which restarts the app when the view is not task root.
    if (session.hasPendingTutorial()) {
      getView().finishDeepLinkFlow(true);
      return;
    }

    if (uri == null) {
      getView().finishDeepLinkFlow(false);
      return;
    }

    NotificationRouter.ActivityLauncher router;
    router = null;

    // The checks are not exclusive: each match overwrites router, so a later match wins; a report
    // link beats both web links.
    if (isPostLink(uri)) {
      router = new NotificationRouter.BaseWebLauncher(context);

      router.withWebView(UrlPaths.tipLinkPath(
          session.getUser().getId(),
          uri.getQueryParameter("link")));

    }

    if (isKakaoLink(uri)) {
      String url = uri.getQuery();

      // A Kakao link whose query is not a homepage URL leaves router as it was, which ends in
      // finishDeepLinkFlow(false) unless an earlier check matched.
      if (UrlPaths.isHomepageUrl(url)) {
        router = new NotificationRouter.BaseWebLauncher(context);
        router.withWebView(
            UrlPaths.tipLinkPath(session.getUser().getId(), url));
      }
    }

    if (isReportLink(uri)) {
      // The report id is the path with every slash removed, so "/12/34" becomes "1234".
      router = new NotificationRouter.ReportDetailLauncher(context);
      ((NotificationRouter.ReportDetailLauncher) router).showReportDetail(
          context, uri.getPath().replace("/", ""));
    }

    if (router == null) {
      getView().finishDeepLinkFlow(false);
      return;
    }

    getView().routeDeepLink(router);
  }

  public void clearPending () {
    session.restartApp();
  }

  public void handleIntent (Intent intent) {
    if (session.getLocalUser() == null) {
      getView().finishDeepLinkFlow(true);
      return;
    }

    // intent.getData() may be null, and handleUri turns that into finishDeepLinkFlow(false).
    try { handleUri(intent.getData()); }
    catch (Exception e) { getView().finishDeepLinkFlow(false); }
  }
}
