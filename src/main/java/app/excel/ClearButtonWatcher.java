/*
 * After each edit, shows the clear icon while the field has text, hides it with INVISIBLE (keeping
 * its space) when empty, moves the cursor to the end, then runs the optional callback.
 */
package app.excel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.pritaria.jalnovia.widget.AlphaImageView;

/** 通用 EditText 清空按钮绑定。 */
public final class ClearButtonWatcher implements TextWatcher {

    public final AlphaImageView clearIcon;
    public final EditText editText;
    public final Runnable callback;

    public ClearButtonWatcher(AlphaImageView clear, EditText field, Runnable cb) {
        this.clearIcon = clear;
        this.editText = field;
        this.callback = cb;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        int len = s.length();
        if (len > 0) {
            clearIcon.setVisibility(View.VISIBLE);
            // Keeps the cursor after the last character, including after programmatic text
            // changes.
            editText.setSelection(len);
        } else if (len == 0) {
            clearIcon.setVisibility(View.INVISIBLE);
        }
        // Callback is optional; a null value is skipped.
        if (callback != null) callback.run();
    }
}
