/*
 * Cancel callback for ProgressDialogHelper that clears glassImage's animation, cancels and drops
 * rotateAnimation, and sets ComputeFlags.running to false.
 */
package app.excel;

import android.content.DialogInterface;
import android.view.animation.Animation;

import app.dialog.ComputeFlags;

public final class ProgressCancelListener implements DialogInterface.OnCancelListener{

    public final ProgressDialogHelper owner;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ProgressDialogHelper helper=this.owner;
        if (helper.glassImage != null) {
            helper.glassImage.clearAnimation();
        }
        Animation animation = helper.rotateAnimation;
        if (animation != null) {
            animation.cancel();
            helper.rotateAnimation = null;
        }
        // Dialog.cancel also dismisses, so ProgressDismissListener repeats this cleanup; the null
        // checks make the second run harmless.
        ComputeFlags.running = false;
    }

    public ProgressCancelListener(ProgressDialogHelper helper) {
        owner = helper;
    }
}
