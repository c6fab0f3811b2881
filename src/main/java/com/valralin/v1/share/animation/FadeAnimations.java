/*
 * Gives the shared AnimationHelper fade-in and fade-out a fixed 500 ms duration, an
 * accelerate-decelerate curve and no listener, leaving only the view and the start delay to the
 * caller.
 */
package com.valralin.v1.share.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.valralin.sol_core.view.animation.AnimationHelper;

public class FadeAnimations extends AnimationHelper {

    public static AnimatorSet createFadeInAnimation(View view, int startDelay) {
        return AnimationHelper.fadeIn(view, 500, startDelay, null, new AccelerateDecelerateInterpolator(), true);
    }

    public static ObjectAnimator createFadeAnimator(View view, int delay) {
        return AnimationHelper.fadeOut(view, 500, delay, null, new AccelerateDecelerateInterpolator());
    }
}
