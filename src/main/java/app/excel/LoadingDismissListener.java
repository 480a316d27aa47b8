/*
 * Dismiss callback for LoadingDialog that stops the icon's rotation and drops the animation, so
 * the next show loads a fresh one.
 */
package app.excel;

import android.content.DialogInterface;
import android.view.animation.Animation;

public final class LoadingDismissListener implements DialogInterface.OnDismissListener {

    public final LoadingDialog owner;

    public LoadingDismissListener(LoadingDialog loadingDialog) {
        owner = loadingDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Reads the owner's fields at callback time, so it acts on whichever icon and animation
        // the owner holds then.
        LoadingDialog loadingDialog=this.owner;
        if (loadingDialog.iconView != null) {
            loadingDialog.iconView.clearAnimation();
        }
        Animation animation = loadingDialog.rotateAnimation;
        if (animation != null) {
            animation.cancel();
            loadingDialog.rotateAnimation = null;
        }
    }
}
