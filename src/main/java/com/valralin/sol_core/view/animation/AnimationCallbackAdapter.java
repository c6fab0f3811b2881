/*
 * Routes Animator listener events to the matching AnimationCallback method and drops any exception
 * the callback throws. Subclasses must still implement all three callbacks.
 */
package com.valralin.sol_core.view.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public abstract class AnimationCallbackAdapter extends AnimatorListenerAdapter implements AnimationCallback
{
    @Override
    public void onAnimationCancel(Animator animation)
    {
        super.onAnimationCancel(animation);
        // The catch keeps an exception from the callback from reaching the Animator that
        // dispatched the event.
        try
        {
            // A cancelled Animator also reports its end, so a cancel runs onCancel and then onEnd.
            onCancel();
        }
        catch (Exception e)
        {
            // ignored
        }
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        try
        {
            onEnd();
        }
        catch (Exception e)
        {
            // ignored
        }
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        super.onAnimationStart(animation);
        try
        {
            onStart();
        }
        catch (Exception e)
        {
            // ignored
        }
    }
}
