/*
 * Full-screen, clickable overlay with a dim background and a centred box holding one image that
 * cycles through five loading frames in a shuffled order. init builds the views in code, then
 * animateFrame chains flips: the end of each one starts the next frame, wrapping to the first
 * after the last. Each new AnimatorSet is stored in animator. onDetachedFromWindow cancels and
 * nulls animator, which stops the current flip and, through the null check, ends the chain.
 */
package com.valralin.sol_core.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valralin.sol_core.view.animation.AnimationHelper;
import com.valralin.sol_core.view.animation.AnimatorListener;

import lib.common.base.Drawables;
import lib.common.base.util.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SmallLoadingView extends FrameLayout {

    static {
        Logger.makeTag(SmallLoadingView.class);
    }

    private AnimatorSet animator;

    public SmallLoadingView(Context context) {
        super(context);

        init();
    }

    public void init() {
        // Clickable, so touches on the overlay are consumed instead of reaching the views
        // underneath.
        setClickable(true);
        // semi-transparent dark dim, ARGB 0x7F111111
        setBackgroundColor(2131824913);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Arrays.asList gives a fixed-size list that Collections.shuffle can still reorder in
        // place. The order is chosen once per view and then repeats.
        List<Integer> frameList = Arrays.asList(
                Drawables.icon_loading_indicator_1,
                Drawables.icon_loading_indicator_2,
                Drawables.icon_loading_indicator_3,
                Drawables.icon_loading_indicator_4,
                Drawables.icon_loading_indicator_5
        );

        Collections.shuffle(frameList);

        LinearLayout loadingContainer = new LinearLayout(getContext());
        LayoutParams loadingContainerLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingContainerLayoutParams.gravity = Gravity.CENTER;

        loadingContainer.setBackgroundResource(Drawables.bg_loading_indicator);

        // 13.33 dp converted to pixels and truncated: at density 2.0 it is 26.66, which becomes 26
        // px.
        int indicatorPadding = (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 13.33f, getResources().getDisplayMetrics()
        );

        loadingContainer.setPadding(indicatorPadding, indicatorPadding, indicatorPadding, indicatorPadding);
        addView(loadingContainer, loadingContainerLayoutParams);

        ImageView indicator = new ImageView(getContext());

        // Square indicator of 60 dp, for example 180 px at density 3.0.
        int indicatorSize = (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 60f, getResources().getDisplayMetrics()
        );

        loadingContainer.addView(indicator, new LayoutParams(indicatorSize, indicatorSize));

        // Starts with the first entry of the shuffled list.
        animateFrame(indicator, frameList, 0);
    }

    // cycles through the frames endlessly until the animator is cleared
    private void animateFrame(ImageView imageView, List<Integer> frameList, int index) {

        // The new set replaces animator before it starts, so onDetachedFromWindow always stops the
        // frame that is playing.
        this.animator = AnimationHelper.flipImageResource(imageView, frameList.get(index), new AnimatorListener() {
            @Override
            public void onEnd() {
                super.onEnd();

                // A null animator means the view was detached, so no further frame is started.
                if (animator == null) return;

                // With five frames, index 4 is the last (size - 1), so the next index is 0;
                // otherwise it is index + 1.
                animateFrame(imageView, frameList, frameList.size() - 1 == index ? 0 : index + 1);
            }
        });

        this.animator.start();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Any exception while stopping is ignored so that detaching continues.
        try {
            if (this.animator != null) {
                this.animator.removeAllListeners();
                this.animator.cancel();
                this.animator = null;
            }
        } catch (Exception ignore) {

        }
    }


}
