package app.record;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final Object target;
    public final int kind;

    public SearchActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // kind 0 expects a RecordFragment target; a mismatched pair throws ClassCastException.
        switch (kind) {
            case 0: {
                final RecordFragment fragment = (RecordFragment) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    fragment.search();
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }
}
