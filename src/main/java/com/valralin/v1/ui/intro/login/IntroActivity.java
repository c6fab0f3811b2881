/*
 * Hosts the intro and login page in a full-screen WebView and acts as the IntroView that
 * LoginPresenter and IntroJsBridge drive. initWebView wires the page-load listener, touch
 * blocking, the JavaScript bridge and the keyboard listener, then asks the presenter for the first
 * URL: either the already-intro page or the referrer flow. Calls back into the page use
 * javascript: URLs through openUrl, with string arguments passed through toJsString first.
 */
package com.valralin.v1.ui.intro.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.valralin.sol_core.core.BaseActivity;
import com.valralin.drawable.AnimRes;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.StringIds;
import com.valralin.drawable.StyleResources;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.ui.base.about.AboutDialogFragmentInjected;
import com.valralin.v1.ui.main.MainActivity_;
import com.valralin.v1.ui.views.web.SolWebView;
import com.valralin.v1.ui.views.web.WebViewListenerAdapter;

import app.common.DialogHelper;
import app.common.LogHelper;

public class IntroActivity extends BaseActivity<LoginPresenter> implements IntroView {
  @BindView(R.id.intro_wrapper)
  protected RelativeLayout introWebViewWrapper;
  @BindView(R.id.intro_splash_wrapper)
  protected RelativeLayout introSplashWrapper;
  @BindView(R.id.intro_webview)
  protected SolWebView introWebView;
  
  /**
   * Set from the key_intro_already intent extra. When true, the activity returns RESULT_OK to its
   * caller instead of opening the main screen, and it ignores install referrers.
   */
  protected boolean alreadyIntro;
  
  private String installReferrer;
  private boolean pageLoaded;

  static {
    LogHelper.tagFor(IntroActivity.class);
  }

  private void showIntroContent() {
    introWebViewWrapper.setBackgroundColor(0xFFFF6D5A);
    introWebView.setVisibility(View.VISIBLE);
    introWebView.setBackgroundColor(0xFFFF6D5A);
    introSplashWrapper.setVisibility(View.GONE);
  }
  
  @Override
  public void showAbout(boolean isService) {
    Bundle args = new Bundle();
    args.putBoolean("arg_is_service", isService);
    
    Fragment dialog = new AboutDialogFragmentInjected();
    dialog.setArguments(args);
    getSupportFragmentManager().beginTransaction()
        .add(dialog, "about_dialog")
        .commitAllowingStateLoss();
  }
  
  @Override
  public void finishIntro() {
    // A re-entered intro returns to its caller; a first-time intro replaces itself with the main
    // screen through close().
    if (alreadyIntro) {
      this.setResult(Activity.RESULT_OK);
      this.finish();
    } else {
      close();
    }
  }
  
  @Override
  public void onRelogin() {
    introWebView.reload();
  }
  
  @Override
  public void loadUrl(String url) {
    introWebView.loadContent(null, url);
  }
  
  public void initWebView() {
    introWebView.setWebViewListener(new WebViewListenerAdapter() {
      @Override
      public void onPageLoaded() {
        if (installReferrer != null) sendInstallReferrer(installReferrer);
        pageLoaded = true;
        
        // With alreadyIntro, start is 0, so gap is 1000 minus the epoch time, far below zero, and
        // the delay falls to 0; otherwise start is now, elapsed is about 0 and the content shows
        // after about 1000 ms.
        long start = alreadyIntro ? 0L : System.currentTimeMillis();
        long gap = 1000L - (System.currentTimeMillis() - start);
        
        // 최대 1초가 지나면 강제로 animation을 시작한다.
        introWebView.postDelayed(IntroActivity.this::showIntroContent,
            gap >= 0 && gap <= 1000L ? gap : 0L);
      }
    });
    introWebView.disableLongClick();
    // Blocks drag scrolling until the page turns it on through the bridge's enableScroll.
    setScrollEnabled(false);
    
    introWebView.setRequestBridge(new IntroJsBridge.Builder()
        .host(this)
        .context(this)
        .build()
    );

    // When the soft keyboard hides, the page's own onBackPressed JavaScript function runs; showing
    // the keyboard does nothing.
    introWebView.setSoftKeyboardListener(isShow -> {
      if (isShow) return;
      introWebView.openUrl("javascript:onBackPressed()");
    });
    if (alreadyIntro) presenter.loadAlreadyIntroUrl();
    else {
      introSplashWrapper.setVisibility(View.VISIBLE);
      presenter.fetchReferrer();
    }
  }
  
  @Override
  public void setScrollEnabled(boolean enabled) {
    if (enabled) {
      introWebView.setOnTouchListener(null);
    } else {
      // Returning true only for ACTION_MOVE consumes drags so the WebView cannot scroll, while
      // taps and other actions still reach it.
      introWebView.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);
    }
    introWebView.setVerticalScrollBarEnabled(enabled);
    introWebView.setHorizontalScrollBarEnabled(enabled);
  }
  
  private void sendInstallReferrer(String referrer) {
    introWebView.openUrl("javascript:setInstallReferrer('" + toJsString(referrer) + "')");
  }

  // Escapes a value for use inside a single-quoted JavaScript string literal.
  public static String toJsString(String value) {
    // Backslashes are escaped first so the backslashes added for quotes and newlines are not
    // doubled; for example it's becomes it\'s, and a null value becomes the text null.
    return String.valueOf(value)
        .replace("\\", "\\\\")
        .replace("'", "\\'")
        .replace("\n", "\\n")
        .replace("\r", "\\r");
  }
  
  @Override
  public void onInstallReferrer(String referrer) {
    if (alreadyIntro) return;
    
    // Before the page has loaded, the value is stored and onPageLoaded sends it instead.
    if (pageLoaded) {
      sendInstallReferrer(referrer);
    } else {
      this.installReferrer = referrer;
    }
  }
  
  @Override
  public void enableFormClick() {
    introWebView.openUrl("javascript:setOnClickForm()");
  }
  
  @Override
  public void setSoftInputMode2(int mode) {
    // Bridge calls arrive off the main thread, so the window change is posted to the UI thread;
    // any exception from it is dropped.
    runOnUiThread(() -> {
      try {
        getWindow().setSoftInputMode(mode);
      } catch(Exception ignored) {
      }
    });
  }
  
  @Override
  public void notifyLoginResult(String userJson) {
    introWebView.openUrl("javascript:setLoginResult('" + toJsString(userJson) + "')");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    presenter.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void close() {
    Intent intent = new Intent(this, MainActivity_.class);
    // FLAG_ACTIVITY_FORWARD_RESULT makes the main screen, not this finished activity, deliver any
    // result to the original caller.
    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
    
    startActivity(intent);
    overridePendingTransition(AnimRes.transition_fade_in, AnimRes.transition_no_anim);
    finish();
  }

  @Override
  public void onBackPressed() {
    DialogHelper.showConfirmDialog(this,
        getString(StringIds.dialog_application_finish), (dialog, which) -> {
          super.onBackPressed();
        });
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // The theme is set before super.onCreate inflates anything; the transparent status bar needs
    // API 21.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      setTheme(StyleResources.SOLTheme_NoActionBar_Transparent);
      getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
    
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activity_intro);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.cancelSocialLogin();
  }
  
  /**
   * IntroActivity_ calls this before super.onCreate so initWebView can use the presenter.
   */
  protected void injectPresenter(LoginPresenter presenter) {
    super.setPresenter(presenter);
  }
}
