/*
 * Start screen that asks the presenter to log in with the stored session once its layout is set,
 * then routes to the main screen, the intro screen or a language web page. The web page is started
 * with request code 0. When it returns, navigateNext runs only if a language has been saved by
 * then; otherwise the splash finishes. With the isV2 flag, the splash returns a result to its
 * caller instead of opening the intro.
 */
package com.valralin.v1.ui.intro;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.valralin.sol_core.core.BaseActivity;
import com.valralin.drawable.R;
import com.valralin.v1.ui.base.web.OpenWebActivity_;
import com.valralin.v1.ui.intro.login.IntroActivity_;
import com.valralin.v1.ui.main.MainActivity_;

import app.common.LocaleHelper;
import app.common.LogHelper;

public class SplashActivity
        extends BaseActivity<SplashPresenter>
        implements SplashView {
    private static final String TAG = LogHelper.tagFor(SplashActivity.class);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the layout triggers initStatusBar through the view-change listener, and that
        // call starts auto-login.
        setContentView(R.layout.activity_splash);
    }

    public void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Login starts only after the content view is in place.
        this.presenter.autoLogin();
    }

    @BindView(R.id.splash_logo)
    protected ImageView logoImage;

    protected void attachPresenter(SplashPresenter presenter) {
        super.setPresenter(presenter);
    }

    @Override
    public void openWebPage(String openWebUrl) {
        Intent intent = new Intent(this, OpenWebActivity_.class);
        intent.putExtra("openWebView", openWebUrl);
        startActivityForResult(intent, 0);
    }

    @Override
    public void navigateNext() {
        // Boolean.valueOf is true only for the string "true", in any case. The caller then
        // receives result_go_intro and chooses the next screen.
        if (this.isV2 != null && Boolean.valueOf(this.isV2)) {
            Intent intent = new Intent();
            intent.putExtra("result_go_intro", true);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        // If no language is saved, the presenter has already opened the language page;
        // navigateNext runs again from onActivityResult.
        if (this.presenter.checkIntroNeeded()) {
            return;
        }

        Intent intent = new Intent(this, IntroActivity_.class);
        // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's pending result request on to the
        // intro screen, so the intro's result reaches the splash's caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        overridePendingTransition(R.anim.transition_fade_in,R.anim.transition_no_anim);

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 0 is the language page. Its result code is ignored; only the saved language
        // decides what happens next.
        if (requestCode == 0) {
            if (LocaleHelper.getLocalLanguage(this) != null) {
                navigateNext();
                return;
            }

            finish();
            return;
        }

        // Request 1 passes a successful result on to this activity's caller; any other result ends
        // the splash without one.
        if (requestCode == 1) {
            if (resultCode != RESULT_OK) {
                finish();
                return;
            }

            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void goToMain() {
        Intent intent = new Intent(this, MainActivity_.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        overridePendingTransition(R.anim.transition_fade_in,R.anim.transition_no_anim);
        finish();
    }

    protected String isV2;
}
