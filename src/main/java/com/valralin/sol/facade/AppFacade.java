/*
 * Implements the combined API by forwarding almost every call to one of eight collaborators, so
 * callers hold a single object while the work stays in separate components. The collaborators
 * arrive after construction through AppFacadeMembersInjector, called by AppFacadeFactory.get, so
 * the facade is usable only once all eight are set. A few methods add their own logic: clear wipes
 * state across several collaborators and local storage, putValue routes one key specially, and the
 * User-less upload and profile helpers look up the current user via getUser before delegating.
 */
package com.valralin.sol.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;

import com.valralin.sol.data.model.User;
import com.valralin.sol.facade.home.HomeEvents;
import com.valralin.sol.f.social.LoginProvider;
import com.valralin.sol.facade.purchase.RewardPurchaseController;
import com.valralin.sol.session.SessionRepository;
import com.valralin.sol.util.IntentSession;
import com.valralin.sol.util.PrefsUtils;
import com.valralin.sol_core.model.AppEventResult;

import app.common.LogHelper;

import f.a.a.b.h_2;

import com.valralin.sol.message.migration.MessageMigrator;
import com.valralin.sol.tracking.EventTracker;
import com.valralin.sol.facade.upload.Uploader;
import com.valralin.sol.f.user.UserService;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppFacade implements AppApi {

  static {
    LogHelper.tagFor(AppFacade.class);
  }

  /**
   * Package-private so AppFacadeMembersInjector can assign them; each stays null until injected,
   * and any method that forwards to a null one throws NullPointerException.
   */
  LoginProvider webSession;
  SessionRepository userSession;
  HomeEvents homeEvents;
  RewardPurchaseController loginFlow;
  MessageMigrator intentRouter;
  EventTracker dataLoader;
  Uploader uploader;
  UserService sharer;

  /**
   * Only the preference reads and writes, and clear, use this context; methods that receive their
   * own Context pass that one through instead.
   */
  private final Context context;
  
  AppFacade(Context context) {
    this.context = context;
  }

  @Override public h_2<AppEventResult<String>> observeCurrentPage() {
    return homeEvents.observeCurrentPage();
  }

  @Override public void postRefreshHome(String param) {
    homeEvents.postRefreshHome(param);
  }

  @Override public h_2<AppEventResult<String>> observeDrawer() {
    return homeEvents.observeDrawer();
  }

  @Override public h_2<AppEventResult<String>> observeTokenRegistration() {
    return homeEvents.observeTokenRegistration();
  }

  @Override public void restartApp() {
    homeEvents.restartApp();
  }

  /**
   * Unlike the neighbouring observe methods, user updates come from userSession rather than
   * homeEvents.
   */
  @Override public h_2<AppEventResult<String>> observeUserUpdates() {
    return userSession.observeUserUpdates();
  }

  @Override public h_2<AppEventResult<String>> observePageLoadFinish() {
    return homeEvents.observePageLoadFinish();
  }

  @Override public void release() {
    loginFlow.release();
  }

  /**
   * Also used internally by upload, uploadFromUri, uploadData, fetchProfile and restore, so any
   * exception from userSession propagates out of those too.
   */
  @Override public User getUser() throws Exception {
    return userSession.getUser();
  }

  /**
   * Activity results are split: this one goes to loginFlow, while onActivityResult2 goes to
   * webSession.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    loginFlow.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Only posts a logout event through homeEvents; stored session data is removed by clear, not
   * here.
   */
  @Override public void logout() {
    homeEvents.logout();
  }

  @Override public h_2<String> fetchSession(Context context, User user, String secret) {
    return sharer.fetchSession(context, user, secret);
  }

  @Override public void registerToken(String token) {
    homeEvents.registerToken(token);
  }

  @Override public boolean hasPendingTutorial() {
    return userSession.hasPendingTutorial();
  }

  @Override public h_2<AppEventResult<String>> observeSessionUpdates() {
    return userSession.observeSessionUpdates();
  }

  @Override public void notifySessionUpdated() {
    userSession.notifySessionUpdated();
  }

  /**
   * The title argument is passed on as the sku, so opening the picker runs loginFlow's
   * launchPurchaseFlow with request code 100.
   */
  @Override public h_2<AppEventResult> openFilePicker(Activity activity, String extra) {
    return launchPurchaseFlow(activity, extra, 100);
  }

  @Override public void postPageLoadFinish(int requestCode, String event) {
    homeEvents.postPageLoadFinish(requestCode, event);
  }

  @Override public void emitReward() {
    loginFlow.emitReward();
  }

  /**
   * Reads preferences directly, without the local_user routing that putValue applies.
   */
  @Override public String getLocalString(String key) {
    return PrefsUtils.getStringValue(context, key);
  }

  @Override public void onActivityResult2(int requestCode, int resultCode, Intent data) {
    webSession.onActivityResult2(requestCode, resultCode, data);
  }

  /**
   * loginFlow always receives request code 100, whatever requestCode the caller passes.
   */
  @Override public h_2<AppEventResult> launchPurchaseFlow(Activity activity, String sku,
      int requestCode) {
    return loginFlow.launchPurchaseFlow(activity, sku, 100);
  }

  /**
   * The user argument is not read; the current user comes from getUser, and uploader receives
   * extraData before filePath, the reverse of this method's parameter order.
   */
  @Override public h_2<String> upload(Context context, User user, String filePath, String extraData)
      throws Exception {
    return uploader.upload(context, getUser(), extraData, filePath);
  }

  @Override public h_2<AppEventResult<Bundle>> observeReward() {
    return loginFlow.observeReward();
  }

  @Override public h_2<AppEventResult<String>> observeShouldRefreshHome() {
    return homeEvents.observeShouldRefreshHome();
  }

  @Override public h_2<AppEventResult<Intent>> observeMigrationResult() {
    return intentRouter.observeMigrationResult();
  }

  @Override public h_2<AppEventResult<String>> observeLogout() {
    return homeEvents.observeLogout();
  }

  @Override public h_2<String> submitAccountInfo(Context context, String name) {
    return userSession.submitAccountInfo(context, name);
  }

  @Override public h_2<Map<String, String>> login(Context context, String accountName) {
    return webSession.login(context, accountName);
  }

  @Override public h_2<String> loginWithStoredToken(Context context) throws Exception {
    return userSession.loginWithStoredToken(context);
  }

  @Override public String getLocalReferrer() {
    return userSession.getLocalReferrer();
  }

  /**
   * Disposal goes to webSession, while release goes to loginFlow.
   */
  @Override public void dispose() {
    webSession.dispose();
  }

  /**
   * Tears down session state in sequence: loginFlow is released, webSession logged out,
   * userSession cleared, then all preferences wiped, all WebView cookies removed and IntentSession
   * logged out. An exception in an earlier step leaves the later ones unrun.
   */
  @Override public void clear() {
    loginFlow.release();
    webSession.logout2();
    userSession.clear();
    PrefsUtils.clearAll(context);
    CookieManager.getInstance().removeAllCookie();
    IntentSession.logout(context);
  }

  @Override public void setDrawer(boolean isOpen) {
    homeEvents.setDrawer(isOpen);
  }

  @Override public void setCurrentPage(int position) {
    homeEvents.setCurrentPage(position);
  }

  /**
   * Key local_user is routed to userSession.saveLocalUser instead of preferences; for example
   * putValue("local_user", v) reaches userSession, while putValue("theme", v) writes the
   * preference "theme".
   */
  @Override public void putValue(String key, String value) {
    if ("local_user".equals(key)) {
      saveLocalUser(value);
    } else {
      PrefsUtils.putValue(context, key, value);
    }
  }

  @Override public boolean hasMigrationResult() {
    return intentRouter.hasMigrationResult();
  }

  @Override public h_2<String> submitProfile(Context context, String data) {
    return userSession.submitProfile(context, data);
  }

  /**
   * Forwards to webSession, which clear also calls as its second step.
   */
  @Override public void logout2() {
    webSession.logout2();
  }

  @Override public h_2<String> uploadMigrationMessage(Context context, User user, Uri fileUri,
      String extraData) {
    return intentRouter.uploadMigrationMessage(context, user, fileUri, extraData);
  }

  @Override public h_2<String> trackEvent(Context context, User user,
      LinkedHashMap<String, Object> eventParams) {
    return dataLoader.trackEvent(context, user, eventParams);
  }

  @Override public h_2<String> submitSettings(Context context, String data) {
    return userSession.submitSettings(context, data);
  }

  @Override public void saveReferrer(String referrer) {
    userSession.saveReferrer(referrer);
  }

  @Override public h_2<String> fetchSessionWithDevice(Context context, User user, String device) {
    return sharer.fetchSessionWithDevice(context, user, device);
  }

  /**
   * Fetches the current user, then follows the same path as uploadMigrationMessage to
   * intentRouter.
   */
  @Override public h_2<String> uploadFromUri(Context context, Uri fileUri, String extraData)
      throws Exception {
    return uploadMigrationMessage(context, getUser(), fileUri, extraData);
  }

  @Override public void publishMigrationEvent(Intent intent) {
    intentRouter.publishMigrationEvent(intent);
  }

  @Override public void notifyRelogin() {
    userSession.notifyRelogin();
  }

  /**
   * Same delegation as upload, including the extraData-before-filePath argument order for
   * uploader.
   */
  @Override public h_2<String> uploadData(Context context, String filePath, String extraData)
      throws Exception {
    return uploader.upload(context, getUser(), extraData, filePath);
  }

  @Override public void notifyUserUpdated() {
    userSession.notifyUserUpdated();
  }

  @Override public h_2<AppEventResult<String>> observeRelogin() {
    return userSession.observeRelogin();
  }

  @Override
  public h_2<String> trackEventWithParam(Context context, User user, String eventName,
      LinkedHashMap<String, Object> eventParams) {
    return dataLoader.trackEventWithParam(context, user, eventName, eventParams);
  }

  /**
   * shouldRetry is handed to restore, which ignores it.
   */
  @Override public h_2<AppEventResult> fetchProfile(boolean shouldRetry) throws Exception {
    return restore(getUser(), shouldRetry);
  }

  /**
   * Both arguments are ignored: loginFlow gets getUser()'s result and false, so fetchProfile(true)
   * and restore(anyUser, true) each end up as loginFlow.restore(currentUser, false).
   */
  @Override public h_2<AppEventResult> restore(User user, boolean restore) throws Exception {
    return loginFlow.restore(getUser(), false);
  }

  @Override public String getLocalUser() {
    return userSession.getLocalUser();
  }

  @Override public void saveLocalUser(String localUser) {
    userSession.saveLocalUser(localUser);
  }

  @Override public h_2<AppEventResult<String>> observeReferrer() {
    return userSession.observeReferrer();
  }

  @Override public void requestHomeRefresh() {
    homeEvents.requestHomeRefresh();
  }

  @Override public void clearTabs() {
    homeEvents.clearTabs();
  }

  @Override public h_2<AppEventResult<String>> observeRefreshHome() {
    return homeEvents.observeRefreshHome();
  }

  @Override public h_2<AppEventResult<String>> observeRestartApp() {
    return homeEvents.observeRestartApp();
  }

  @Override public String getTabs() {
    return homeEvents.getTabs();
  }

  @Override public void setTabs(String tabs) {
    homeEvents.setTabs(tabs);
  }
}
