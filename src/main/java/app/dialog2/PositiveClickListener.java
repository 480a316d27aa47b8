/*
 * Click listener attached by setPositiveButtonWithCallback(), holding its dialog and an optional
 * callback.
 */
package app.dialog2;

import android.view.View;

public final class PositiveClickListener implements View.OnClickListener {
    public final BaseDialog dialog;
    public final DialogButtonCallback callback;

    public PositiveClickListener(BaseDialog baseDialog, DialogButtonCallback callback) {
        this.dialog = baseDialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        DialogButtonCallback buttonCallback = this.callback;
        // The dialog stays open only when a non-null callback returns true; otherwise the platform
        // Dialog is dismissed after the callback.
        if (buttonCallback == null || !buttonCallback.onButtonClick(this.dialog, view)) {
            this.dialog.dialog.dismiss();
        }
    }
}
