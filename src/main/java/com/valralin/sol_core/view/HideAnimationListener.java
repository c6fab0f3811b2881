/*
 * Listener that removes a SolToast from its group when the toast's hide animation ends.
 */
package com.valralin.sol_core.view;

import android.animation.Animator;
import android.view.ViewGroup;

import com.valralin.sol_core.view.animation.AnimatorListener;

class HideAnimationListener extends AnimatorListener {

    final SolToast toast;
    final ViewGroup group;

    HideAnimationListener(SolToast toast, ViewGroup group) {
        this.toast = toast;
        this.group = group;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Returns when cancelAnimation has already cleared the toast's animator, so only a toast
        // still running its own animation is removed.
        if (toast.animator == null) return;

        toast.cancelAnimation();
        group.removeView(toast);
    }

}
