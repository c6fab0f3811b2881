/*
 * Maps Transition listener events to AnimationCallback, catching anything the callbacks throw, and
 * ignores pause and resume. On end or cancel it calls the callback and then, if that returns
 * normally, removes itself from the transition, so a later run of the same Transition object does
 * not call it again.
 */
package com.valralin.sol_core.view.animation;

import android.annotation.TargetApi;
import android.transition.Transition;

@TargetApi(19)
public abstract class TransitionCallback implements AnimationCallback, Transition.TransitionListener
{
    @Override
    public void onTransitionCancel(Transition transition)
    {
        try
        {
            onCancel();
            transition.removeListener(this);
        }
        catch (Exception e)
        {
            // ignored
        }
    }

    @Override
    public void onTransitionEnd(Transition transition)
    {
        try
        {
            onEnd();
            transition.removeListener(this);
        }
        catch (Exception e)
        {
            // ignored
        }
    }

    @Override
    public void onTransitionPause(Transition transition)
    {
    }

    @Override
    public void onTransitionResume(Transition transition)
    {
    }

    @Override
    public void onTransitionStart(Transition transition)
    {
        try
        {
            onStart();
        }
        catch (Exception e)
        {
        }
    }
}
