/*
 * A full-screen overlay over the app with a translucent background. It places a highlight icon
 * near a given point and slides in a description card. showTutorial positions the icon and then
 * posts the animations so they run after layout: the overlay fades in, then the icon scales up,
 * then the card slides. When the slide ends, TutorialDescriptionListener starts the card's float
 * animation in currentAnimator. Only after that can the back key or a tap on the card remove the
 * overlay. Removal detaches the view, and onDetachedFromWindow cancels every running animation.
 */
package com.valralin.v1.ui.views.tutorial;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.valralin.drawable.DimenIds;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.ViewIds;
import com.valralin.sol_core.view.animation.AnimationHelper;
import com.valralin.v1.share.DensityUtil;
import com.valralin.v1.share.animation.SlideAnimations;

import lib.common.core.CoreDimens;
import app.common.LogHelper;

public class TutorialView extends RelativeLayout implements View.OnClickListener {
    /**
     * Package-private so TutorialDescriptionListener can assign it; it is null until the intro
     * finishes and again after cancelAnimator.
     */
    ObjectAnimator currentAnimator;

    private AnimatorSet introAnimator;

    static {
        LogHelper.tagFor(TutorialView.class);
    }

    public TutorialView(Context context) {
        super(context);
        setupView();
    }
    private void setupView() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.inc_tip_tutorial, this, true);

        // Starts fully transparent so the fade-in brings it up. Being clickable makes the overlay
        // consume touches meant for views beneath it.
        setAlpha(0.0f);
        setClickable(true);
        setFitsSystemWindows(true);
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setBackgroundColor(0x77111111);
        ViewCompat.setElevation(this, getContext().getResources().getDimension(CoreDimens.default_appbar_elevation));

        ImageView highlight = findViewById(ViewIds.tutorial_highlight_icon);
        // The highlight starts at zero scale so the scale animator in showTutorial grows it from
        // nothing.
        ViewCompat.setScaleX(highlight, 0);
        ViewCompat.setScaleY(highlight, 0);
    }

    private void positionHighlight(ImageView highlight, Point point) {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // x is always 80 dp from the right screen edge, whatever point.x is. y puts the icon 40 dp
        // above the point, unless the icon would run past the screen bottom. For example, with a
        // screen height of 1920, point.y of 1900 and an icon height of 100, it falls back to 80 dp
        // above the bottom.
        int x = (int) (screenWidth - DensityUtil.dpToPx(getContext(), 80));
        int y = (int) (point.y - DensityUtil.dpToPx(getContext(), 40));
        if (screenHeight < point.y + highlight.getHeight()) {
            y = (int) (screenHeight - DensityUtil.dpToPx(getContext(), 80));
        }
        highlight.setTranslationX(x);
        highlight.setTranslationY(y);
    }

    private void cancelAnimator() {
        try {
            // Listeners are removed before cancel so no end callback fires during teardown; any
            // exception is swallowed.
            if (currentAnimator == null) return;
            currentAnimator.removeAllListeners();
            currentAnimator.cancel();
            currentAnimator = null;
        } catch (Exception e) {
            // do nothing
        }
    }

    private void cancelIntroAnimator() {
        if (introAnimator == null) return;
        // Clearing child listeners stops TutorialDescriptionListener from starting a new float
        // animation while the set is being cancelled.
        for (Animator child : introAnimator.getChildAnimations()) {
            child.removeAllListeners();
        }
        introAnimator.cancel();
        introAnimator = null;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // The back key is only taken over once the float animation runs. The down press is tracked
        // and consumed, and the matching untracked-free up press removes the overlay. Before that,
        // back goes to the default handling.
        if (currentAnimator != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            KeyEvent.DispatcherState state = getKeyDispatcherState();
            if (state != null) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    state.startTracking(event, this);
                    return true;
                } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled() && state.isTracking(event)) {
                    ((ViewGroup) getParent()).removeView(this);
                    return true;
                }
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public void showTutorial(Point p, int imageId, int textId) {
        ImageView highlight = findViewById(ViewIds.tutorial_highlight_icon);
        highlight.setImageResource(imageId);
        positionHighlight(highlight, p);

        CardView card = findViewById(ViewIds.tutorial_description_wrapper);
        card.setOnClickListener(this);

        TextView description = findViewById(ViewIds.tutorial_description);
        description.setText(getContext().getString(textId));

        // Posting defers the work until after layout, so card.getHeight() is measured. If the
        // overlay was removed in the meantime, nothing starts.
        post(() -> {
            if (!ViewCompat.isAttachedToWindow(this)) return;
            // The card starts pushed down by its own height before the slide animation moves it.
            ViewCompat.setTranslationY(card, card.getHeight());

            AnimatorSet descriptionAlphaAnimator = AnimationHelper.fadeIn(this, 500, 0, null, new AccelerateDecelerateInterpolator(), false);
            descriptionAlphaAnimator.setStartDelay(150);

            ValueAnimator scaleAnimator = SlideAnimations.createScaleAnimator(highlight, true);
            scaleAnimator.setStartDelay(250);

            ObjectAnimator slideDownAnimator = SlideAnimations.createSlideDownAnimation(card, getContext().getResources().getDimension(DimenIds.mar_b_tutorial_description2));
            slideDownAnimator.setStartDelay(250);
            slideDownAnimator.addListener(new TutorialDescriptionListener(this, card));

            AnimatorSet animatorSet = new AnimatorSet();
            // The three run one after another: fade for 500 ms after 150 ms, then the scale after
            // 250 ms, then the slide after 250 ms.
            animatorSet.playSequentially(descriptionAlphaAnimator, scaleAnimator, slideDownAnimator);
            // Kept so onDetachedFromWindow can cancel the intro if the overlay is removed mid-way.
            introAnimator = animatorSet;
            animatorSet.start();
        });
    }

    @Override
    public void onClick(View v) {
        // Taps on the card do nothing until the intro has finished and the float animation exists.
        if (currentAnimator == null)
            return;
        ((ViewGroup)getParent()).removeView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the intro and the looping float animation once the overlay is removed.
        cancelIntroAnimator();
        cancelAnimator();
    }
}
