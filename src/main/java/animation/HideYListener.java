/*
 * Copies each animated value to the owner's view as its Y position; TranslationAnimator attaches
 * it when hiding in mode 233.
 */
package animation;

import android.animation.ValueAnimator;

public final class HideYListener implements ValueAnimator.AnimatorUpdateListener {

    public final TranslationAnimator owner;

    public HideYListener(TranslationAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float currentY = (Float) animator.getAnimatedValue();
        owner.view.setY(currentY);
    }
}
