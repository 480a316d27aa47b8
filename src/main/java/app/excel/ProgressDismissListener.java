/*
 * Dismiss callback for ProgressDialogHelper with the same cleanup as ProgressCancelListener: it
 * clears glassImage's animation, cancels and drops rotateAnimation, and sets ComputeFlags.running
 * to false.
 */
package app.excel;

import android.content.DialogInterface;
import android.view.animation.Animation;

import app.dialog.ComputeFlags;

public final class ProgressDismissListener implements DialogInterface.OnDismissListener {

    public final ProgressDialogHelper owner;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ProgressDialogHelper helper=this.owner;
        if (helper.glassImage != null) {
            helper.glassImage.clearAnimation();
        }
        Animation animation = helper.rotateAnimation;
        if (animation != null) {
            animation.cancel();
            helper.rotateAnimation = null;
        }
        // Runs on every dismissal, including one that follows a cancel, so the running flag is
        // cleared however the dialog closes.
        ComputeFlags.running = false;
    }

    public ProgressDismissListener(ProgressDialogHelper helper) {
        owner = helper;
    }
}
