package com.valralin.sol_core.view.animation;

/**
 * An AnimationCallbackAdapter whose hooks do nothing, so a listener overrides only those it needs.
 */
public class AnimatorListener extends AnimationCallbackAdapter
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
