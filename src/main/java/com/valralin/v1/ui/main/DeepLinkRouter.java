/*
 * Turns an Intent's extras into in-app navigation. openFromIntent picks one route, and
 * openTabFromIntent maps a notification type name to a tab switch, a repository event or a help
 * web page. The builders collect extras on one Intent plus an event name, and launch posts that
 * Intent on the SharedEventBus instead of starting an Activity. MainPresenter subscribes to
 * "appevent_open_webview" and "appevent_set_current_page" and passes them to its view.
 * launchActivity starts a given Activity class with the same extras.
 */
package com.valralin.v1.ui.main;

import android.content.Context;
import android.content.Intent;

import com.valralin.drawable.StringIds;
import com.valralin.v1.model.Notification;
import com.valralin.v1.model.Preference;
import com.valralin.v1.session.MainTabs;
import com.valralin.v1.session.NotificationHelper;
import com.valralin.v1.share.ApiPaths;

import app.common.LogHelper;
import event.SharedEventBus;

/**
 * 딥링크 및 이벤트 라우팅용 Intent 생성기를 제공한다.
 */
public class DeepLinkRouter {
  static {
    LogHelper.tagFor(DeepLinkRouter.class);
  }

  /**
   * Only the first matching extra is acted on, in the order openTab, openWebView,
   * openReportDetail. An Intent with both openTab and openWebView just switches tabs, and one with
   * none of the three does nothing.
   */
  public static void openFromIntent(final Context context, final Intent intent) {
    if (intent.hasExtra("openTab")) {
      openTabFromIntent(context, intent);
    } else if (intent.hasExtra("openWebView")) {
      // Copying all extras lets flags such as openWebViewTitle or openWebViewTipDeepLink travel
      // with the URL into the routing step.
      new DeepLinkWebViewBuilder()
          .copyExtrasFrom(intent)
          .launch(context);
    } else if (intent.hasExtra("openReportDetail")) {
      new ReportDetailBuilder()
          .setReportDetail(context, intent.getStringExtra("openReportDetail"))
          .launch(context);
    }
  }

  public static void openTabFromIntent(final Context context, final Intent intent) {
    if (intent == null || !intent.hasExtra("openTab")) {
      return;
    }

    // valueOf throws IllegalArgumentException for an unknown name and NullPointerException for a
    // null one; both are caught and leave type null.
    Notification.Type type = null;
    try {
      type = Notification.Type.valueOf(intent.getStringExtra("openTab"));
    } catch (RuntimeException e) {
      // an unknown or missing name opens nothing
    }
    if (type == null) {
      return;
    }

    // Checks run in order: main tab types first, then the three repository types, and only then
    // the preference help pages.
    if (MainTabs.isValidTabType(type.name())) {
      SharedEventBus.getInstance(context).postEvent("appevent_set_current_page", MainTabs.TabType.valueOf(type.name()));
      return;
    }

    if (Notification.Type.REPORT_REPOSITORY.equals(type)) {
      SharedEventBus.getInstance(context).postEvent("appevent_open_report_repository", true);
      return;
    }

    if (Notification.Type.TIP_REPOSITORY.equals(type)) {
      SharedEventBus.getInstance(context).postEvent("appevent_open_tip_repository", true);
      return;
    }

    if (Notification.Type.COMMUNITY_REPOSITORY.equals(type)) {
      SharedEventBus.getInstance(context).postEvent("appevent_open_community_repository", true);
      return;
    }

    Preference.SubType subType = NotificationHelper.getPreferenceSubType(intent.getStringExtra("openTab"), intent.getStringExtra("subType"));
    if (subType == null) {
      return;
    }

    String path = ApiPaths.getHelpPath(context, subType);
    // NOTICE gets the notice menu title; every other subtype gets the FAQ title.
    String title = context.getString(Preference.SubType.NOTICE.equals(subType) ? StringIds.preference_menu_notice : StringIds.preference_menu_faq);

    if (path == null) {
      return;
    }

    new DeepLinkWebViewBuilder()
        .setUrl(path)
        .setTitle(title)
        .launch(context);
  }

  public static class RouteBuilder {
    protected Intent intent = new Intent();
    /**
     * A plain RouteBuilder leaves this null, so its launch posts nothing; the subclasses set it.
     */
    protected String eventName;

    public RouteBuilder copyExtrasFrom(Intent from) {
      intent.putExtras(from);
      return this;
    }

    public RouteBuilder setWebViewClose(boolean isClose) {
      // Stored as the string "true" or "false", the same form in which openWebViewTipDeepLink is
      // read back with Boolean.parseBoolean.
      intent.putExtra("openWebViewClose", String.valueOf(isClose));
      return this;
    }

    public RouteBuilder setTitle(String title) {
      // Skips null and the literal strings "undefined" and "null", so such placeholder text never
      // becomes a title.
      if (!"undefined".equals(title) && !"null".equals(title) && title != null) {
        intent.putExtra("openWebViewTitle", title);
      }
      return this;
    }

    public void launch(final Context context) {
      if (eventName == null) {
        return;
      }

      SharedEventBus.getInstance(context).postEvent(eventName, intent);
    }

    /**
     * Does not need eventName: it builds an explicit Intent for pClass, copies the collected
     * extras and starts it directly.
     */
    public void launchActivity(final Context context, Class<?> pClass) {
      Intent i = new Intent(context, pClass);
      i.putExtras(intent);
      context.startActivity(i);
    }
  }

  public static class DeepLinkWebViewBuilder extends RouteBuilder {
    public DeepLinkWebViewBuilder setUrl(String path) {
      intent.putExtra("openWebView", path);
      return this;
    }

    /**
     * Defaults to the plain web view event, then the first matching check wins: community path,
     * tip comment path, tip path, then the tip deep-link flag. For example, openWebViewTipDeepLink
     * "true" on an unmatched path stores the path under key_tip_detail_url_link and posts
     * appevent_open_tip_detail.
     */
    private void applyWebViewRouting() {
      String webViewPath = intent.getStringExtra("openWebView");
      eventName = "appevent_open_webview";

      if (ApiPaths.isCommunityPath(webViewPath)) {
        intent.putExtra("openCommunity", webViewPath);
        eventName = "appevent_open_community";
        return;
      }

      if (ApiPaths.isTipCommentPath(webViewPath)) {
        intent.putExtra("key_tip_comment_url", webViewPath);
        eventName = "appevent_open_tip_detail";
        return;
      }

      if (ApiPaths.isTipPath(webViewPath)) {
        intent.putExtra("key_tip_detail_url", webViewPath);
        eventName = "appevent_open_tip_detail";
        return;
      }

      if (intent.hasExtra("openWebViewTipDeepLink") && Boolean.parseBoolean(intent.getStringExtra("openWebViewTipDeepLink"))) {
        intent.putExtra("key_tip_detail_url_link", webViewPath);
        eventName = "appevent_open_tip_detail";
      }
    }

    @Override
    public void launchActivity(Context context, Class<?> pClass) {
      if (!intent.hasExtra("openWebView")) {
        return;
      }

      applyWebViewRouting();

      super.launchActivity(context, pClass);
    }

    @Override
    public void launch(Context context) {
      if (!intent.hasExtra("openWebView")) {
        return;
      }

      // Must run before super.launch, which returns early while eventName is still null.
      applyWebViewRouting();

      super.launch(context);
    }
  }

  public static class WebViewBuilder extends RouteBuilder {
    public WebViewBuilder setWebViewUrl(Context context, String path) {
      setWebViewClose(true);
      // Marks the page closable and stores the report repository URL built from path; launch then
      // posts it without DeepLinkWebViewBuilder's path checks.
      intent.putExtra("openWebView", ApiPaths.getReportRepositoryPath(context, path));
      eventName = "appevent_open_webview";
      return this;
    }
  }

  public static class ReportDetailBuilder extends RouteBuilder {
    public ReportDetailBuilder setReportDetail(Context context, String rtId) {
      // Title, rtId and event are set together, so launch posts appevent_open_detail with the
      // report id under openReportDetail.
      setTitle(context.getString(StringIds.report));
      intent.putExtra("openReportDetail", rtId);
      eventName = "appevent_open_detail";
      return this;
    }
  }
}
