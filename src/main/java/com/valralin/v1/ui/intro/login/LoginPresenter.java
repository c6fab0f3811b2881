/*
 * Runs the intro screen's account flow. It subscribes to event-bus topics, mostly posted by
 * IntroJsBridge, dispatches them in onAppEvent, runs the matching network task through TaskBuilder
 * and pushes results back through IntroView. Entry is either loadAlreadyIntroUrl or fetchReferrer;
 * fetchReferrer waits for the account-status request before it subscribes to the login topics and
 * loads the intro page. Email logins go straight to the API, while social logins run through one
 * LoginHandler at a time, which also needs onActivityResult forwarded. Successful logins and
 * sign-ups store the user and tabs, then hand the response JSON to the page.
 */
package com.valralin.v1.ui.intro.login;

import android.content.Intent;
import android.widget.Toast;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.drawable.StringIds;
import com.valralin.v1.api.AccountService;
import com.valralin.v1.api.UserService;
import com.valralin.v1.model.User;
import com.valralin.v1.session.MainTabs;
import com.valralin.v1.session.UserSession;
import com.valralin.v1.r.login.FacebookLoginHandler;
import com.valralin.v1.r.login.KakaoLoginHandler;
import com.valralin.v1.r.login.LineLoginHandler;
import com.valralin.v1.r.login.LoginHandler;
import com.valralin.v1.share.JsonUtils;
import com.valralin.v1.ui.main.tutorial.TutorialHelper;

import app.ui.finish.FinishAction;
import app.ui.finish.FinishActionProvider;
import com.valralin.sol.util.DeviceUtils;
import app.common.DialogHelper;
import app.common.LocaleHelper;
import app.common.LogHelper;
import app.common.PrefHelper;

import lib.async.core.function.ResultConsumer;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<IntroView> {
  /**
   * The active social login handler, or null; each social login event replaces it, and
   * cancelSocialLogin clears it.
   */
  private LoginHandler loginHelper;
  protected UserSession userManager;

  /**
   * Set only once the account-status request in loadIntroPage succeeds; createUser sends it as
   * beforeId, so it is null if sign-up comes earlier.
   */
  private String deviceId;

  static {
    LogHelper.tagFor(LoginPresenter.class);
  }
  
  @Override
  public void onAppEvent(String topic, Object result) {
    super.onAppEvent(topic, result);
    
    if ("appevent_receive_referrer".equals(topic)) {
      getView().onInstallReferrer((String) result);
    } else if ("appevent_login".equals(topic)) {
      loginWithType((Map<String, String>) result);
    } else if ("appevent_create".equals(topic)) {
      createUser((String) result);
    } else if ("appevent_comebackuser".equals(topic)) {
      comebackUser((Map<String, String>) result);
    } else if ("appevent_find_password".equals(topic)) {
      requestPasswordReset((String) result);
    } else if (("appevent_setted_relationstatus" + getView().hashCode()).equals(topic)) {
      submitRelationStatus((String) result);
    }
  }
  
  /**
   * LoginHandler를 초기화해준다.
   */
  private void loginWithType(Map<String, String> data) {
    // Cancelling first keeps a single social handler alive, so a new login never competes with a
    // pending one.
    cancelSocialLogin();
    if (User.LoginType.EMAIL.name().equals(data.get("loginType"))) {
      executeRequest(data, this::handlePasswordMismatch);
    } else {
      getView().showLoading();
      // FACEBOOK and LINE get their own handlers; any other type, a missing loginType included,
      // falls through to Kakao.
      if (User.LoginType.FACEBOOK.name().equals(data.get("loginType"))) {
        loginHelper = new FacebookLoginHandler(getView());
      } else if (User.LoginType.LINE.name().equals(data.get("loginType"))) {
        loginHelper = new LineLoginHandler(getView());
      } else {
        loginHelper = new KakaoLoginHandler(getView());
      }
      loginHelper.startLogin(context);
    }
  }
  
  private void submitRelationStatus(String relationStatus) {
    Map<String, Object> req = new HashMap<>();
    // The request resends the user's current avatar, nickname, sex and birth year alongside the
    // new relation status.
    req.put("avatar", userManager.getUser().getAvatar());
    req.put("nickname", userManager.getUser().getNickname());
    req.put("sex", userManager.getUser().getSex().name());
    req.put("birthYear", userManager.getUser().getBirthYear());
    req.put("relationStatus", relationStatus);

    apiClient.login(userManager);
    TaskBuilder<String> builder = newTask(String.class);
    builder.observable(apiClient.create(UserService.class).updateProfile(req));
    builder.onResult((result) -> getView().finishIntro());
    builder.errorFinishProvider((result) -> FinishAction.DISPOSED);
    builder.execute();
  }

  public void loadAlreadyIntroUrl() {
    subscribeEvents("appevent_setted_relationstatus" + getView().hashCode());
    
    String baseUrl = LocaleHelper.getBaseUrl(context);
    // For a user id of 42 this yields baseUrl/api/42/intro/already.
    String targetUrl = baseUrl + "/api" + "/" + userManager.getUser().getId() + "/intro/already";
    getView().loadUrl(targetUrl);
  }

  public void fetchReferrer() {
    // Subscribing before the page load lets a referrer event reach onInstallReferrer, which holds
    // it until the page is ready.
    subscribeEvents("appevent_receive_referrer");
    loadIntroPage(DeviceUtils.getAndroidId(context));
  }
  
  public void loadIntroPage(String deviceId) {
    fetchAccountStatus((result) -> {
      this.deviceId = deviceId;
      String referrer = PrefHelper.getString2(context, "local_referrer");
      // The login-related topics are subscribed only after the account-status request succeeds; on
      // failure no page loads.
      subscribeEvents("appevent_comebackuser", "appevent_create", 
          "appevent_login", "appevent_find_password", 
          "appevent_setted_relationstatus" + getView().hashCode());
      
      String ref;
      try {
        // URLEncoder uses form encoding, so a referrer of a b&c becomes &referrer=a+b%26c; with no
        // stored referrer or an encoding error, the parameter is left out.
        ref = referrer != null ? "&" + "referrer" + "=" +
            URLEncoder.encode(referrer, "utf-8") : "";
      } catch (Exception ignored) {
        ref = "";
      }
      
      String baseUrl = LocaleHelper.getBaseUrl(context);
      String targetUrl = baseUrl + "/api/me/intro" +
        "?deviceId=" + deviceId +
        "&version=P2.0.40" +
        ref;
      
      getView().loadUrl(targetUrl);
    });
  }
  
  public void cancelSocialLogin() {
    // Returns at once when no handler is active; clearing the field also stops onActivityResult
    // from forwarding to it.
    if (loginHelper == null) return;
    loginHelper.cancel();
    loginHelper = null;
  }
  
  public void requestPasswordReset(String email) {
    TaskBuilder<String> builder = newTask(String.class);
    // Success shows a confirmation dialog; a 400 error shows the email-not-found toast.
    builder.observable(apiClient.create(AccountService.class).findPassword(email));
    builder.onResult(this::showPasswordSent);
    builder.errorFinishProvider(this::handleEmailNotFound);
    builder.tag("netevent_find_password");
    builder.sticky(true);
    builder.execute();
  }
  
  public void onActivityResult(int i, int i2, Intent intent) {
    if (loginHelper != null) {
      loginHelper.onActivityResult(i, i2, intent);
    }
  }
  
  /**
   * Shared by email and comeback logins; each success goes through handleCreateResult, while the
   * caller chooses how errors are handled.
   */
  private void executeRequest(Map<String, String> parameters, 
                              FinishActionProvider<AsyncTaskResult<String>> onError) {
    TaskBuilder<String> builder = newTask(String.class);
    builder.observable(apiClient.create(AccountService.class).login(parameters));
    builder.onResult(this::handleCreateResult);
    builder.errorFinishProvider(onError);
    builder.tag("netevent_login");
    builder.sticky(true);
    builder.finishAction(FinishAction.NOT_FINISH);
    builder.execute();
  }
  
  private void comebackUser(Map<String, String> result) {
    if (result.containsKey("accessToken")) {
      result.put("accessToken", result.get("accessToken"));
    }
    if (result.containsKey("refreshToken")) {
      result.put("refreshToken", result.get("refreshToken"));
    }
    result.put("loginType", result.get("loginType"));
    // If the login fails, the same map goes back to the page as JSON through sendLoginResult.
    executeRequest(result, (error) -> sendLoginResult(result));
  }

  private void fetchAccountStatus(ResultConsumer<AsyncTaskResult<String>> consumer) {
    TaskBuilder<String> builder = newTask(String.class);
    builder.observable(apiClient.create(AccountService.class).getVersion());
    builder.onResult(consumer);
    // A failed status request returns ACTIVITY_FINISH, and the consumer that loads the page does
    // not run.
    builder.errorFinishProvider(result -> FinishAction.ACTIVITY_FINISH);
    builder.execute();
  }
  
  private void createUser(String jsonString) {
    Map<String, String> parameters = JsonUtils.parseStringMap(jsonString);
    parameters.put("beforeId", deviceId);
    
    String localReferrer = PrefHelper.getString2(context, "local_referrer");
    if (localReferrer != null) {
      parameters.put("referrer", localReferrer);
    }
    
    TaskBuilder<String> builder = newTask(String.class);
    builder.observable(apiClient.create(AccountService.class).updateMe(parameters));
    
    builder.onResult((result) -> {
      // The stored referrer is removed only after a successful sign-up, so a failed attempt keeps
      // it for the next try.
      PrefHelper.remove2(context, "local_referrer");
      TutorialHelper.saveTutorialsFromResponse(context, result.getResult());
      handleCreateResult(result);
    });
    builder.errorFinishProvider(this::handleInviteError);
    builder.tag("netevent_create_user");
    builder.finishAction(FinishAction.NOT_FINISH);
    builder.sticky(true);
    builder.execute();
  }
  
  private FinishAction sendLoginResult(Map<String, String> data) {
    getView().notifyLoginResult(new JSONObject(data).toString());
    return FinishAction.DISPOSED;
  }
  
  private FinishAction handleInviteError(AsyncTaskResult<String> result) {
    // The form is re-enabled on every error, before the message check.
    getView().enableFormClick();
    
    // Only an error message of exactly inviteidfalse gets the invite toast; other errors return
    // NOT_FINISH.
    if ("inviteidfalse".equals(result.getCoreError().getMessage())) {
      getView().showToast2(context.getString(StringIds.error_invitefalse), Toast.LENGTH_SHORT);
      return FinishAction.DISPOSED;
    }
    
    return FinishAction.NOT_FINISH;
  }
  
  private FinishAction handleEmailNotFound(AsyncTaskResult<String> result) {
    if (result.getCoreError().getCode() == 400) {
      getView().showToast2(context.getResources().getString(StringIds.not_finded_email),
          Toast.LENGTH_SHORT);
      return FinishAction.DISPOSED;
    }
    
    return FinishAction.NOT_FINISH;
  }
  
  private FinishAction handlePasswordMismatch(AsyncTaskResult<String> result) {
    if (result.getCoreError().getCode() == 406) {
      getView().showToast2(context.getString(StringIds.error_not_match), Toast.LENGTH_SHORT);
      return FinishAction.DISPOSED;
    }

    return FinishAction.NOT_FINISH;
  }
  
  private void showPasswordSent(AsyncTaskResult<String> result) {
    DialogHelper.showMessage(context, context.getString(StringIds.finded_password));
  }
  
  private void handleCreateResult(AsyncTaskResult<String> result) {
    // The user and tabs are saved before the page is notified, so a failure while notifying, which
    // is swallowed, leaves them stored.
    userManager.saveUser(result.getResult());
    MainTabs.saveTabs(context, result.getResult());
    
    try {
      getView().notifyLoginResult(result.getResult());
    } catch(Exception ignored) {
    }
  }
}
