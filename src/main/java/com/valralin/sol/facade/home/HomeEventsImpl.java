/*
 * Routes home-screen signals through one shared eventBus: each post method wraps its payload in an
 * AppEventResult with a fixed tag, and each observe method filters the same bus for one tag before
 * applying the io and main-thread schedulers. Posting and observing are paired only by identical
 * tag strings. Tabs bypass the bus and are kept in preferences under local_tabs.
 */
package com.valralin.sol.facade.home;

import android.content.Context;

import com.valralin.sol.util.PrefsUtils;
import com.valralin.sol.rx.SchedulerProvider;
import com.valralin.sol_core.model.AppEventResult;

import f.a.a.b.h_2;
import f.a.a.j.a;

/**
 * Broadcast some important events.
 */
public class HomeEventsImpl implements HomeEvents {

  /**
   * Shared by every tag, so each observe method must filter; renaming a tag on one side alone
   * silently breaks its pair.
   */
  private a<AppEventResult<String>> eventBus = a.U();
  private final Context context;
  private final SchedulerProvider schedulers;

  public HomeEventsImpl(Context context, SchedulerProvider schedulers) {
    this.context = context;
    this.schedulers = schedulers;
  }

  @Override
  public h_2<AppEventResult<String>> observeCurrentPage() {
    // Payload is the page position as text; setCurrentPage(2) posts ("event_home_current_page",
    // "2").
    return eventBus.s(event -> "event_home_current_page".equals(event.getEventTag()))
        .O(schedulers.ioThread()).B(schedulers.mainThread());
  }

  @Override
  public void postRefreshHome(String param) {
    // Pairs with observeRefreshHome; requestHomeRefresh uses a different tag and reaches
    // observeShouldRefreshHome instead.
    eventBus.d(new AppEventResult<>("event_refresh_home", param));
  }

  @Override
  public h_2<AppEventResult<String>> observeDrawer() {
    return eventBus.s(event -> "event_set_drawer".equals(event.getEventTag()))
        .O(schedulers.ioThread()).B(schedulers.mainThread());
  }

  @Override
  public h_2<AppEventResult<String>> observeTokenRegistration() {
    // Unlike the other observers, no io-thread scheduler is applied here, only the main-thread
    // one.
    return eventBus.s(event -> "event_registrated_token".equals(event.getEventTag()))
        .B(schedulers.mainThread());
  }

  @Override
  public void restartApp() {
    // Carries an empty payload; observers react to the tag alone.
    eventBus.d(new AppEventResult<>("event_restart_app", ""));
  }

  @Override
  public h_2<AppEventResult<String>> observePageLoadFinish() {
    return eventBus.s(event -> "event_page_load_finish".equals(event.getEventTag()))
        .O(schedulers.ioThread()).B(schedulers.mainThread());
  }

  @Override
  public void logout() {
    eventBus.d(new AppEventResult<>("event_logout", ""));
  }

  @Override
  public void registerToken(String token) {
    eventBus.d(new AppEventResult<>("event_registrated_token", token));
  }

  @Override
  public void postPageLoadFinish(int requestCode, String param) {
    // requestCode is dropped; only param reaches observePageLoadFinish subscribers.
    eventBus.d(new AppEventResult<>("event_page_load_finish", param));
  }

  @Override
  public h_2<AppEventResult<String>> observeShouldRefreshHome() {
    return eventBus.s(event -> "event_should_refresh_home".equals(event.getEventTag()))
        .O(schedulers.ioThread()).B(schedulers.mainThread());
  }

  @Override
  public h_2<AppEventResult<String>> observeLogout() {
    return eventBus.s(event -> "event_logout".equals(event.getEventTag()))
        .O(schedulers.ioThread()).B(schedulers.mainThread());
  }

  @Override
  public void setDrawer(boolean isOpen) {
    // setDrawer(false) posts the payload "false", which observeDrawer subscribers must parse back.
    eventBus.d(new AppEventResult<>("event_set_drawer", String.valueOf(isOpen)));
  }

  @Override
  public void setCurrentPage(int position) {
    eventBus.d(new AppEventResult<>("event_home_current_page", String.valueOf(position)));
  }

  @Override
  public void requestHomeRefresh() {
    // Payload is always the text "true".
    eventBus.d(new AppEventResult<>("event_should_refresh_home", "true"));
  }

  @Override
  public void clearTabs() {
    // Removes the stored tabs, after which getTabs returns whatever PrefsUtils yields for a
    // missing key.
    PrefsUtils.removeKey(context, "local_tabs");
  }

  @Override
  public h_2<AppEventResult<String>> observeRefreshHome() {
    return eventBus.s(event -> "event_refresh_home".equals(event.getEventTag()))
        .O(schedulers.ioThread()).B(schedulers.mainThread());
  }

  @Override
  public h_2<AppEventResult<String>> observeRestartApp() {
    return eventBus.s(event -> "event_restart_app".equals(event.getEventTag()))
        .O(schedulers.ioThread()).B(schedulers.mainThread());
  }

  @Override
  public String getTabs() {
    return PrefsUtils.getStringValue(context, "local_tabs");
  }

  @Override
  public void setTabs(String tabs) {
    PrefsUtils.putValue(context, "local_tabs", tabs);
  }
}
