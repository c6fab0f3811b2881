/*
 * Toast-like message added as a view to a given ViewGroup rather than shown through the system
 * Toast. It is a full-size frame with a message bubble at the bottom centre. show posts its work
 * to the root group, removes any earlier view found by the shared toast id, adds itself, and plays
 * a fade-in together with a fade-out. At the end of the fade-out, HideAnimationListener removes
 * the toast from the group. animator is shared with that listener; cancelAnimation clears it, on
 * replacement and on detach.
 */
package com.valralin.sol_core.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.valralin.sol_core.view.animation.AnimationHelper;

import lib.common.base.Dimens;
import lib.common.base.Drawables;
import lib.common.base.Ids;

public class SolToast extends FrameLayout {

    private TextView messageView;

    AnimatorSet animator;

    public SolToast(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        setClickable(false);
        setFocusable(false);
        setVisibility(View.GONE);
        // show looks up this shared id to find the toast already in a root, so a new toast
        // replaces it.
        setId(Ids.toast_message_view);

        setLayoutParams(
                new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        );

        ViewCompat.setElevation(this, getResources().getDimension(Dimens.default_appbar_elevation));

        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        // Side insets are 11% of screen width and the bottom inset is 3% of height: on a 1080×1920
        // screen that gives 119 px per side (118.8 rounded) and 58 px at the bottom (57.6
        // rounded).
        int startMargin = (int)Math.round(screenWidth * 0.11);
        int bottomMargin = (int)Math.round(screenHeight * 0.03);

        setPadding(startMargin, 0, startMargin, bottomMargin);

        // Bubble padding is 4% of screen width, 43 px at a width of 1080 (43.2 rounded).
        int padding = (int)Math.round(screenWidth * 0.04);

        messageView = new TextView(getContext());
        messageView.setBackgroundResource(Drawables.bg_toast);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(Color.BLACK);

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        addView(messageView, layoutParams);
    }

    public void cancelAnimation() {
        // Listeners are removed before cancel so that cancelling does not trigger
        // HideAnimationListener. The null marks the toast as no longer animating.
        if(animator == null) return;
        try {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        } catch (Exception ignore) { }
    }

    public void show(ViewGroup rootViewGroup, String message, int length) {
        // Runs later on the root's UI thread. Any exception inside is ignored, and in that case
        // nothing is shown.
        rootViewGroup.post(() -> {
            try {
                // Can find this same instance when show is called again on a toast still attached;
                // it is then removed and added back below.
                SolToast _this = (SolToast)rootViewGroup.findViewById(Ids.toast_message_view);

                // Stops the earlier toast's animation and removes it before this one is added.
                if (_this != null) {
                    _this.cancelAnimation();
                    ((ViewGroup) _this.getParent()).removeView(_this);
                }

                rootViewGroup.addView(this);

                messageView.setText(message);

                animator = new AnimatorSet();
                // The fade-out receives 3500 for Toast.LENGTH_LONG and 2000 for any other length
                // value, and carries the listener that removes the toast.
                animator.playTogether(
                        AnimationHelper.fadeIn(this, 250, 0, null, new AccelerateDecelerateInterpolator(), true),
                        AnimationHelper.fadeOut(this, 250L, length == Toast.LENGTH_LONG ? 3500 : 2000, new HideAnimationListener(this, rootViewGroup), new AccelerateDecelerateInterpolator())
                );
                animator.start();
            } catch (Exception ignore) { }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Also clears animator when the toast leaves the window by other means, so its listener no
        // longer acts on it.
        cancelAnimation();
    }


}
