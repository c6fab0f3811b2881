/*
 * Wraps fades and vertical slides with fixed durations and an accelerate-decelerate curve. It also
 * adds an endless float and a fade-in-then-fade-out pair. Slide-ins respect the setting read by
 * AnimationHelper.areAnimationsDisabled; when animations are disabled, createSlideInAnimation
 * returns an empty set instead of null, so callers can start the result without a check.
 */
package com.valralin.v1.share.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.valralin.sol_core.view.animation.AnimationHelper;
import com.valralin.sol_core.view.animation.AnimatorListener;

/**
 * Translate Animations Helper.
 */
public class TranslateAnimations extends AnimationHelper {

    public static AnimatorSet createFadeInAnimation(View view, int startDelay) {
        return AnimationHelper.fadeIn(view, 250, startDelay, null, new AccelerateDecelerateInterpolator(), true);
    }

    public static ObjectAnimator createFadeAnimator(View view, int delay, AnimatorListener listener) {
        return AnimationHelper.fadeOut(view, 250, delay, listener, new AccelerateDecelerateInterpolator());
    }

    public static ObjectAnimator createFloatAnimator(View view, float value, int duration) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                view, "translationY", view.getTranslationY(), view.getTranslationY() + value, view.getTranslationY()).setDuration(duration);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        return objectAnimator;
    }

    /**
     * Create a sequential animation that fades in the first view, then fades out the second one.
     * Returns an empty set if either view is null.
     * @param versionBuild the view to fade in
     * @param loadingIndicator the view to fade out
     */
    public static AnimatorSet createSequentialFadeAnimation(View versionBuild, View loadingIndicator) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (!(versionBuild == null || loadingIndicator == null)) {
            try {
                // The fade-out has zero duration, so the second view drops out at once as soon as
                // the first has faded in over 150 ms.
                animatorSet.playSequentially(
                        fadeIn(versionBuild, 150, 0, null, null, false),
                        fadeOut(loadingIndicator, 0, 0, null, null));
            }
            catch (Exception e) {
            }
        }
        return animatorSet;
    }

    public static AnimatorSet createSlideInAnimation(Context context, View view, float valueFrom, int duration) {
        if (AnimationHelper.areAnimationsDisabled(context))
        {
            // Puts the view straight at its resting position, so it ends where the animation would
            // have left it.
            view.setTranslationY(0f);
            return new AnimatorSet();
        }
        return createSlideInAnimator(view, valueFrom, duration);
    }

    public static AnimatorSet createSlideInAnimator(View view, float valueFrom, int duration) {
        // E.g. valueFrom 200 and duration 300 move the view from 200 pixels below its place to 0
        // in 300 ms; the set's interpolator is applied to this child.
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(view, "translationY", valueFrom, 0f).setDuration(duration);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(slideIn);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return animatorSet;
    }
}
