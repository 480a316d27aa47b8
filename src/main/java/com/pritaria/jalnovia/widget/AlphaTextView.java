/*
 * Gives a TextView the same press feedback as AlphaImageView, using the float alpha scale. A press
 * dims the text, and a release or cancel restores it. A 200 ms runnable undoes a press that is
 * neither moved nor released. setEnabled reapplies the alpha so a disabled view stays faded.
 */
package com.pritaria.jalnovia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class AlphaTextView extends TextView {
    /**
     * Posted 200 ms after a press; a move, release or cancel removes it before it runs.
     */
    public Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            updateAlpha(false);
        }
    };

    public AlphaTextView(Context context, AttributeSet attrs) {
        // Passing 0 as the default style attribute means no theme default text style is applied to
        // this view.
        super(context, attrs, 0);
    }

    /**
     * Float form of setAlpha on a 0 to 1 scale: 0.7 while pressed and 1 otherwise, with the
     * disabled value taking precedence over pressed.
     */
    public final void updateAlpha(final boolean pressed) {
        // When disabled, alpha is 0.35, the faded look AlphaImageView gives with 90 of 255.
        setAlpha(!isEnabled() ? 0.35F :
                (pressed ? 0.7F : 1.0F)
        );
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The super result is returned as is, so clicks still reach any click listener.
        final boolean checkTouch = super.onTouchEvent(event);
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    updateAlpha(true);
                    postDelayed(resetRunnable, 200);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move cancels the timed restore, so the view keeps its pressed look until
                    // the finger lifts or the gesture is cancelled.
                    removeCallbacks(resetRunnable);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    removeCallbacks(resetRunnable);
                    // The restore runs on a later pass of the message queue; actions other than
                    // these four are ignored.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            updateAlpha(false);
                        }
                    });
                    break;
                default:
            }
        }
        return checkTouch;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateAlpha(false);
    }
}
