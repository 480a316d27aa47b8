/*
 * Stops the loading dialog's spinning icon when the dialog is cancelled: it clears any animation
 * on the icon view, then cancels the stored rotation animation and drops the reference.
 */
package app.excel;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;

public final class CancelAnimationListener implements DialogInterface.OnCancelListener {
    public final LoadingDialog owner;

    public CancelAnimationListener(LoadingDialog loadingDialog) {
        this.owner = loadingDialog;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        LoadingDialog loadingDialog = this.owner;
        View view = loadingDialog.iconView;
        if (view != null) {
            view.clearAnimation();
        }
        Animation animation = loadingDialog.rotateAnimation;
        if (animation != null) {
            animation.cancel();
            // With the field cleared, a second cancel finds nothing to stop and skips this branch.
            loadingDialog.rotateAnimation = null;
        }
    }
}
