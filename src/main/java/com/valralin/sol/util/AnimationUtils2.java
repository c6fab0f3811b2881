/*
 * Builds view animations on top of AnimationHelper: a slide-up entrance that hands off to an
 * endless vertical bob, and a cross-fade between two views. The cross-fade is skipped when the
 * system animator duration scale is 0 or a view is missing. showImageOrFade and fadeInView either
 * show an image or bring a view to full opacity.
 */
package com.valralin.sol.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.valralin.sol_core.view.animation.AnimationHelper;
import com.valralin.sol_core.view.animation.AnimatorListener;

public class AnimationUtils2 extends AnimationHelper {

    /**
     * On API 16 and below, where Settings.Global does not exist, animations count as enabled;
     * otherwise a missing setting defaults to 1, so only an explicit scale of 0 counts as
     * disabled.
     */
    public static boolean areAnimationsDisabled(Context context) {
        if (DeviceUtils.isSdkAtMost(16)) {
            return false;
        }

        return Settings.Global.getFloat(context.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f;
    }

    public static AnimatorSet createSlideInAnimator(Context context, final View view) {
        // Built before the view is pushed down, so the bob captures the resting translationY (for
        // example 0). With range 25 it then moves between 0 and 25 once the slide has brought the
        // view back to 0; it also sets alpha to 1 right away.
        ObjectAnimator floatingAnimator = createFloatingAnimator(view, 25);

        ViewCompat.setTranslationY(view, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                151.66f, context.getResources().getDisplayMetrics()));

        // Starts from the 151.66dp offset just applied and ends at 0 over 700 ms after a 100 ms
        // delay, pulling back first and overshooting before it settles.
        ObjectAnimator slideInAnimator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0)
                .setDuration(700);
        slideInAnimator.setStartDelay(100);
        slideInAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        slideInAnimator.addListener(new AnimatorListener() {
            @Override
            public void onEnd() {
                super.onEnd();
                ViewCompat.setAlpha(view, 1f);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(slideInAnimator, floatingAnimator);

        return animatorSet;
    }

    /**
     * Each cycle runs 1400 ms from the current translationY to translationY + range and back, and
     * repeats until cancelled.
     */
    public static ObjectAnimator createFloatingAnimator(final View view, int range) {
        ViewCompat.setAlpha(view, 1f);

        ObjectAnimator animator
                = ObjectAnimator.ofFloat(view, "translationY",
                view.getTranslationY(), view.getTranslationY() + range, view.getTranslationY())
                .setDuration(1400);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        return animator;
    }

    public static AnimatorSet createCrossFadeAnimator(
            Context context, final View from, final View to) {
        AnimatorSet animatorSet = new AnimatorSet();

        // Both failure cases throw on purpose so that the empty catch returns the still-empty
        // AnimatorSet; when animations are off, the alphas set here (from 1, to 0) are left as
        // they are.
        try {
            if (from == null || to == null) {
                throw new NullPointerException();
            } else if (areAnimationsDisabled(context)) {
                from.setAlpha(1f);
                to.setAlpha(0f);
                throw new IllegalStateException();
            }

            Animator fromAnimator = fadeIn(from, 250, 0, null, null, false);
            Animator toAnimator = fadeOut(to, 0L, 0, null, null);
            animatorSet.playSequentially(fromAnimator, toAnimator);
        } catch (Exception e) {

        }

        return animatorSet;
    }

    /**
     * With a drawable name, the image is looked up by resource name in this package and shown;
     * with null, the view is brought to full alpha instead.
     */
    public static void showImageOrFade(Context context, ImageView imageView, View view, String drawableName) {
        if (drawableName != null) {
            int imageId = context.getResources().getIdentifier(
                    drawableName, "drawable", context.getPackageName());

            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imageId);
        } else {
            fadeInView(context, imageView, view, false);
        }
    }

    public static void fadeInView(Context context, final ImageView from, final View to, boolean animation) {
        if (to.getAlpha() == 1f) {
            return;
        }

        if (animation) {
            AnimatorSet animatorSet = createCrossFadeAnimator(context, to, from);
            animatorSet.start();
        } else {
            to.setAlpha(1f);
        }
    }
}
