/*
 * Builds a 250 ms pop-in that grows a view from nothing to full size about its center. The X and Y
 * scale animators run together, so both axes reach 1 at the same moment.
 */
package com.valralin.v1.share.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.view.ViewCompat;

import com.valralin.sol_core.view.animation.AnimationHelper;

import app.common.LogHelper;

/**
 * Pop Animations Helper.
 */
public class PopAnimations extends AnimationHelper {

    static {
        LogHelper.tagFor(PopAnimations.class);
    }

    public static AnimatorSet createPopInAnimation(final View view) {
        ViewCompat.setPivotX(view, view.getWidth() / 2);
        ViewCompat.setPivotY(view, view.getHeight() / 2);
        // Scale is zeroed at once so the view stays hidden between this call and the start of the
        // set; pivots taken before layout are 0, which moves the growth to the top-left corner.
        ViewCompat.setScaleX(view, 0.0f);
        ViewCompat.setScaleY(view, 0.0f);
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.0f);
        objectAnimatorX.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimatorX.setDuration(250);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.0f);
        objectAnimatorY.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimatorY.setDuration(250);

        AnimatorSet animatorSetImage = new AnimatorSet();
        animatorSetImage.playTogether(objectAnimatorX, objectAnimatorY);
        return animatorSetImage;
    }

}
