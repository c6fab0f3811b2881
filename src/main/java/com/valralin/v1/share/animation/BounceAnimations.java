/*
 * Builds view animations that drop a view into place and keep it bobbing, or scale it in from
 * nothing. createBounceInAnimation chains a one-shot slide to translationY 0 with the endless
 * float from createFloatAnimation. Because of that float, the returned set keeps running until it
 * is cancelled or ended.
 */
package com.valralin.v1.share.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.core.view.ViewCompat;

import com.valralin.sol_core.view.animation.AnimatorListener;
import com.valralin.v1.share.DensityUtil;

import app.common.LogHelper;

/**
 * Bounce Animations Helper.
 */
public class BounceAnimations {

    static {
        LogHelper.tagFor(BounceAnimations.class);
    }

    public static AnimatorSet createBounceInAnimation(Context context, final View view) {
        // Created before the offset below is applied, so the float captures the view's
        // translationY at call time; when that is 0 it cycles 0, 25, 0, the position the bounce
        // ends on.
        final ObjectAnimator objectAnimator = createFloatAnimation(view, 25);

        // The view is moved to its start offset right away, so it sits there from this call until
        // the set starts.
        ViewCompat.setTranslationY(view, DensityUtil.dpToPx(context, 151.66F));
        ObjectAnimator bounceOnAnimator = ObjectAnimator.ofFloat(
                view, "translationY", view.getTranslationY(), 0).setDuration(700);
        bounceOnAnimator.setStartDelay(100);
        bounceOnAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        bounceOnAnimator.addListener(new AnimatorListener()
        {
            @Override
            public void onEnd() {
                super.onEnd();
                ViewCompat.setAlpha(view, 1f);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(bounceOnAnimator, objectAnimator);
        return animatorSet;
    }

    public static ValueAnimator createScaleInAnimation(final View view) {
        ViewCompat.setAlpha(view, 1f);
        // Pivots use integer halves of the current size, e.g. width 101 gives 50; before layout
        // both are 0 and scaling grows from the top-left corner.
        ViewCompat.setPivotX(view, view.getWidth() / 2);
        ViewCompat.setPivotY(view, view.getHeight() / 2);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(150);
        valueAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) animation -> {
            try {
                float scaleValue = (float) animation.getAnimatedValue();
                ViewCompat.setScaleX(view, scaleValue);
                ViewCompat.setScaleY(view, scaleValue);
            } catch (Exception e) {
            }
        });
        valueAnimator.setInterpolator(new OvershootInterpolator());
        return valueAnimator;
    }

    public static ObjectAnimator createFloatAnimation(final View view, int translateValue) {
        ViewCompat.setAlpha(view, 1f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                view, "translationY", view.getTranslationY(), view.getTranslationY() + translateValue, view.getTranslationY()).setDuration(1400);
        // Each 1400 ms pass runs start, start plus translateValue, start, and REVERSE plays the
        // next pass backwards without end.
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        return objectAnimator;
    }
}
