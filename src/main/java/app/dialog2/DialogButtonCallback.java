/*
 * Button click hook: return true to keep the dialog open.
 */
package app.dialog2;

import android.view.View;

public interface DialogButtonCallback {
    boolean onButtonClick(BaseDialog baseDialog, View view);
}
