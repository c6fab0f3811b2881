/*
 * Builds slide, scale and float animations around a view's translationY and scale.
 * createScaleAnimator is the shared piece: createSlideOutAnimation shrinks an image with it before
 * sliding a card away, and createSlideScaleInAnimation grows a view with it before fading it in.
 */
package com.valralin.v1.share.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.core.view.ViewCompat;

import com.valralin.sol_core.view.animation.AnimationHelper;

/**
 * Slide Animations Helper.
 */
public class SlideAnimations extends AnimationHelper {

    public static ObjectAnimator createFloatAnimation(final View view) {
        // Delegates with a 25 pixel swing and 1400 ms per pass, repeating without end.
        return TranslateAnimations.createFloatAnimator(view, 25, 1400);
    }

    public static ObjectAnimator createSlideDownAnimation(View view, float pxValue) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                view, "translationY", view.getTranslationY(), -1 * pxValue).setDuration(700);
        objectAnimator.setInterpolator(new OvershootInterpolator());
        return objectAnimator;
    }

    public static AnimatorSet createSlideOutAnimation(View imageView, final View cardView) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                cardView, "translationY", cardView.getTranslationY(), cardView.getHeight() + 50).setDuration(700);
        objectAnimator.setStartDelay(100);
        objectAnimator.setInterpolator(new AnticipateOvershootInterpolator());

        AnimatorSet animatorSetImage = new AnimatorSet();
        animatorSetImage.playSequentially(createScaleAnimator(imageView, false), objectAnimator);
        return animatorSetImage;
    }

    public static ValueAnimator createScaleAnimator(final View view, boolean isIn) {
        ViewCompat.setPivotX(view, view.getWidth() / 2);
        ViewCompat.setPivotY(view, view.getHeight() / 2);

        float scaleValue = ((isIn) ? 1f : 0f);
        // Starts from the current scaleX, so a half-finished scale continues from where it stands,
        // and both axes are set from that one value.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(ViewCompat.getScaleX(view), scaleValue);
        valueAnimator.setDuration(250);
        if (isIn) {
            valueAnimator.setInterpolator(new OvershootInterpolator());
        } else {
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        valueAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) animation -> {
            try {
                float scaleValue1 = (float) animation.getAnimatedValue();
                ViewCompat.setScaleX(view, scaleValue1);
                ViewCompat.setScaleY(view, scaleValue1);
            } catch (Exception e) {
            }
        });

        return valueAnimator;
    }

    public static AnimatorSet createSlideScaleInAnimation(View view, float pxValue) {
        // Alpha 0 and the -pxValue offset are applied at once and are not animated back here: the
        // scale runs first, then fadeIn follows after a further 100 ms.
        ViewCompat.setAlpha(view, 0);
        view.setTranslationY(-1 * pxValue);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(createScaleAnimator(view, true), fadeIn(view, 250, 100, null, new AccelerateDecelerateInterpolator(), false));
        return animatorSet;
    }
}
