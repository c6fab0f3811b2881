/*
 * Shows or hides a view with a 500 ms fade. When AnimationHelper reports animations disabled, it
 * sets the visibility at once and returns null instead, so callers must check for null before
 * starting the result.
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
 * Visibility Animations Helper.
 */
public class VisibilityAnimations extends AnimationHelper {

    /**
     *  Show animation.
     * @param context the context
     * @param view the view
     * @return animation
     */
    public static AnimatorSet createShowAnimation(Context context, View view) {
        if (AnimationHelper.areAnimationsDisabled(context))
        {
            view.setVisibility(View.VISIBLE);
            return null;
        }
        return fadeIn(view, 500, 0, null, new AccelerateDecelerateInterpolator(), true);
    }

    /**
     * Hide animation.
     * @param context the context
     * @param view the view
     * @return animation
     */
    public static ObjectAnimator createHideAnimation(Context context, View view) {
        if (AnimationHelper.areAnimationsDisabled(context)) {
            // INVISIBLE keeps the view's space in the layout, the same state the animated branch
            // reaches once its fade ends.
            view.setVisibility(View.INVISIBLE);
            return null;
        } else {
            return fadeOut(view,
                    500,
                    0,
                    new AnimatorListener() {
                        @Override
                        public void onEnd() {
                            super.onEnd();
                            // Set only after the fade completes, so the view stays visible while
                            // its alpha falls.
                            view.setVisibility(View.INVISIBLE);
                        }
                    }, new AccelerateDecelerateInterpolator());
        }
    }
}
