/*
 * Starts an endless pulse on the activity's left tip view, fading alpha from 0 to 1 and back, one
 * second each way, and stores the animator in leftTipAlpha; once the activity is destroyed it does
 * nothing.
 */
package app.drawer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

public final class FadeInRunnable implements Runnable {
    public final SimpleOptimizeActivity activity;

    public FadeInRunnable(SimpleOptimizeActivity drawerActivity) {
        activity = drawerActivity;
    }

    @Override
    public void run() {
        if (activity.isDestroyed()) {
            return;
        }
        ObjectAnimator fadeIn3D = ObjectAnimator.ofFloat(activity.leftTipView, "alpha", 0.0F, 1.0F);
        fadeIn3D.setDuration(1000);
        fadeIn3D.setRepeatCount(ValueAnimator.INFINITE);
        fadeIn3D.setRepeatMode(ValueAnimator.REVERSE);
        fadeIn3D.start();
        activity.leftTipAlpha = fadeIn3D;
    }
}
