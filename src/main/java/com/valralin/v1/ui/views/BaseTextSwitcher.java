/*
 * TextSwitcher with helpers for its fade animations and for the text views it switches between.
 * Each factory method builds BaseTextView children with a given font style and one fixed font
 * asset. The methods differ only in text gravity and layout gravity.
 */
package com.valralin.v1.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;

import com.valralin.sol_core.view.BaseTextView;

public class BaseTextSwitcher extends TextSwitcher{

    public BaseTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFadeInDelay(int delay) {
        Animation in = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        // The offset delays only the incoming text; the outgoing text fades at once.
        in.setStartOffset(delay);
        setInAnimation(in);
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
    }

    @Override
    public void clearAnimation() {
        setInAnimation(null);
        setOutAnimation(null);
    }

    public void setCenteredFactory(int fontStyle, int gravity) {
        // ViewSwitcher's setFactory creates both children at once and refuses a third, so call one
        // of these factory methods once per switcher.
        setFactory(() -> {
            BaseTextView textView = new BaseTextView(getContext(), null, fontStyle, "NanumBarunGothic.otf");
            textView.setGravity(gravity);
            return textView;
        });
    }

    public void setLayoutFactory(int fontStyle, int gravity, int layoutGravity) {
        setFactory(() -> {
            BaseTextView textView = new BaseTextView(getContext(), null, fontStyle, "NanumBarunGothic.otf");
            textView.setGravity(gravity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Positions the wrap-content text inside the switcher's frame, while gravity aligns
            // the text within its own view.
            params.gravity = layoutGravity;
            textView.setLayoutParams(params);
            return textView;
        });
    }

    public void setFactory(int fontStyle) {
        setFactory(() -> {
            BaseTextView textView = new BaseTextView(getContext(), null, fontStyle, "NanumBarunGothic.otf");
            textView.setGravity(Gravity.LEFT);
            return textView;
        });
    }
}
