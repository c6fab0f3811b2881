/*
 * Image button for the daily coin offer. setDailyCoinView loads the image from a URL or a bundled
 * drawable, then setupClickAction raises the view and starts a bounce-in animation. It also arms a
 * click that opens the daily coin page in a web activity. The animator field doubles as a setup
 * flag, so setup runs once per attachment, and onDetachedFromWindow cancels and clears it. A click
 * removes the view from its parent, which detaches it.
 */
package com.valralin.v1.ui.views;

import android.animation.AnimatorSet;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import app.common.LocaleHelper;
import app.common.LogHelper;
import com.bumptech.glide.load.a;
import com.bumptech.glide.load.n.q;
import com.bumptech.glide.r.e_2;
import com.bumptech.glide.r.j.h_2;
import com.valralin.drawable.DrawableIds;
import com.valralin.drawable.GlideProvider;
import com.valralin.drawable.StringIds;
import com.valralin.sol_core.view.animation.AnimationHelper;
import com.valralin.v1.share.ApiPaths;
import com.valralin.v1.share.animation.BounceAnimations;
import com.valralin.v1.ui.base.web.OpenWebActivity_;
import com.valralin.v1.ui.main.MainActivity;

public class DailyCoinView extends AppCompatImageView {
    private static final String TAG = LogHelper.tagFor(MainActivity.class);

    private AnimatorSet animator;

    public DailyCoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setupClickAction() {
        ViewCompat.setElevation(this, 8f);
        animator = BounceAnimations.createBounceInAnimation(getContext(), this);
        animator.start();
        // The URL is built when setup runs, not at click time, from the base URL and the daily
        // coin path.
        String url = LocaleHelper.getBaseUrl(getContext()) + ApiPaths.getDailyCoinPath(getContext());
        setOnClickListener(view -> {
            AnimationHelper.fadeOut(this, 500, 0, null, null).start();
            Intent intent = new Intent(getContext(), OpenWebActivity_.class);
            intent.putExtra("openWebView", url);
            intent.putExtra("openWebViewTitle", getContext().getString(StringIds.daily_coin_title));
            // The close flag is sent as the string true, not as a boolean extra.
            intent.putExtra("openWebViewClose", "true");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and later the page opens with a clip reveal from the view's measured
                // bounds; older versions start it without options.
                ActivityOptions options = ActivityOptions
                        .makeClipRevealAnimation(view, 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                Bundle bundle = (options != null) ? options.toBundle() : null;
                getContext().startActivity(intent, bundle);
                ((ViewGroup) getParent()).removeView(this);
            } else {
                getContext().startActivity(intent);
                ((ViewGroup) getParent()).removeView(this);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (animator == null) {
                return;
            }
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        } catch (Exception e) {
            // DO NOTHING
        }
    }

    public void setDailyCoinView(String imageUrl) {
        // A non-null animator means setup already ran for this attachment, so repeated calls are
        // ignored.
        if (animator != null) {
            return;
        }
        if (imageUrl != null) {
            GlideProvider.getRequestManager(getContext()).loadUrl(LocaleHelper.getBaseUrl(getContext()) + imageUrl)
                    .placeholder(DrawableIds.icon_daily_coin)
                    .withoutTransition()
                    .addRequestListener(new e_2<Drawable>() {
                        @Override
                        public boolean b(@Nullable q glideException, Object model,
                                         h_2<Drawable> target, boolean isFirstResource) {
                            // The callback that carries the load exception also runs setup, so a
                            // failed load still gets the bounce and the click action. The null
                            // check limits setup to one run, whichever callback fires.
                            if (animator == null) {
                                setupClickAction();
                            }
                            return false;
                        }

                        @Override
                        public boolean a(Drawable resource, Object model, h_2<Drawable> target,
                                         a dataSource, boolean isFirstResource) {
                            if (animator == null) {
                                setupClickAction();
                            }
                            return false;
                        }
                    }).into(DailyCoinView.this);
        } else {
            // With no URL, the bundled icon is set and setup runs at once.
            setImageResource(DrawableIds.icon_daily_coin);
            setupClickAction();
        }
    }
}
