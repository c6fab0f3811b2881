/*
 * Image view for a daily coin that slides in and, when tapped, fades out, opens a reward web page
 * and removes itself from its parent. showCoin sets the image, from a remote path or a bundled
 * icon, and then setupCoin builds the slide-in animator, which also marks that the coin has been
 * shown. hideCoin and revealCoin act only once that animator exists, and detaching from the window
 * drops it so showCoin can run again.
 */
package com.valralin.sol.ui.views;

import android.animation.AnimatorSet;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valralin.sol.util.AnimationUtils2;
import com.valralin.sol.util.LanguageUtils;
import com.valralin.sol.util.NotificationRouter;
import com.valralin.sol.util.UrlPaths;
import com.valralin.sol_core.view.animation.AnimationHelper;
import com.valralin.soljr.R;
import com.valralin.drawable.GlideProvider;

import app.common.LogHelper;

public class DailyCoinView extends AppCompatImageView {

  static {
    LogHelper.tagFor(DailyCoinView.class);
  }

  private AnimatorSet coinAnimator;

  /**
   * Stored by showCoin before any image loads, because setupCoin may run later from a load
   * callback and reads it then.
   */
  private String rewardParam;

  public DailyCoinView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Each call creates and starts a new animator and replaces the click listener; the reward URL is
   * fixed at the moment this runs.
   */
  private void setupCoin() {
    ViewCompat.setElevation(this, 8f);
    coinAnimator = AnimationUtils2.createSlideInAnimator(getContext(), this);
    coinAnimator.start();

    final String url = LanguageUtils.getApiBaseUrl(getContext())
      + UrlPaths.dailyCoinPath(rewardParam);

    setOnClickListener(v -> {
      AnimationHelper.fadeOut(DailyCoinView.this, 500L, 0, null, null)
        .start();
      Intent intent = new Intent();
      intent.putExtra("openWebView", url);
      intent.putExtra("openWebViewTitle",
        getContext().getString(R.string.daily_coin_title));
      intent.putExtra("openWebViewClose", "true");

      NotificationRouter.ActivityLauncher launcher = new NotificationRouter.WebLauncher(getContext());
      launcher.withIntent(intent);
      // From API 23 the web screen opens with a clip reveal growing from this view's measured
      // bounds, while older versions start it plainly; in both cases the coin is removed right
      // after launching.
      if (Build.VERSION.SDK_INT >= 23) {
        ActivityOptions options = ActivityOptions.makeClipRevealAnimation(v, 0, 0,
          v.getMeasuredWidth(), v.getMeasuredHeight());
        launcher.startActivityWithOptions((options != null) ? options.toBundle() : null);
        ((ViewGroup) getParent()).removeView(DailyCoinView.this);
      } else {
        launcher.start();
        ((ViewGroup) getParent()).removeView(DailyCoinView.this);
      }
    });
  }

  /**
   * Does nothing before setup or when already GONE. The animator is cancelled but kept, so
   * showCoin stays blocked while revealCoin can bring the coin back.
   */
  public void hideCoin() {
    if (coinAnimator == null) {
      return;
    }
    if (getVisibility() == View.GONE) {
      return;
    }
    setTranslationY(0f);
    coinAnimator.removeAllListeners();
    coinAnimator.cancel();
    setVisibility(GONE);
  }

  public void showCoin(String coinFilePath, String rewardParam) {
    // A non-null animator means the coin is already shown, so repeat calls are ignored.
    if (coinAnimator != null) {
      return;
    }
    this.rewardParam = rewardParam;

    if (coinFilePath != null) {
      GlideProvider.getRequestManager(getContext())
        .loadUrl(LanguageUtils.getApiBaseUrl(getContext()) + coinFilePath)
        .placeholder(R.drawable.icon_daily_coin)
        .withoutTransition()
        .addRequestListener(new RequestListener<Drawable>() {
          @Override public boolean onLoadFailed(@Nullable GlideException e,
            Object model, Target<Drawable> target,
            boolean isFirstResource) {
            // Both callbacks check for a null animator so setup runs once; a failed load still
            // shows the coin with the placeholder, and returning false leaves Glide's normal
            // handling in place.
            if (coinAnimator == null) {
              setupCoin();
            }
            return false;
          }

          @Override
          public boolean onResourceReady(Drawable resource, Object model,
            Target<Drawable> target, DataSource dataSource,
            boolean isFirstResource) {
            if (coinAnimator == null) {
              setupCoin();
            }
            return false;
          }
        })
        .into(this);
    } else {
      setImageResource(R.drawable.icon_daily_coin);
      setupCoin();
    }
  }

  /**
   * Works from GONE or INVISIBLE, and only after an earlier setup; it runs setupCoin again, so the
   * slide-in replays.
   */
  public void revealCoin() {
    if (coinAnimator == null) {
      return;
    }
    if (getVisibility() == View.VISIBLE) {
      return;
    }
    setVisibility(VISIBLE);
    setupCoin();
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    try {
      if (coinAnimator == null) {
        return;
      }
      coinAnimator.removeAllListeners();
      coinAnimator.cancel();
      coinAnimator = null;
    } catch (Exception ignored) {
    }
  }
}
