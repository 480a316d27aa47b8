/*
 * Gives an ImageView press feedback by changing its opacity. A press dims it, and a release or
 * cancel restores it. onTouchEvent and a delayed runnable share the pressed look. setEnabled
 * refreshes the alpha so that a disabled view always shows faded.
 */
package com.pritaria.jalnovia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class AlphaImageView extends ImageView {
    public static final int initialValue = 0;
    /**
     * Restores full opacity 200 ms after a press, unless a move, release or cancel removes it
     * first.
     */
    public Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            updateAlpha(false);
        }
    };

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses the int form of setAlpha on a 0 to 255 scale: 90 when disabled, 180 while pressed and
     * 255 otherwise. When the view is disabled, pressed is ignored.
     */
    public final void updateAlpha(final boolean pressed) {
        setAlpha(!isEnabled() ? 90 :
                (pressed ? 180 : 255)
        );
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Super runs first and its result is returned unchanged, so click handling is not affected
        // by the alpha feedback.
        final boolean checkTouch = super.onTouchEvent(event);
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    updateAlpha(true);
                    postDelayed(resetRunnable, 200);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Once the finger moves, the timed reset is dropped, so the view stays dimmed
                    // until release or cancel.
                    removeCallbacks(resetRunnable);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    removeCallbacks(resetRunnable);
                    // The restore is posted to the message queue rather than applied inside the
                    // event; any other action is ignored.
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
