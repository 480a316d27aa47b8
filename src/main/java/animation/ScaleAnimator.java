/*
 * Shows or hides a view by animating its X and Y scale together over 300 ms, from its current
 * scale to 1 or to 0. The state field changes as soon as the animation starts, so getState reports
 * the target rather than whether the animation has finished.
 */
package animation;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 通过同时缩放 X、Y 来显示或隐藏视图
 */
public final class ScaleAnimator implements VisibilityAnimator {

    public View view;
    /**
     * 1 means shown and 0 hidden, as VisibilityAnimator defines; it starts at 1, so a newly built
     * animator counts as shown.
     */
    public int state = 1;

    @Override
    public final void show() {
        // Only X is read as the start value, since Y is always set to the same value; for example,
        // from 0.4 the view grows to 1 over 300 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(view.getScaleX(), 1.0F);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animator) {
                float currentScale = (Float) animator.getAnimatedValue();
                view.setScaleX(currentScale);
                view.setScaleY(currentScale);
            }
        });
        animator.setDuration(300L);
        animator.start();
        state = 1;
    }

    @Override
    public final void cancel() {

    }

    @Override
    public final void setMode(int mode) {
        // 丢弃参数，防止缺失接口
    }

    @Override
    public final void hide() {
        // Only the scale changes here; the view's visibility and layout are left as they are, so
        // at 0 it still takes up its space.
        ValueAnimator animator = ValueAnimator.ofFloat(view.getScaleX(), 0.0F);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animator) {
                float currentScale = (Float) animator.getAnimatedValue();
                view.setScaleX(currentScale);
                view.setScaleY(currentScale);
            }
        });
        animator.setDuration(300L);
        animator.start();
        state = 0;
    }

    public ScaleAnimator(View view) {
        this.view = view;
    }

    @Override
    public final int getState() {
        return state;
    }
}
