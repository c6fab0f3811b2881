/*
 * Supplies empty onEnd, onCancel and onStart, so subclasses override only the events they need;
 * the class stays abstract.
 */
package com.valralin.sol_core.view.animation;

import android.annotation.TargetApi;

@TargetApi(19)
public abstract class TransitionCallbackAdapter extends TransitionCallback
{
    @Override
    public void onEnd()
    {
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onStart()
    {
    }
}
