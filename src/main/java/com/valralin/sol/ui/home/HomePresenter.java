/*
 * Presenter for the home screen. The constructor registers a bus listener for the tags in
 * appEventTags, starts push and session services, wires dataManager streams (home refresh, current
 * page, drawer, page load, restart, logout, relogin, reward, token registration) to view updates,
 * then requests home data. A home refresh payload is split into its user, tabs and
 * notificationChannel parts: the user part is saved locally and drives tab badges and the daily
 * coin, and the tabs string decides whether the bottom navigation is rebuilt. Many steps sit in
 * catch-all blocks, so a failure drops that step silently. onDestroy unregisters the listener and
 * releases dataManager.
 */
package com.valralin.sol.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aurelhubert.ahbottomnavigation.notification.AHNotification;
import com.valralin.sol.util.JsonUtils;
import com.valralin.sol.util.NotificationRouter;
import com.valralin.sol.util.TabManager;
import com.valralin.sol.util.UrlPaths;
import com.valralin.sol.util.ui.PurchaseEvents;
import com.valralin.sol.util.ui.TapjoyHelper;
import com.valralin.sol.data.model.NativeView;
import com.valralin.sol.data.model.Notification;
import com.valralin.sol.data.model.SolNotificationChannel;
import com.valralin.sol.facade.AppApi;
import com.valralin.sol.service.fcm.FcmTokenHelper;
import com.valralin.sol.service.fcm.NotificationChannelHelper;
import com.valralin.sol.ui.base.BasePresenter;
import com.valralin.sol.ui.base.MvpPresenter;
import com.valralin.sol.util.log.AnalyticsManager;
import com.valralin.v1.session.SharedLockManager;
import com.valralin.v1.session.SharedUserSession;
import com.valralin.v1.session.MainTabs.TabType;

import app.api.AppApiClient;
import com.google.gson.reflect.TypeToken;
import event.AppEventBus;
import event.SharedEventBus;
import com.valralin.sol.util.DeviceUtils;
import app.common.LogHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeView> implements MvpPresenter<HomeView> {

  /**
   * Tags registered with SharedEventBus together with eventListener; each one has a matching
   * branch in registerEventListener.
   */
  private static final String[] appEventTags;

  static {
    LogHelper.tagFor(HomePresenter.class);
    appEventTags = new String[]{
        "core_event_restart_application",
        "core_event_logout",
        "appevent_open_detail",
        "appevent_open_report_repository",
        "appevent_open_tip_detail",
        "appevent_open_webview",
        "appevent_set_current_page",
        "appevent_lock",
        "appevent_open_community",
    };
  }

  private final Context context;
  private final AppApi dataManager;
  /**
   * Kept in a field so onDestroy can unregister the same listener instance that was registered.
   */
  private AppEventBus.Listener eventListener;

  HomePresenter(Context context, AppApi dataManager) {

    this.context = context;
    this.dataManager = dataManager;

    registerEventListener();

    initPushServices();

    subscribeToEvents();

    FcmTokenHelper.restoreTempToken(context, dataManager);

    // The stream subscriptions above are already in place when this first non-temporary fetch is
    // issued.
    fetchHomeData(false);

    TapjoyHelper.initTapjoy(context, dataManager);

    AnalyticsManager.setUser(context, dataManager);
  }

  /**
   * Walks the enabled tabs by position and sends a badge for tab i to bubble i, looked up by tab
   * name in the user's notifications. For enabled tabs [TODAY, X] with a notification only under
   * X, index 0 gets null and index 1 gets a badge. If any call throws, for example when there is
   * no user, the loop stops and the remaining tabs are left as they were.
   */
  private void updateTabNotifications() {
    try {
      final Map<String, Notification> notifications = dataManager.getUser().getNotifications();
      final List<TabManager.Tab> tabs = TabManager.getEnabledTabs(context);
      for (int i = 0; i < tabs.size(); i++) {
        final TabManager.Tab tab = tabs.get(i);
        final AHNotification tabNotification = buildTabNotification(notifications, tab);
        getView().updateBottomBubble(tabNotification, i);
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * The coin is shown only when the user has one and no tutorial is pending, so it waits until the
   * tutorial is done.
   */
  private void showDailyCoin() {
    try {
      if (dataManager.getUser().isHasDailyCoin() && !dataManager.hasPendingTutorial()) {
        getView().updateDailyCoin(dataManager.getUser().getDailyCoinImageUrl(),
            dataManager.getUser().getId());
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Parses a JSON array into channels and hands them to replaceChannels; if parsing throws,
   * replaceChannels is never reached and the existing channels stay.
   */
  private void saveNotificationChannels(String notificationChannelArray) {
    try {
      List<SolNotificationChannel> notificationChannels =
          JsonUtils.fromJson(notificationChannelArray, new TypeToken<List<SolNotificationChannel>>() {}.getType());
      NotificationChannelHelper.replaceChannels(context, notificationChannels);
    } catch (Exception ignored) {
    }
  }

  private void fetchEventData(String eventName) {
    getDisposables()
        .c(dataManager.submitAccountInfo(context, eventName).J());
  }

  /**
   * Flattens a JSON object into a Bundle of strings with String.valueOf, so a null value becomes
   * the text "null" and nested values become their string form. For {"type":"TIP","id":"a1"} the
   * bundle holds type=TIP and id=a1. The bundle is then handled like a notification bundle.
   */
  private void dispatchBundleFromJson(String searchItemJson) {
    if (searchItemJson == null) {
      return;
    }
    Map<String, Object> jsonMap = JsonUtils.jsonToLinkedHashMap(searchItemJson);
    Bundle bundle = new Bundle();
    for (String s : jsonMap.keySet()) {
      bundle.putString(s, String.valueOf(jsonMap.get(s)));
    }
    handleNotificationBundle(bundle);
  }

  private void openUrlWithLoading() {
    try {
      Bundle bundle = new Bundle();
      // Side menu page for the current user; the loading flag is passed as the string "true".
      bundle.putString("url", UrlPaths.sideMenuHtmlPath(dataManager.getUser().getId()));
      bundle.putString("disableLoadingIndicator", "true");
      getView().addNavFragment(bundle);
    } catch (Exception ignored) {
    }
  }

  private void subscribeToEvents() {
    getDisposables().c(dataManager.observeRefreshHome().K(apiResponse -> {
      // The user part is applied before the tabs, so updateTabNotifications, reached from
      // setCurrentTab, reads the newly saved user.
      applyUserInfo(JsonUtils.extractJsonPath(apiResponse.getResult(), "user"));
      setCurrentTab(JsonUtils.extractJsonPath(apiResponse.getResult(), "tabs"));
      saveNotificationChannels(JsonUtils.extractJsonPath(apiResponse.getResult(), "notificationChannel"));
    }));
    getDisposables().c(dataManager.observeShouldRefreshHome().K(apiResponse -> getView().refreshNavFragment()));
    getDisposables().c(dataManager.observeCurrentPage().K(apiResponse -> getView()
        .setCurrentTab(Integer.parseInt(apiResponse.getResult()))));
    getDisposables().c(dataManager.observeDrawer().K(apiResponse -> getView()
        .setSideMenuOpen(Boolean.parseBoolean(apiResponse.getResult()))));
    getDisposables().c(dataManager.observePageLoadFinish().K(apiResponse -> {
      String url = apiResponse.getResult();
      // The tutorial check runs first, so a URL that contains both paths only clears the TODAY
      // bubble. A URL that contains neither path is ignored.
      if (url.contains(UrlPaths.tutorialHtmlPath(dataManager.getUser().getId()))) {
        getView().updateBottomBubble(null, TabManager.parseTab(TabManager.Tab.TODAY.name()));
        return;
      }
      if (!url.contains(UrlPaths.todayHtmlPath(dataManager.getUser().getId()))) {
        return;
      }
      // clear the notifications of every tab after the first
      for (int i = 1; i < TabManager.getEnabledTabs(context).size(); i++) {
        getView().updateBottomBubble(null, i);
      }
    }));
    getDisposables().c(dataManager.observeRestartApp()
        .K(apiResponse -> getView().clearSession()));
    getDisposables().c(dataManager.observeLogout()
        .K(apiResponse -> getView().openMainMenu()));
    getDisposables().c(dataManager.observeRelogin()
        .K(apiResponse -> HomePresenter.this.openHomeWebView()));
    getDisposables().c(dataManager.observeReward()
        .K(apiResponse -> PurchaseEvents.dispatchEvent(getView(), apiResponse, dataManager)));
    getDisposables().c(dataManager.observeTokenRegistration()
        .K(apiResponse -> fetchEventData(apiResponse.getResult())));
  }

  /**
   * Adds the tutorial page as a transparent, detachable root fragment, but only while a tutorial
   * is pending.
   */
  private void openTransparentWebView() {
    try {
      if (!dataManager.hasPendingTutorial()) {
        return;
      }
      final Bundle bundle = new Bundle();
      bundle.putString("url", UrlPaths.tutorialHtmlPath(dataManager.getUser().getId()));
      bundle.putString("openWebViewTransparent", "true");
      bundle.putString("detachable", "true");
      getView().addRootFragment(bundle);
    } catch (Exception ignored) {
    }
  }

  private void loadNotificationDetail(Notification.Type type) {
    getDisposables()
        .c(dataManager.submitProfile(context, type.name()).J());
  }

  /**
   * Only bundles that carry an "id" are submitted. Other bundles are still routed by
   * handleNotificationBundle.
   */
  private void loadNotificationFromBundle(Bundle bundle) {
    if (bundle != null && bundle.containsKey("id")) {
      getDisposables()
          .c(dataManager.submitSettings(context, bundle.getString("id")).J());
    }
  }

  /**
   * Stores the tabs JSON and rebuilds the navigation only when it differs from the stored string.
   * If the stored and incoming values are equal, it returns early. If incoming is null and stored
   * is not, the tabs are cleared and rebuilt. When both are null, getTabs() is null, so the early
   * return is skipped and the navigation is still rebuilt.
   */
  private void setCurrentTab(String tabStates) {
    if (dataManager.getTabs() != null && dataManager.getTabs().equals(tabStates)) {
      return;
    }
    if (tabStates == null) {
      dataManager.clearTabs();
    } else {
      dataManager.setTabs(tabStates);
    }
    getView().refreshBottomNavigation();
    updateTabNotifications();
  }


  /**
   * Steps run in order, and the first exception skips the rest. If dispatching the user's "action"
   * throws, the user is not saved and notifyUserUpdated is not called. Listeners are notified
   * last, after badges and the coin reflect the saved user.
   */
  private void applyUserInfo(String currentUserResult) {
    try {
      dispatchBundleFromJson(JsonUtils.extractJsonPath(currentUserResult, "action"));
      dataManager.saveLocalUser(currentUserResult);
      updateTabNotifications();
      showDailyCoin();
      dataManager.notifyUserUpdated();
    } catch (Exception ignored) {
    }
  }

  private void initPushServices() {
    SharedLockManager.getInstance(context).registerReceiver2();
    AppApiClient.getInstance(context).login(SharedUserSession.getInstance(context));
  }

  private void registerEventListener() {
    // The tag checks are independent ifs. Each event carries one tag, so at most one branch runs.
    eventListener = result -> {
          if ("core_event_restart_application".equals(result.getEventTag())) {
            getView().clearSession();
          }
          if ("core_event_logout".equals(result.getEventTag())) {
            getView().openMainMenu();
          }
          if ("appevent_open_tip_detail".equals(result.getEventTag())) {
            getView().startRoutedActivity((Intent) result.getResult());
          }
          if ("appevent_open_webview".equals(result.getEventTag()) ||
              "appevent_open_community".equals(result.getEventTag())) {
            ((Intent) result.getResult()).putExtra("isV2", false);
            getView().startRoutedActivity((Intent) result.getResult());
          }
          if ("appevent_open_report_repository".equals(result.getEventTag())) {
            // Builds its own Intent and ignores the event's result.
            Intent intent = new Intent();
            intent.putExtra("viewName", NativeView.REPORT_REPOSITORY.name());
            getView().startSecondaryActivity(intent);
          }
          if ("appevent_open_detail".equals(result.getEventTag())) {
            getView().startLauncherActivity((Intent) result.getResult());
          }
          if ("appevent_set_current_page".equals(result.getEventTag())) {
            // The result is a TabType; its name is mapped to that tab's position among the enabled
            // tabs.
            String tabName = ((TabType) result.getResult()).name();
            getView().setCurrentTab(TabManager.indexOfTab(context, tabName));
          }
          if ("appevent_lock".equals(result.getEventTag())) {
            getView().getDisposables();
          }
        };
    SharedEventBus.getInstance(context).register(eventListener, appEventTags);
  }

  /**
   * The badge text comes from the notification's "description" extra, or the placeholder
   * "tag_non_description" when that extra is absent. Returns null when the tab has no notification
   * or when a step throws, for example when the description is not a String.
   */
  private AHNotification buildTabNotification(Map<String, Notification> notifications, TabManager.Tab tab) {
    try {
      if (!notifications.containsKey(tab.name())) {
        return null;
      }
      Notification notification = notifications.get(tab.name());
      if (notification.getExtras() != null && notification.getExtras().containsKey("description")) {
        AHNotification.Builder builder = new AHNotification.Builder();
        builder.setText((String) notification.getExtras().get("description"));
        return builder.build();
      } else {
        AHNotification.Builder builder = new AHNotification.Builder();
        builder.setText("tag_non_description");
        return builder.build();
      }
    } catch (Exception ignored) {
    }
    return null;
  }

  private void openHomeWebView() {
    final Intent intent = new Intent();
    intent.putExtra("openWebViewTransparent", "true");
    // The login page URL is built from the device's Android ID and an empty second argument.
    intent.putExtra("url", UrlPaths.loginHtmlPath(DeviceUtils.getAndroidId(context), ""));
    getView().startRoutedActivity(intent);
  }


  /**
   * Public entry for notification bundles. A null bundle is ignored; otherwise the id is submitted
   * before the bundle is routed.
   */
  public void handleNotificationBundle(Bundle bundle) {
    if (bundle == null) {
      return;
    }
    loadNotificationFromBundle(bundle);
    NotificationRouter.routeNotification(context, bundle, dataManager);
  }

  /**
   * Maps the clicked position to the enabled tab, then to the Notification.Type with the same
   * name. An unknown name or an out-of-range index throws and is swallowed. Details load only when
   * the user has a notification under that type.
   */
  public void onTabNotificationClicked(int itemIndex) {
    try {
      Notification.Type type = Notification.Type.valueOf(TabManager.getEnabledTabs(context)
          .get(itemIndex)
          .name());
      if (!dataManager.getUser().getNotifications().keySet().contains(type.name())) {
        return;
      }
      loadNotificationDetail(type);
    } catch (Exception ignored) {
    }
  }

  /**
   * The constructor passes false and refreshHome passes true. Both success and error are handed to
   * PurchaseEvents.
   */
  public void fetchHomeData(boolean isTemp) {
    try {
      getDisposables()
          .c(dataManager.fetchProfile(isTemp)
              .L(apiResponse -> PurchaseEvents.dispatchEvent(getView(), apiResponse, dataManager),
                  throwable -> PurchaseEvents.showError(context, getView(), throwable)));
    } catch (Exception ignored) {
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters the same listener that registerEventListener added.
    SharedEventBus.getInstance(context).unregister(eventListener);
    dataManager.release();
  }

  public void clearSession() {
    // View fragments are reset before dataManager's data is cleared.
    getView().resetFragments();
    dataManager.clear();
  }

  public void handleIntent(Intent intent) {
    // Without a local user the screen closes and nothing else runs.
    if (dataManager.getLocalUser() == null) {
      getView().close();
      return;
    }
    openUrlWithLoading();
    // This adds the tutorial overlay only when a tutorial is pending, after the side menu has been
    // set up.
    openTransparentWebView();
    if (intent.hasExtra("notificationIntent")) {
      handleNotificationBundle(intent.getBundleExtra("notificationIntent"));
    }
    if (SharedLockManager.getInstance(context).getPassword() != null) {
      getView().getDisposables();
    }
  }

  public void refreshHome() {
    fetchHomeData(true);
  }

  /**
   * Sends JSON such as {"type":"TAB_CLICK","from":"TODAY","to":"X"} with the current user. Key
   * order follows HashMap, so it is not fixed. Any failure is swallowed.
   */
  public void trackTabClick(String fromTab, String toTab) {
    try {
      Map<String, String> metaInfo = new HashMap<>();
      metaInfo.put("type", "TAB_CLICK");
      metaInfo.put("from", fromTab);
      metaInfo.put("to", toTab);
      String metaInfoJson = JsonUtils.toJson(metaInfo);
      getDisposables().c(dataManager.fetchSession(context, dataManager.getUser(), metaInfoJson).J());
    } catch (Exception ignored) {
    }
  }

}
