/*
 * Listens to the description card's slide-down animation. On start it makes the card fully opaque,
 * and on end it starts a looping float animation stored in tutorialView.currentAnimator.
 * TutorialView treats a non-null currentAnimator as the signal that the intro has finished and the
 * overlay may be dismissed.
 */
package com.valralin.v1.ui.views.tutorial;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.valralin.sol_core.view.animation.AnimatorListener;
import com.valralin.v1.share.animation.SlideAnimations;

class TutorialDescriptionListener extends AnimatorListener {
    final TutorialView tutorialView;
    final CardView descriptionCard;

    TutorialDescriptionListener(TutorialView tutorialView, CardView descriptionCard) {
        this.tutorialView = tutorialView;
        this.descriptionCard = descriptionCard;
    }

    @Override
    public void onEnd() {
        super.onEnd();
        tutorialView.currentAnimator = SlideAnimations.createFloatAnimation(descriptionCard);
        tutorialView.currentAnimator.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        ViewCompat.setAlpha(descriptionCard, 1);
    }
}
