/*
 * Copies each animated value to the owner's view as its Y position; TranslationAnimator attaches
 * it when showing in mode 2333.
 */
package animation;

import android.animation.ValueAnimator;

public final class OffsetShowYListener implements ValueAnimator.AnimatorUpdateListener {

    public final TranslationAnimator owner;

    public OffsetShowYListener(TranslationAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float currentY = (Float) animator.getAnimatedValue();
        owner.view.setY(currentY);
    }
}
