/*
 * Focus listener that the formula dialog attaches to its formula field (mode 0) and its width
 * field (other modes). Gaining focus shows the dialog's keypad panel and hides the system soft
 * keyboard; losing focus hides the panel. The input method manager is looked up once and cached on
 * the dialog, where the count field's listener reuses it.
 */
package app.formula;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class FormulaFocusListener implements View.OnFocusChangeListener {
    public final FormulaDialogFragment dialog;
    public final int which;

    public FormulaFocusListener(FormulaDialogFragment dialog, int which) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View listener, boolean hasFocus) {
        switch (which) {
            case 0: {
                View keyboard = dialog.keyboardContainer;
                if (!hasFocus) {
                    keyboard.setVisibility(8);
                } else {
                    keyboard.setVisibility(0);
                    FormulaDialogFragment fragment = dialog;
                    if (fragment.inputMethodManager == null)
                        fragment.inputMethodManager = (InputMethodManager) fragment.getActivity()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);

                    fragment.inputMethodManager.hideSoftInputFromWindow(fragment.formulaEdit.getWindowToken(), 0);
                }

                return;
            }
            default: {
                View keyboard = dialog.keyboardContainer;
                if (!hasFocus) {
                    keyboard.setVisibility(8);
                } else {
                    keyboard.setVisibility(0);
                    FormulaDialogFragment fragment = dialog;
                    if (fragment.inputMethodManager == null)
                        fragment.inputMethodManager = (InputMethodManager) fragment.getActivity()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);

                    // The count field's token also works for the width field, because views
                    // attached to the same window share one window token.
                    fragment.inputMethodManager.hideSoftInputFromWindow(fragment.countEdit.getWindowToken(), 0);
                }
            }
        }
    }
}
