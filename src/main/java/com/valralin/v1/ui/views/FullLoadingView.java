/*
 * Full-screen loading indicator that inflates a row of bars and a chat view and runs an endless
 * animation loop on each, starting at construction. Each loop restarts its AnimatorSet from the
 * set's end listener while the matching field still holds a set. onDetachedFromWindow cancels both
 * sets and clears the fields.
 */
package com.valralin.v1.ui.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import app.common.LogHelper;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.ViewIds;
import com.valralin.sol_core.view.animation.AnimatorListener;
import com.valralin.sol_core.view.animation.AnimationHelper;
import com.valralin.v1.share.animation.FadeAnimations;

import java.util.ArrayList;
import java.util.List;

public class FullLoadingView extends LinearLayout {

    private static final String TAG = LogHelper.tagFor(FullLoadingView.class);

    private AnimatorSet barAnimatorSet;

    private AnimatorSet chatAnimatorSet;

    public FullLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Starting here means both loops run from creation, before the view is attached.
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(getContext()).inflate(LayoutIds.inc_loading_book, this, true);
        startBarAnimation();
        startChatAnimation();
    }

    public void startBarAnimation() {
        barAnimatorSet = new AnimatorSet();

        AnimatorSet fadeInSet = new AnimatorSet();
        List<Animator> fadeInAnimators = new ArrayList<>();
        // Bars are found by building the ids inc_loading_bar_0 to inc_loading_bar_11 by name, so
        // the inflated layout must define all twelve. The second argument runs from 0 for bar 0 in
        // steps of 250 up to 2750 for bar 11.
        for (int i = 0; i < 12; i++) {
            fadeInAnimators.add(
                    FadeAnimations.createFadeInAnimation(findViewById(
                            getResources().getIdentifier("inc_loading_bar_" + i, "id", getContext().getPackageName())), 250 * i));
        }
        fadeInSet.playTogether(fadeInAnimators);

        AnimatorSet fadeOutSet = new AnimatorSet();
        List<Animator> fadeOutAnimators = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            fadeOutAnimators.add(
                    FadeAnimations.createFadeAnimator(findViewById(
                            getResources().getIdentifier("inc_loading_bar_" + i, "id", getContext().getPackageName())), 0));
        }
        fadeOutSet.playTogether(fadeOutAnimators);
        // One round plays the fade-in group and then the fade-out group, and the listener below
        // starts the round again.
        barAnimatorSet.playSequentially(fadeInSet, fadeOutSet);
        barAnimatorSet.addListener(new AnimatorListener() {
            @Override
            public void onEnd() {
                super.onEnd();
                // The null check stops the restart once the field has been cleared.
                if (barAnimatorSet == null) {
                    return;
                }
                barAnimatorSet.start();
            }
        });
        barAnimatorSet.start();
    }

    public void startChatAnimation() {
        chatAnimatorSet = new AnimatorSet();

        AnimatorSet fadeInSet = AnimationHelper.fadeIn(findViewById(ViewIds.inc_loading_chat), 1500, 0, null,
                new AccelerateDecelerateInterpolator(), true);
        ObjectAnimator fadeOutSet = AnimationHelper.fadeOut(findViewById(ViewIds.inc_loading_chat), 1500, 1500, null, new AccelerateDecelerateInterpolator());
        // Both chat animators run together on the same view; the fade-out passes 1500 as its third
        // argument where the fade-in passes 0.
        chatAnimatorSet.playTogether(fadeInSet, fadeOutSet);
        chatAnimatorSet.addListener(new AnimatorListener() {

            @Override
            public void onEnd() {
                super.onEnd();
                if (chatAnimatorSet == null) {
                    return;
                }
                chatAnimatorSet.start();
            }
        });
        chatAnimatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this, both end listeners find a null field and stop restarting.
        if (chatAnimatorSet != null) {
            chatAnimatorSet.cancel();
            chatAnimatorSet = null;
        }
        if (barAnimatorSet != null) {
            barAnimatorSet.cancel();
            barAnimatorSet = null;
        }
    }

}
