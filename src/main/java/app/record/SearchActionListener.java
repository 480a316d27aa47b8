/*
 * Handles editor actions, and kind decides what target is. With kind 0, target is a RecordFragment
 * that searches on the IME search action. With any other kind, target is an InputDialog that
 * confirms on Done or on a hardware Enter.
 */
package app.record;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.input.InputDialog;

public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final Object target;
    public final int kind;

    public SearchActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (kind) {
            case 0: {
                final RecordFragment fragment = (RecordFragment) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    fragment.search();
                    return true;
                }
                return false;
            }
            default: {
                final InputDialog dialog = (InputDialog) target;
                // For a hardware Enter only key-up confirms; key-down returns true so it is
                // consumed and the dialog confirms once per press.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }
                } else {
                    // Without an Enter key event, only the Done action confirms; any other action
                    // is left unhandled.
                    if (actionId != EditorInfo.IME_ACTION_DONE) {
                        return false;
                    }
                }
                dialog.confirm();
                return true;
            }
        }
    }
}
