/*
 * Contract for app-wide home screen signals: post methods send a tagged string payload, observe
 * methods return a stream of matching events, and getTabs, setTabs and clearTabs manage a stored
 * tabs string instead of events.
 */
package com.valralin.sol.facade.home;

import com.valralin.sol_core.model.AppEventResult;

import f.a.a.b.h_2;

public interface HomeEvents {

  h_2<AppEventResult<String>> observeCurrentPage();

  void postRefreshHome(String param);

  h_2<AppEventResult<String>> observeDrawer();

  h_2<AppEventResult<String>> observeTokenRegistration();

  void restartApp();

  h_2<AppEventResult<String>> observePageLoadFinish();

  void logout();

  void registerToken(String token);

  /**
   * HomeEventsImpl drops code and forwards only param.
   */
  void postPageLoadFinish(int code, String param);

  h_2<AppEventResult<String>> observeShouldRefreshHome();

  h_2<AppEventResult<String>> observeLogout();

  void setDrawer(boolean open);

  void setCurrentPage(int position);

  void requestHomeRefresh();

  void clearTabs();

  h_2<AppEventResult<String>> observeRefreshHome();

  h_2<AppEventResult<String>> observeRestartApp();

  String getTabs();

  void setTabs(String tabs);
}
