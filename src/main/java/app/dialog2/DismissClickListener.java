/*
 * Click listener that closes the wrapped dialog with no callback; show() attaches it to the
 * default Yes button.
 */
package app.dialog2;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final BaseDialog dialog;

    public DismissClickListener(BaseDialog baseDialog) {
        this.dialog = baseDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dialog.dismiss();
    }
}
