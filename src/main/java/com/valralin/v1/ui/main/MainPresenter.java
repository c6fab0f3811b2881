package com.valralin.v1.ui.main;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;

import com.aurelhubert.ahbottomnavigation.notification.AHNotification;
import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.v1.api.AccountService;
import com.valralin.v1.api.PushNotificationService;
import com.valralin.v1.api.UserService;
import com.valralin.v1.model.Notification;
import com.valralin.v1.model.SolNotificationChannel;
import com.valralin.v1.model.User;
import com.valralin.v1.r.push.NotificationChannelHelper;
import com.valralin.v1.r.push.PushTokenRegistrar;
import com.valralin.v1.r.tapjoy.TapjoyInitializer;
import com.valralin.v1.session.LockManager;
import com.valralin.v1.session.MainTabs;
import com.valralin.v1.session.UserSession;
import com.valralin.v1.share.JsonUtils;
import com.valralin.v1.share.Validation;
import com.valralin.v1.ui.main.tutorial.TutorialHelper;

import app.common.LogHelper;
import app.common.PrefHelper;
import app.ui.finish.FinishAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 메인 화면의 Presentation 계층.
 * 
 * 역할:
 * - 사용자 세션, 탭 구성, Intent/이벤트 처리, 푸시 토큰/알림 채널, Tapjoy 초기화, 로그인·재로그인 로직을 통합 관리한다.
 * - Activity/Fragment를 통해 전달되는 UI 이벤트를 해석한다.
 */
public class MainPresenter extends BasePresenter<MainView> {

  static {
    LogHelper.tagFor(MainPresenter.class);
  }

  //region Dependencies
  /** 앱 잠금 제어 */
  protected LockManager appHelper;
  /** 하단 탭 상태와 알림 관리 */
  protected MainTabs tabManager;
  /** 로그인 세션 및 유저 오브젝트 관리 */
  protected UserSession userSession;
  //endregion

  //region State

  /**
   * 첫 로딩 여부.
   * 탭 데이터 요청에 전달되고, 첫 로딩 시 튜토리얼 시작 여부를 판단하는 데 쓰인다.
   */
  private boolean firstLoad = true;

  //endregion

  //region Initialization
  /**
   * Presenter의 초기 생성 시점에 호출된다.
   * 구독해야 하는 앱 전역 이벤트 목록을 등록하고, 푸쉬 토큰 저장/앱 잠금 등록/로그인 세션 시작/Tapjoy 초기화를 수행한다.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ///// 이벤트 구독: 앱 전체에서 발생하는 주요 사건들을 수신한다.
    subscribeEvents(
        // 앱 재시작/로그아웃
        "core_event_restart_application",
        "core_event_logout",

        // 유저 재로그인 요청
        "appevent_user_relogin",

        // 탭 포커스 제어
        "appevent_set_current_page",
        "appevent_need_immediate_refresh",

        // 결제 상태, 드로어
        "appevent_purchasing",
        "appevent_set_drawer",

        // 튜토리얼
        "appevent_main_tutorial",
        "appevent_repository_tutorial",

        // 기타 기능
        "appevent_open_webview",
        "appevent_lock",

        // 푸시 토큰
        "appevent_registrated_token",

        // Repository 관련 탭 전환 트리거
        "appevent_open_tip_repository",
        "appevent_open_report_repository",
        "appevent_open_community_repository",

        // 튜토리얼 완료
        "appevent_tutorial_complete"
    );

    // 로그인 세션 활성화 (토큰 등록 요청이 이 세션의 경로로 가도록 먼저 한다)
    apiClient.login(userSession);

    // 푸시 토큰 저장
    PushTokenRegistrar.saveRegistrationToken(context);

    // 잠금 기능 등록
    appHelper.registerReceiver2();

    // Tapjoy 초기화
    TapjoyInitializer.initTapjoy(context);
  }
  //endregion

  //region Lifecycle
  @Override
  public void onDestroy() {
    super.onDestroy();
    appHelper.unregisterReceiver2();
  }
  //endregion

  //region Tabs & Notifications
  public void showTabs() {
    getView().setBottomNavItems(tabManager.getTabItems());
  }

  /** 잠금 상태와 하단 탭 구성을 다시 반영한다. */
  public void refreshMainView() {
    if (appHelper.getState() == LockManager.LockState.LOCK) {
      getView().showLockScreen();
    }
    getView().openSettings();
    showTabs();
  }

  /** 선택한 위치의 탭 데이터를 불러온다. */
  public void loadTab(int position) {
    String tabName = ((MainTabs.TabType) MainTabs.getTabs(context).get(position)).name();
    TaskBuilder t = newTask(String.class);
    t.observable(apiClient.create(UserService.class).getHome(tabName, firstLoad));
    t.onResult((f.a.a.e.c_2<AsyncTaskResult>) result -> handleLoginResult(result));
    t.errorFinishProvider(result -> FinishAction.NOT_FINISH);
    t.finishAction(FinishAction.NOT_FINISH);
    t.execute();
  }

  /** 알림 정보를 탭 UI에 반영한다. */
  private void refreshNotifications() {
    for (int i = 0; i < MainTabs.getTabs(context).size(); i++) {
      AHNotification notification = tabManager.getTabNotification(i);
      if (notification != null) {
        getView().showNotification(notification, i);
      }
    }
  }

  public void onTabSelected(int position) {
    Notification.Type type = Notification.Type.valueOf(((MainTabs.TabType) MainTabs.getTabs(context).get(position)).name());
    if (!userSession.hasNotification(type)) {
      return;
    }

    loadNotificationType(type);
  }

  public void loadNotificationType(final Notification.Type type) {
    TaskBuilder t = newTask(String.class);
    t.observable(apiClient.create(UserService.class).getNotification(type.name()));

    // 알림 배지 제거
    t.onResult(result -> userSession.removeNotification(type));
    t.execute();
  }
  //endregion

  //region Auth & User Session
  /** 재로그인 처리: 저장된 로그인 토큰으로 사용자 세션을 갱신한다. */
  private void reloginUser(final f.a.a.e.c_2<AsyncTaskResult<String>> callback) {
    if (!userSession.isLoggedIn()) {
      return;
    }

    try {
      User cachedUser = userSession.getUser();
      Map<String, String> params = new HashMap<>();
      params.put("uniqId", cachedUser.getUniqId());
      params.put("storedToken", cachedUser.getStoredToken());

      TaskBuilder t = newTask(String.class);
      t.observable(apiClient.create(AccountService.class).login(params));
      t.onResult(callback);
      t.errorFinishProvider(result -> FinishAction.DISPOSED);
      t.execute();

    } catch (Exception ignored) {
    }
  }

  /** 로그인 결과를 처리한다: Tab 설정, 유저 저장, Tutorial, DailyCoin 등 */
  private void handleLoginResult(AsyncTaskResult<String> result) {
    if (!userSession.isLoggedIn()) {
      return;
    }

    // Tab 초기 구성
    if (MainTabs.saveTabs(context, result.getResult())) {
      getView().closeDrawer();
      refreshNotifications();
    }

    // 탭 알림 반영
    sendAppEvent("appevent_set_tab_notification",
        JsonUtils.parseStringSet(result.getResult(), "newTipCategories"));

    // 유저 액션 처리
    handleUserAction(result.getResult());

    // 푸시 채널 정리
    saveNotificationChannels(result.getResult());

    // 유저 세션 저장
    if (!userSession.saveUser(result.getResult()) && !firstLoad) {
      return;
    }

    if (firstLoad && userSession.getUser().getRelationStatus() == null) {
      getView().startTutorial();
    }

    firstLoad = false;

    getView().hideBottomNav();

    // 일일 코인 이벤트 화면 노출
    showDailyCoin();

    // Report 탭으로 이동
    getView().logTutorialEventIfCurrent(MainTabs.TabType.REPORT);

    // 탭 알림 갱신
    refreshNotifications();
  }
  //endregion

  //region Notification Channels
  /** 푸시 채널 정보를 JSON 응답에서 추출해 시스템에 반영 */
  private void saveNotificationChannels(String resultJson) {
    try {
      List<SolNotificationChannel> channels =
          JsonUtils.parseList(resultJson, "notificationChannel", SolNotificationChannel.class);

      NotificationChannelHelper.syncChannels(context, channels);
    } catch (Exception ignored) {}
  }
  //endregion

  //region Daily Coin
  private void showDailyCoin() {
    // 일일 코인이 있고 isTutorialFinished가 false일 때 코인 이미지를 노출한다.
    if (userSession.getUser().isHasDailyCoin() && !TutorialHelper.isTutorialFinished(context)) {
      getView().showMessage(userSession.getUser().getDailyCoinImageUrl());
    }
  }
  //endregion

  @Override
  public void onAppEvent(String eventName, Object data) {
    super.onAppEvent(eventName, data);

    if (eventName == null) {
      return;
    }

    switch (eventName) {
      case "core_event_restart_application":
        eventBus.unsubscribe("core_event_restart_application");
        eventBus.unsubscribe("core_event_logout");
        getView().showLoginRequired();
        break;

      case "core_event_logout":
        eventBus.unsubscribe("core_event_restart_application");
        eventBus.unsubscribe("core_event_logout");

        com.valralin.sol.util.IntentSession.logout(context);
        getView().showLoginRequired();
        break;

      case "appevent_user_relogin":
        reloginUser((f.a.a.e.c_2<AsyncTaskResult<String>>) data);
        break;

      case "appevent_set_current_page":
        getView().setCurrentTab(MainTabs.indexOfTab(context, ((MainTabs.TabType) data).name()));
        break;

      case "appevent_need_immediate_refresh":
        getView().onResume();
        break;

      case "appevent_purchasing":
        setPurchasingState((boolean) data);
        break;

      case "appevent_set_drawer":
        getView().setRefreshing((boolean) data);
        break;

      case "appevent_main_tutorial":
        getView().showTabs((MainTabs.TabType) data);
        break;

      case "appevent_repository_tutorial":
        getView().showTabState((MainTabs.TabType) data);
        break;

      case "appevent_open_webview":
        getView().openWebView((Intent) data);
        break;

      case "appevent_registrated_token":
        registerToken((String) data);
        break;

      case "appevent_open_tip_repository":
        getView().showNotifications();
        break;

      case "appevent_open_report_repository":
        getView().refresh();
        break;

      case "appevent_open_community_repository":
        getView().showEmptyState();
        break;

      case "appevent_lock":
        getView().showLockScreen();
        break;

      case "appevent_tutorial_complete":
        try {
          if (!(data instanceof MainTabs.TabType)) {
            eventBus.unsubscribe("appevent_tutorial_complete");
            getView().onTutorialCompleted();
            completeTutorial();
            return;
          }

          getView().onTutorialRequested((MainTabs.TabType) data);

          if (TutorialHelper.getSavedTutorials(context).size() == 0) {
            eventBus.unsubscribe("appevent_tutorial_complete");
          }

          if (MainTabs.TabType.REPORT.equals(data)) {
            completeTutorial();
          }
        } catch (Exception ignored) {
        } finally {
          showDailyCoin();
        }
        break;
    }
  }

  private void completeTutorial() {
    TaskBuilder t = newTask(String.class);
    t.observable(apiClient.create(UserService.class).getTutorial());
    t.tag("netevent_complete_tutorial");
    t.errorFinishProvider(result -> FinishAction.DISPOSED);
    t.execute();
  }

  ///// Push Token / Intent

  private void registerToken(String token) {
    TaskBuilder t = newTask(String.class);
    t.observable(apiClient.create(UserService.class).registerPushToken(token).E(2L));
    t.onResult(result -> {
      PrefHelper.putString2(context, "pref_registrated_id", token);
      PrefHelper.remove2(context, "pref_registrated_id_temp");
    });
    t.errorFinishProvider(result -> FinishAction.DISPOSED);
    t.execute();
  }

  /** Intent 기반 딥링크/자동 실행 처리 */
  public void handleIntent(Intent intent) {
    if (intent == null) {
      return;
    }

    if (intent.hasExtra("notificationIntent")) {
      intent.putExtras(intent.getBundleExtra("notificationIntent"));
    }

    markNotificationRead(intent);

    DeepLinkRouter.openFromIntent(context, intent);
  }

  //region Tutorial Tracking
  /**
   * 튜토리얼 과정 추적용
   * - 튜토리얼 진행중 View Point 추적
   */
  public void trackTutorialViews(List<Point> viewPoints) {
    sendAppEvent("appevent_tutorial_views", viewPoints);
  }

  public void markNotificationRead(Intent intent) {
    if (intent == null || !intent.hasExtra("id")) {
      return;
    }

    TaskBuilder t = newTask(String.class);
    t.observable(apiClient.create(PushNotificationService.class).unsetPushNotification(intent.getStringExtra("id")));
    t.execute();
  }
  //endregion

  /**
   * 응답의 user action 값을 Intent extra로 변환해 라우팅한다.
   */
  private void handleUserAction(String response) {
    try {
      String json = com.valralin.sol.util.JsonUtils.extractJsonPath(response, "result.user.action");
      if (json == null) return;

      Map<String, String> map = JsonUtils.parseStringMap(json);

      Intent intent = new Intent();
      for (String key : map.keySet()) {
        intent.putExtra(key, map.get(key));
      }

      DeepLinkRouter.openFromIntent(context, intent);

    } catch (Exception ignored) {}
  }

  /** 결제 진행 중 상태 표시 */
  private void setPurchasingState(boolean isShow) {
    if (isShow) {
      getView().showLoading();
    } else {
      getView().hideLoading();
    }

    getView().setNotificationsEnabled(isShow);
  }
}
