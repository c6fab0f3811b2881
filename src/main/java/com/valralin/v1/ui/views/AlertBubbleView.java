/*
 * Shows a bubble over an anchor view. initView inflates the bubble, leaves it invisible and raises
 * it. showAt places the bubble and its arrow over the anchor, fades the bubble in and then runs a
 * float animation. The parent must already be laid out, because showAt reads its width and the
 * bubble's own width. Tapping the bubble removes it from its parent, and detaching cancels and
 * drops the animator.
 */
package com.valralin.v1.ui.views;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.common.LogHelper;
import com.valralin.drawable.DimenIds;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.ViewIds;
import com.valralin.sol_core.view.animation.AnimationHelper;
import com.valralin.v1.share.DensityUtil;
import com.valralin.v1.share.animation.TranslateAnimations;

public class AlertBubbleView extends RelativeLayout {

    private static final String TAG = LogHelper.tagFor(AlertBubbleView.class);

    private AnimatorSet bubbleAnimator;

    public AlertBubbleView(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.inc_alert_bubble, this, true);
        ViewCompat.setAlpha(this, 0f);
        ViewCompat.setElevation(this,
                getContext().getResources().getDimension(DimenIds.default_appbar_elevation));
    }

    public void showAt(View aView) {
        int maxWidth = ((View) getParent()).getWidth();
        Point point = DensityUtil.getViewPoint(aView);

        float targetBaseLocation = 15f;

        // Centres the bubble on the anchor, then clamps it 15px inside both parent edges. For
        // example, an anchor at x 100 with width 50 and a bubble 300 wide give 100-125 = -25,
        // which is clamped to 15. In a 1080-wide parent, 300+15 stays below 1065, so the right
        // clamp does not apply.
        float originX = point.x - (getWidth() - aView.getWidth()) / 2;
        if (originX < targetBaseLocation) {
            originX = targetBaseLocation;
        }

        if (getWidth() + originX > maxWidth - targetBaseLocation) {
            originX = maxWidth - getWidth() - targetBaseLocation;
        }

        ViewCompat.setTranslationX(this, originX);
        ViewCompat.setTranslationY(this, point.y - 10);

        View arrowView = findViewById(ViewIds.inc_alert_bubble_arrow);

        // Puts the arrow's centre over the anchor's centre in bubble coordinates: with the numbers
        // above and a 20px arrow, 100-15+25-10 = 100.
        ViewCompat.setTranslationX(arrowView,
                point.x - originX + (aView.getWidth() / 2) - (arrowView.getWidth() / 2));

        bubbleAnimator = new AnimatorSet();
        bubbleAnimator.playSequentially(
                AnimationHelper.fadeIn(this, 250, 0, null,
                        new AccelerateDecelerateInterpolator(), false),
                TranslateAnimations.createFloatAnimator(this, 15f, 1400));
        bubbleAnimator.start();
        // Removal triggers onDetachedFromWindow, which cancels the animation.
        setOnClickListener(v -> ((ViewGroup) getParent()).removeView(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (bubbleAnimator == null) {
                return;
            }
            bubbleAnimator.removeAllListeners();
            bubbleAnimator.cancel();
            bubbleAnimator = null;
        } catch (Exception e) {
            // DO NOTHING
        }
    }

    public void setDescription(String description) {
        ((TextView) findViewById(ViewIds.inc_alert_bubble_text)).setText(description);
    }
}
