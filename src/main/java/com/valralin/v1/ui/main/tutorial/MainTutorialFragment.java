/*
 * Fragment showing the main tutorial as an overlay driven by MainTutorialPresenter. For steps
 * before the last, showRenewTutorial binds an optional highlight icon and description, plays their
 * entry animations one after another, then loops a float animation on the description card.
 * Tapping the card advances the presenter, slides the current step out, and only then asks the
 * presenter to show the new step; the last step is shown as a non-cancelable child dialog. The
 * animating flag blocks taps from the moment the card is clicked until the next description
 * finishes entering.
 */
package com.valralin.v1.ui.main.tutorial;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valralin.sol_core.core.BaseFragment;
import com.valralin.sol_core.view.animation.AnimatorListener;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.model.Tutorial;
import com.valralin.v1.share.DensityUtil;
import com.valralin.v1.share.StringFormatter;
import com.valralin.v1.share.animation.SlideAnimations;
import com.valralin.v1.ui.main.tutorial.dialog.TutorialDialogFragmentInjector;
import com.valralin.v1.ui.views.TutorialHoleView;

import app.common.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class MainTutorialFragment extends BaseFragment<MainTutorialPresenter>
    implements TutorialView2 {
    static {
        LogHelper.tagFor(MainTutorialFragment.class);
    }

    /**
     * Set true on a card click and reset only when a description entry animation ends.
     */
    private boolean animating;
    /**
     * Looping float animation on the description card; cancelled and cleared when the card slides
     * out.
     */
    private Animator descriptionAnimator;

    @BindView(R.id.tutorial_wrapper) protected FrameLayout tutorialWrapper;
    @BindView(R.id.tutorial_hole) protected TutorialHoleView tutorialHole;
    @BindView(R.id.tutorial_description_wrapper) protected CardView descriptionWrapper;
    @BindView(R.id.tutorial_description) protected TextView descriptionTextView;
    @BindView(R.id.tutorial_highlight_icon) protected ImageView highlightIcon;

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_tutorial;
    }

    private void cancelAnimator(final Animator animator) {
        if (animator == null) {
            return;
        }
        // Listeners are removed first so cancel() does not deliver end callbacks to them.
        animator.removeAllListeners();
        animator.cancel();
    }

    /**
     * Returns true only when the step has both an icon and an anchor point. With an icon but no
     * point, the image is still set but no scale animation is queued.
     */
    private boolean bindHighlightIcon(final Tutorial tutorial) {
        if (tutorial.getHighlightIconRscId() == 0) {
            return false;
        }
        highlightIcon.setImageResource(tutorial.getHighlightIconRscId());
        if (tutorial.getHighlightIconPoint() == null) {
            return false;
        }
        // Offsets the icon 40 dp left of the anchor: with point x 540 and density 3 (40 dp = 120
        // px), translationX becomes 420.
        highlightIcon.setTranslationX(tutorial.getHighlightIconPoint().x - DensityUtil.dpToPx(getContext(), 40.0F));

        return true;
    }

    private boolean bindDescription(final Tutorial tutorial) {
        if (tutorial.getDescription() == null) {
            return false;
        }
        // The description has name tokens replaced before display; null is passed as the third
        // argument.
        descriptionTextView.setText(
            StringFormatter.replaceNameTokens(getContext(), tutorial.getDescription(), null));

        return true;
    }

    protected void prepareTutorialWindow() {
        // Transparent status bar is only applied on API 21 and above, where setStatusBarColor
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // A clickable wrapper consumes touches so they do not reach the screen beneath the
        // overlay.
        tutorialWrapper.setClickable(true);
    }

    protected void bindPresenter(MainTutorialPresenter presenter) {
        super.setPresenter(presenter);
    }

    @Override
    public void showTutorial(final Tutorial tutorial) {
        Bundle bundle = new Bundle();
        bundle.putString("key_tutorial_description", tutorial.getDescription());
        TutorialDialogFragmentInjector dialog = new TutorialDialogFragmentInjector();
        dialog.setCancelable(false);
        dialog.setArguments(bundle);
        // commitAllowingStateLoss lets the dialog be added even after the host state is saved, at
        // the cost of the transaction possibly being lost.
        getChildFragmentManager().beginTransaction().add(dialog, "tutorial_dialog").commitAllowingStateLoss();
    }

    @Override
    public void showRenewTutorial(final Tutorial tutorial) {
        List<Animator> animatorList = new ArrayList<>();
        // Animators are collected in order: icon scale first, then description, played
        // sequentially below.
        if (bindHighlightIcon(tutorial)) {
            Animator highlightIconAnim = SlideAnimations.createScaleAnimator(highlightIcon, true);
            animatorList.add(highlightIconAnim);
        }

        if (bindDescription(tutorial)) {
            Animator descriptionAnim = null;
            // Steps anchored to a tab point slide and scale in; steps without a point slide down
            // from their translation Y.
            if (tutorial.getHighlightIconPoint() != null) {
                descriptionAnim = SlideAnimations.createSlideScaleInAnimation(descriptionWrapper, tutorial.getDescriptionTranslationY());
            } else {
                descriptionAnim = SlideAnimations.createSlideDownAnimation(descriptionWrapper, tutorial.getDescriptionTranslationY());
            }

            descriptionAnim.addListener(new AnimatorListener() {
                @Override
                public void onEnd() {
                    super.onEnd();
                    descriptionAnimator = SlideAnimations.createFloatAnimation(descriptionWrapper);
                    descriptionAnimator.start();
                    animating = false;
                }
            });
            animatorList.add(descriptionAnim);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animatorList);
        animatorSet.start();
    }

    @OnClick(R.id.tutorial_description_wrapper)
    public void onPrepareNextTutorial() {
        if (animating) {
            return;
        }
        // Set before anything else so a second tap during the slide-out is ignored.
        animating = true;

        // The step index is advanced before the slide-out, but the next step is shown only when
        // the slide-out ends, so the old content leaves before new content is bound.
        presenter.nextStep();
        AnimatorSet animatorSet = SlideAnimations.createSlideOutAnimation(highlightIcon, descriptionWrapper);
        animatorSet.addListener(new AnimatorListener() {
            @Override
            public void onEnd() {
                super.onEnd();
                cancelAnimator(descriptionAnimator);
                descriptionAnimator = null;
                presenter.showCurrentStep();
            }
        });
        animatorSet.start();
    }
}
