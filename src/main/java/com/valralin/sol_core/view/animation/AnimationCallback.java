/*
 * Three no-argument callbacks, for the end, the cancel and the start of an animation.
 */
package com.valralin.sol_core.view.animation;

public interface AnimationCallback
{
    void onEnd();

    void onCancel();

    void onStart();
}
