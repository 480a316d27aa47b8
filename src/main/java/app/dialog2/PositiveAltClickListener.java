/*
 * Click listener attached by setPositiveButton(), holding its dialog and an optional callback.
 */
package app.dialog2;

import android.view.View;

public final class PositiveAltClickListener implements View.OnClickListener {
    public final BaseDialog dialog;
    public final DialogButtonCallback callback;

    public PositiveAltClickListener(BaseDialog baseDialog, DialogButtonCallback callback) {
        this.dialog = baseDialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        DialogButtonCallback buttonCallback = this.callback;
        // The callback runs before any closing; a null callback or a false result dismisses, a
        // true result keeps the dialog open.
        if (buttonCallback == null || !buttonCallback.onButtonClick(this.dialog, view)) {
            this.dialog.dialog.dismiss();
        }
    }
}
