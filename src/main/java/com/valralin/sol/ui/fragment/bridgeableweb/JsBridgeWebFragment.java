/*
 * Fragment that hosts a SolWebView and a JavascriptBridge, turning page-script callbacks into
 * presenter requests or host-activity navigation. onViewCreated wires the listener and bridge. It
 * then reads argument flags (loading indicator, skeleton, transparency, lazy open, url) and asks
 * the presenter to open the url. Results come back through loadUrl and onPageLoaded. Script is
 * pushed into the page with evaluateScript, posted to the web view. Most navigation callbacks act
 * only when the host is an MvpActivity.
 */
package com.valralin.sol.ui.fragment.bridgeableweb;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.valralin.sol.share.ShareHelper;
import com.valralin.sol.ui.base.MvpActivity;
import com.valralin.sol.ui.base.MvpFragment;
import com.valralin.sol.ui.base.web.MvpWebActivity;
import com.valralin.sol.ui.fragment.bridgeableweb.bridge.JavascriptBridge;
import com.valralin.sol.ui.views.SolWebView;
import com.valralin.sol.util.ActivityNavigator;
import com.valralin.sol.util.AnimationUtils2;
import com.valralin.sol_core.view.SolToast;
import com.valralin.soljr.R;

import permission.PermissionCallback;

import app.common.LogHelper;

import java.net.URLDecoder;

/**
 * <p>
 *   <b>NOTE:</b>
 *   <span class="code">@Nullable Bundle arguments</span> 에는 다음의
 *   플래그들이 담겨있을 수 있습니다.
 *   <ul>
 *     <li><b>skeleton</b>
 *     <br/><i>Show</i> the skeleton static image over the top.
 *     </li>
 *     <li><b>detachable</b>
 *     <br/>Remove the fragment instead of finishing the host activity
 *     when the web view is closed.
 *     </li>
 *   </ul>
 * </p>
 */
public class JsBridgeWebFragment extends MvpFragment<BridgeableWebPresenter>
                                 implements WebFragmentView {
  static {
    LogHelper.tagFor(JsBridgeWebFragment.class);
  }

  @BindView(R.id.base_webview)
  protected SolWebView webView;

  /**
   * onViewCreated uses this without a null check, so it must be set through BridgeInjector before
   * the view is created.
   */
  protected JavascriptBridge bridge;

  /**
   * Set only from the "openWebViewTransparent" argument; closeWebView reads it to fade out when
   * the host finishes.
   */
  private boolean transparent;

  protected @BindView(R.id.base_webview_skeleton)
  ImageView skeletonImage;

  /**
   * Stays false until the first onPageLoaded, so onResume does not report visibility before any
   * page has loaded.
   */
  private boolean refreshOnResume = false;

  /*
   * For UI
   */

  @Override
  public void openLink(String link) {
    presenter.addMessage(getActivity(), link);
  }

  @Override
  public void setSkeletonVisible(boolean visible) {
    AnimationUtils2.fadeInView(getContext(), skeletonImage, webView, visible);
  }

  @Override
  public void openPage(String url) {
    presenter.handleLink(getActivity(), url);
  }

  @Override
  public void evaluateScript(String Javascript) {
    try {
      // post delays the script until the view's queue runs it, and the view may have been unbound
      // by then, hence the null check inside.
      this.webView.post(() -> {
        if (this.webView == null) return;
        this.webView.evaluateScript(Javascript);
      });
    }
    catch (Exception e) {
      // Reached when post itself fails, for example when webView is already null; logging is
      // skipped with no arguments or with "disableLog" set.
      if (getArguments() == null) return;
      if (getArguments().containsKey("disableLog")) return;

      presenter.logJsError(getContext(), Javascript);
    }
  }

  @Override
  public void openRemote(String url) {
    presenter.requestSdkLogin(getActivity(), url);
  }

  @Override
  public void openNewWindow(String url) {
    if (!ActivityNavigator.isActivityAlive(getActivity())) return;

    presenter.addMessageFromIntent(getContext(), getActivity().getIntent(), url);
  }

  @Override
  public void setNavigationVisible(boolean visible) {
    if (!ActivityNavigator.isMvpActivity(getActivity())) return;
    ((MvpActivity) getActivity()).setBackPressBlocked(visible);
  }

  @Override
  public void openIntent(Intent i) {
    if (!ActivityNavigator.isMvpActivity(getActivity())) return;

    ((MvpActivity) getActivity()).startPrimaryActivity(i);
  }

  @Override
  public void startRoutedActivity(Intent intent) {
    if (!ActivityNavigator.isMvpActivity(getActivity())) return;

    ((MvpActivity) getActivity()).startRoutedActivity(intent);
  }

  @Override
  public void close() {
    closeWebView(null);
  }

  @Override
  public void showErrorMessage(String message) {
    // Any failure showing the toast, such as a null context or view after detach, is ignored.
    try { new SolToast(getContext()).show((ViewGroup) this.view, message, 0); }
    catch (Exception ignored) {  }
  }

  @Override
  public void onPageLoaded() {
    // Set before the context check, so visibility refresh is turned on even if the fragment is
    // already detached.
    refreshOnResume = true;

    if (getContext() == null) return;

    presenter.clearSession(getContext());

    if (getArguments() == null) return;

    // Skeleton visibility follows whether the "skeleton" key exists, not its value.
    setSkeletonVisible(getArguments().containsKey("skeleton"));
  }

  @Override
  public void onPageError() {
  }

  @Override
  public void requestStoragePermission() {
    // Both outcomes go back to the page through window.onPermissionResult if the page defines it:
    // true from onRequestResult, false from onPermissionsResult.
    requestAppPermissions(103, new PermissionCallback() {
      @Override public void onRequestResult(int requestCode) {
        evaluateScript("javascript:if(window.onPermissionResult){window.onPermissionResult(true)}");
      }

      @Override public void onPermissionsResult(int permissionCode, String[] blockedPermissions) {
        evaluateScript("javascript:if(window.onPermissionResult){window.onPermissionResult(false)}");
      }
    }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
       Manifest.permission.READ_EXTERNAL_STORAGE);
  }

  @Override
  public void startSecondaryActivity(Intent intent) {
    if (!ActivityNavigator.isMvpActivity(getActivity())) return;

    ((MvpActivity) getActivity()).startSecondaryActivity(intent);
    // The presenter hears about the intent only after the host has started the activity.
    presenter.openNotificationView(getContext(), intent);
  }

  @Override
  public void startLauncherActivity(Intent intent) {
    if (!ActivityNavigator.isMvpActivity(getActivity())) return;

    ((MvpActivity) getActivity()).startLauncherActivity(intent);
  }

  @Override
  public void injectScript(String message) {
    ShareHelper.share(getActivity(), webView, message);
  }

  @Override
  public void openScheme(String uri) { presenter.requestLogin(getContext(), uri); }

  /*
   * Activity Lifecyle
   */

  public void handleBackPressed() {
    // If the page defines no window.onBackPressed, nothing happens, because MvpWebActivity returns
    // without default back handling in this path.
    evaluateScript("javascript:if(window.onBackPressed){window.onBackPressed()}");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    presenter.handleActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onPause() {
    super.onPause();

    if (webView != null)
      webView.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();

    if (webView != null)
      webView.onResume();

    if (getArguments() == null) return;

    // Visibility is reported only after a page has loaded and only when the fragment has
    // arguments.
    if (!refreshOnResume) return;

    presenter.notifyVisibility(getActivity(), getUserVisibleHint());
  }

  /*
   * Implementation
   */

  @Override
  public void reloadPage() {
    // Reload is skipped with no arguments or with "disableUpdateSession" present; exceptions, such
    // as a null web view, are ignored.
    if (getArguments() == null ||
        getArguments().containsKey("disableUpdateSession")) return;

    try { this.webView.reload(); }
    catch (Exception ignored) { }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    this.webView.setOnWebViewListener(this);
    bridge.setView(this);
    this.webView.setJavascript(bridge);

    // Any exception here, including NumberFormatException from "indicatorDelayTime", silently ends
    // setup, so presenter.openUrl may never run.
    try {
      if (getArguments() == null) return;

      if (getArguments().containsKey("disableLoadingIndicator"))
        this.webView.markPageLoaded();

      if (getArguments().containsKey("indicatorDelayTime")) {
        // The delay is stored as a String, so "300" becomes 300; the "0" default applies only when
        // the stored value is null.
        int delayTime = Integer.parseInt(
            getArguments().getString("indicatorDelayTime", "0"));

        this.webView.setIndecatorDelay(delayTime);
      }

      AnimationUtils2.showImageOrFade(getContext(),
                                      this.skeletonImage,
                                      this.webView,
                                      getArguments().getString("skeleton"));

      // Only a String argument equal to "true" (any case) turns transparency on.
      if (getArguments().containsKey("openWebViewTransparent") &&
          Boolean.valueOf(getArguments().getString("openWebViewTransparent"))) {
        // Color 0 is fully transparent, so whatever is behind the fragment shows through.
        this.webView.setBackgroundColor(0);
        this.transparent = Boolean.valueOf(getArguments().getString("openWebViewTransparent"));
      }
      else {
        this.webView.setBackgroundColor(getResources().getColor(R.color.webBackground));
      }

      final boolean isLazy =
        getArguments().containsKey("openLazy") ?
        getArguments().getBoolean("openLazy") : false;

      // A missing url reaches presenter.openUrl as null.
      String url = getArguments().getString("url", null);

      presenter.openUrl(getActivity(), url, isLazy);
    }
    catch (Exception ignored) { }
  }


  /*
   * Setup
   */

  public void loadWebPage(String url) {
    presenter.openUrl(getActivity(), url, false);
  }

  @Override
  public void loadUrl(String url) {
    try {
      // The current url is URL-decoded before comparing, so a current "a%20b" matches a requested
      // "a b". On a match only visibility is reported and the page is not reloaded.
      if (!TextUtils.isEmpty(this.webView.getUrl())) {
        String webUrl =
            URLDecoder.decode(this.webView.getUrl(), "utf-8");

        if (webUrl.equals(url)) {
          presenter.notifyVisibility(getActivity(), getUserVisibleHint());
          return;
        }
      }
    }
    catch (Exception ignored) { }

    // If reading or decoding the current url throws, the comparison is skipped and the page loads
    // anyway.
    this.webView.loadPage(this, url);
  }

  public void scrollToTop() {
    evaluateScript("javascript:window.scrollTo(0, 0)");
  }

  public void resumeOrLoad() {
    if (getArguments() == null) return;
    // An "openLazy" fragment whose view has no url yet never loaded, so the presenter reloads its
    // url; otherwise visibility is just reported.
    if (getArguments().containsKey("openLazy") &&
        TextUtils.isEmpty(this.webView.getUrl())) {
      presenter.reloadUrl(getActivity());
      return;
    }

    presenter.notifyVisibility(getActivity(), getUserVisibleHint());
  }

  @Override
  public void openIntentUrl(String url) {
    presenter.subscribeResults(getContext(), url);
  }

  @Override
  public void onConsoleMessage(ConsoleMessage consoleMessage) {
    try {
      String errorLevel = "ERROR";
      if (getArguments() != null) {
        // "ERROR" is used both with no arguments and when the key is absent.
        errorLevel = getArguments().getString("errorLogLevel", "ERROR");
      }

      presenter.logScriptError(getContext(), consoleMessage, errorLevel);
    }
    catch (Exception ignored) { }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.frg_base;
  }

  @Override
  public void onFileChooser(ValueCallback<Uri[]> webViewFileChooser) {
    presenter.openFileChooser(webViewFileChooser);
  }

  @Override
  public void openFileChooser(Intent chooserIntent) {
    // Request code 104 brings the result back through onActivityResult to
    // presenter.handleActivityResult.
    startActivityForResult(
        Intent.createChooser(chooserIntent, "File Chooser"), 104 /* requestCode */);
  }

  @Override
  public void showAlert(String title, String message) {
    presenter.addYourMessage(getActivity(), title, message);
  }

  @Override
  public void launchIntent(Intent intent) {
    if (!ActivityNavigator.isMvpActivity(getActivity())) return;

    ((MvpActivity) getActivity()).startFreshActivity(intent);
  }

  @Override
  public void reportSurvey(String id) {
    // A survey is reported only when the fragment was opened with "openSurveyReportType".
    if (getArguments() == null ||
        !getArguments().containsKey("openSurveyReportType")) return;

    final String reportType = getArguments().getString("openSurveyReportType");
    presenter.requestSurveyDetail(getContext(), id, reportType);
  }

  @Override
  public void closeWebView(String message) {
    if (!ActivityNavigator.isActivityAlive(getActivity())) return;

    if (getArguments() != null) {
      // Only a String "true" (any case) under "detachable" removes just this fragment; any other
      // value finishes the host activity.
      if (getArguments().containsKey("detachable")) {
        String arg = getArguments().getString("detachable");
        boolean detach = Boolean.valueOf(arg);

        if (detach) {
          FragmentManager fm = getActivity().getSupportFragmentManager();
          fm.beginTransaction().remove(JsBridgeWebFragment.this).commit();
          return;
        }
      }
    }

    getActivity().finish();
    // The fade runs after finish, in the same way as BaseWebActivity.finish.
    if (transparent)
      getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  @Override
  public void clearSession() {
    presenter.sendUserUpdate();
  }

  @Override
  public void setTransparent(boolean transparent) {
    // Only an MvpWebActivity host stores the flag, and that flag decides whether it forwards back
    // presses here.
    if (!ActivityNavigator.isMvpWebActivity(getActivity())) return;
    ((MvpWebActivity) getActivity()).setTransparent(transparent);
  }
}
