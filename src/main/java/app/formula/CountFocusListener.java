/*
 * Focus listener for the count field of the formula dialog. Gaining focus shows the dialog's own
 * keypad panel and hides the system soft keyboard; losing focus hides the panel. The input method
 * manager is looked up once and cached on the dialog, where the other focus listeners reuse it.
 */
package app.formula;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class CountFocusListener implements View.OnFocusChangeListener {
    public final FormulaDialogFragment dialog;

    public CountFocusListener(FormulaDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View listener, boolean hasFocus) {
        View keyboard = this.dialog.keyboardContainer;
        if (!hasFocus) {
            // 8 is View.GONE and 0 below is View.VISIBLE.
            keyboard.setVisibility(8);
        } else {
            keyboard.setVisibility(0);
            FormulaDialogFragment fragment = this.dialog;
            if (fragment.inputMethodManager == null)
                fragment.inputMethodManager = (InputMethodManager) fragment.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

            fragment.inputMethodManager.hideSoftInputFromWindow(this.dialog.countEdit.getWindowToken(), 0);
        }
    }
}
