/*
 * Press-feedback text view that counts a number of seconds down to zero with a ValueAnimator. Each
 * animated value is shown through a settable parser, or as a fixed resource string when no parser
 * is set. setCountDownValue builds the animator, and resetText and window detach cancel it while
 * it runs. The update listener reads the parser field on every frame, so a parser set later still
 * takes effect.
 */
package com.pritaria.jalnovia.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.pritaria.jalnovia.global.R;

import app.excel.ResourceHelper;

public class CountdownTextView extends AlphaTextView {

    /**
     * 属性动画
     */
    public ValueAnimator animator;
    /**
     * 文案解析器，可以自己解析自己想要的文案
     */
    public CountDownParser countDownParser;

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running countdown so that its update listener no longer sets text after the view
        // has left the window.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * 设置文案解析器
     */
    public void setCountDownParser(CountDownParser countDownParser) {
        this.countDownParser = countDownParser;
    }

    /**
     * 恢复文案
     */
    public final String resetText() {
        // Cancels any running countdown before setting the text, so no pending update overwrites
        // it. The view is made clickable again, and the string that was set is returned.
        String resetText = ResourceHelper.getString2(R.string.get_verify_code_again);
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        setClickable(true);
        setText(resetText);
        return resetText;
    }

    /**
     * Receives this view and the remaining whole seconds, and returns the text to show.
     */
    public interface CountDownParser {
        String parse(CountdownTextView view, long value);
    }

    public interface OnValueChangeListener {
        void onValueChange();
    }

    public void setOnValueChangeListener(final OnValueChangeListener onValueChangeListener) {
    }

    /**
     * 设置倒计时的数据
     *
     * @param countDownValue 倒计时的时间
     */
    public void setCountDownValue(long countDownValue) {
        // The value falls from countDownValue to 0 over countDownValue seconds. For example, 60
        // gives 60000 ms, which with the linear interpolator is one unit per second.
        animator = ValueAnimator.ofFloat(countDownValue, 0);
        animator.setDuration(countDownValue * 1000);
        animator.setInterpolator(new LinearTimeInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // longValue truncates, so 29.6 seconds left is passed to the parser as 29.
                Float value = (Float) animation.getAnimatedValue();
                if (countDownParser != null) {
                    setText(countDownParser.parse(CountdownTextView.this, value.longValue()));
                } else {
                    setText(R.string.get_verify_code_again);
                }
            }
        });
    }
}
