/*
 * Static helpers that build alpha, rotation and translation animators for views, plus a check of
 * the system animator duration scale. The helpers return animators without starting them, so the
 * caller must call start. The only exception is the zero-length reset inside fadeIn, which starts
 * at once. flipImageResource combines both fade helpers with two rotations into one nested
 * AnimatorSet.
 */
package com.valralin.sol_core.view.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import app.common.LogHelper;

public class AnimationHelper
{
    static
    {
        LogHelper.tagFor(AnimationHelper.class);
    }

    public static AnimatorSet fadeIn(
            final View view, int duration, int delay, AnimatorListenerAdapter callback, TimeInterpolator interpolator, boolean fadeOut)
    {
        // optionally hide the view at once and make it visible (at alpha 0) before fading in
        if (fadeOut)
        {
            // Alpha jumps from 1 to 0 with zero duration, and the view is made visible when that
            // reset ends, so it is shown while still transparent.
            final ObjectAnimator resetAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
            resetAnim.setDuration(0);
            resetAnim.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    try
                    {
                        view.setVisibility(View.VISIBLE);
                    }
                    catch (Exception e)
                    {
                        // ignored
                    }
                }
            });
            // Started here, not returned, so the reset happens even if the caller never starts the
            // returned set.
            resetAnim.start();
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        // A null interpolator, as flipImageResource passes, gives linear timing.
        animator.setInterpolator(interpolator);
        if (callback != null)
        {
            animator.addListener(callback);
        }

        // The set wraps this one animator, so callback receives the inner animator's events rather
        // than the set's.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator);

        return animatorSet;
    }

    public static ObjectAnimator fadeOut(
            final View view, long duration, int delay, AnimatorListenerAdapter callback, TimeInterpolator interpolator)
    {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.setStartDelay(delay);

        if (callback != null)
        {
            animator.addListener(callback);
        }

        return animator;
    }

    /**
     * Rotates the image from -45 to 0 degrees on Y while it fades in over 300 ms. From 350 ms it
     * rotates from 0 to 45 degrees over 300 ms while fading out from 400 to 700 ms, ending at
     * alpha 0. callback must not be null, because the outer set's end listener calls
     * callback.onEnd.
     */
    public static AnimatorSet flipImageResource(final ImageView imageView, final int resId, final AnimatorListener callback)
    {
        ObjectAnimator exitFirstHalf = ObjectAnimator.ofFloat(imageView, "rotationY", -45f, 0f);
        exitFirstHalf.setDuration(300);
        exitFirstHalf.setInterpolator(new AccelerateDecelerateInterpolator());
        exitFirstHalf.addListener(new AnimatorListener()
        {
            @Override
            public void onStart()
            {
                super.onStart();
                imageView.setImageResource(resId);
            }
        });

        // This zero-length fade sets alpha to 0 at the start, and enterFirstHalf then raises it to
        // 1 over 300 ms.
        ObjectAnimator exitFade = fadeOut(imageView, 0, 0, null, null);

        AnimatorSet enterFirstHalf = fadeIn(imageView, 300, 0, null, null, false);
        AnimatorSet exitSet = new AnimatorSet();
        exitSet.playTogether(exitFade, exitFirstHalf, enterFirstHalf);

        ObjectAnimator exitSecondHalf = ObjectAnimator.ofFloat(imageView, "rotationY", 0f, 45f);
        exitSecondHalf.setDuration(300);
        exitSecondHalf.setInterpolator(new AccelerateDecelerateInterpolator());
        exitSecondHalf.addListener(new AnimatorListener()
        {
            @Override
            public void onStart()
            {
                super.onStart();
                imageView.setImageResource(resId);
            }

        });
        ObjectAnimator enterSecondHalf = fadeOut(imageView, 300, 50, null, null);
        AnimatorSet flipSet = new AnimatorSet();
        // Starts the second half 50 ms after the 300 ms first half ends.
        flipSet.setStartDelay(350);
        flipSet.playTogether(exitSecondHalf, enterSecondHalf);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(exitSet, flipSet);
        set.addListener(new AnimatorListener()
        {
            @Override
            public void onEnd()
            {
                super.onEnd();
                callback.onEnd();
            }
        });
        return set;
    }

    public static ValueAnimator animateTranslationY(final View view, int from, int to, long duration)
    {
        // The values are ints, so each frame writes a whole-number translationY.
        ValueAnimator verticalOffsetAnimator = ValueAnimator.ofInt(from, to);
        verticalOffsetAnimator.setDuration(duration);
        verticalOffsetAnimator.addUpdateListener(animator -> {
            try
            {
                ViewCompat.setTranslationY(view, (int)animator.getAnimatedValue());
            }
            catch (Exception e)
            {
                // ignored
            }
        });
        return verticalOffsetAnimator;
    }

    public static void resetScale(View view, boolean visible)
    {
        // Scale 0 on both axes draws the view at zero size. Visibility changes only when visible
        // is true.
        ViewCompat.setScaleX(view, 0f);
        ViewCompat.setScaleY(view, 0f);
        if (visible)
        {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static boolean areAnimationsDisabled(Context context)
    {
        float animationSpeed = 1f;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            animationSpeed = Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
        }
        // Only an exact 0 counts as disabled. A scale of 0.5 returns false, and so does any device
        // below API 17, where the value stays 1.
        return animationSpeed == 0f;
    }

}
