/*
 * Slides a view along Y to show or hide it. Each call starts a 300 ms ValueAnimator from the
 * view's current Y. The animator's listener writes every frame back through setY, and state is set
 * to the target at once, not when the animation ends. Modes other than 233 and 2333 make show and
 * hide do nothing, and state stays unchanged.
 */
package animation;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 沿 Y 轴平移视图来显示或隐藏。
 * mode 233：隐藏时移到顶部之外，显示时回到 0；
 * mode 2333：隐藏时移到初始位置下方（加上视图高度和上下外边距），显示时回到初始位置。
 */
public final class TranslationAnimator implements VisibilityAnimator{

    public View view;
    public int state = 1;
    public int mode = 233;
    /**
     * Read once in the constructor, so it keeps the Y the view had at that moment even if layout
     * later moves the view.
     */
    public float baseY = 0.0F;
    /**
     * Sum of the top and bottom margins, added to the mode 2333 hide target.
     */
    public float marginOffset;

    @Override
    public final void show() {
        if (mode==233){
            ValueAnimator animator = ValueAnimator.ofFloat(view.getY(), 0.0F);
            animator.setDuration(300L);
            animator.addUpdateListener(new ShowYListener(this));
            animator.start();
            state = 1;
        } else if (mode==2333) {
            ValueAnimator animator = ValueAnimator.ofFloat(view.getY(), baseY);
            animator.setDuration(300L);
            animator.addUpdateListener(new OffsetShowYListener(this));
            animator.start();
            state = 1;
        }
    }

    @Override
    public final void hide() {
        int hideOffset;
        if (mode==233) {
            hideOffset = view.getHeight();
            // A Y of minus the height puts the view's bottom edge at 0, just above the parent's
            // top.
            ValueAnimator animator = ValueAnimator.ofFloat(view.getY(), (float) -hideOffset);
            animator.setDuration(300L);
            animator.addUpdateListener(new HideYListener(this));
            animator.start();
            state = 0;
        } else if (mode==2333) {
            hideOffset = view.getHeight();
            // For example, with baseY 800, height 120 and margins of 8 each, the view slides to
            // 800 + 120 + 16 = 936.
            ValueAnimator animator = ValueAnimator.ofFloat(view.getY(), baseY + hideOffset + marginOffset);
            animator.setDuration(300L);
            animator.addUpdateListener(new OffsetHideYListener(this));
            animator.start();
            state = 0;
        }
    }

    @Override
    public final void cancel() {

    }

    public TranslationAnimator(View view) {
        this.view = view;
        baseY = view.getY();
        // The cast requires CoordinatorLayout.LayoutParams; a view with any other LayoutParams
        // makes construction throw ClassCastException.
        marginOffset = ((CoordinatorLayout.LayoutParams) this.view.getLayoutParams()).topMargin +
                ((CoordinatorLayout.LayoutParams) this.view.getLayoutParams()).bottomMargin;
    }

    @Override
    public final int getState() {
        return state;
    }

    @Override
    public final void setMode(int mode) {
        this.mode = mode;
    }

}
