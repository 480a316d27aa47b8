/*
 * No-op TextWatcher for subclasses to extend; onTextChanged is final, so only beforeTextChanged
 * and afterTextChanged can be overridden.
 */
package app.excel;

import android.text.Editable;
import android.text.TextWatcher;

/** 通用 EditText 文本变化回调（仅需 afterTextChanged）。 */
public class EmptyTextWatcher implements TextWatcher {

    /**
     * The int argument is ignored.
     */
    public EmptyTextWatcher(int i) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
