/*
 * Copies an EditText's text into a ProductInfo attribute's value after each edit.
 */
package app.click;

import eventStore.PrintDocumentHelper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.model.ProductInfo;

public final class FormulaTextWatcher implements TextWatcher {
    public final EditText editText;
    /**
     * Compared by reference with the field's tag, so a watcher still attached after the field is
     * rebound to another attribute writes nothing.
     */
    public final ProductInfo.Attribute holder;

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // only write back while the field is still bound to this attribute
        if (this.editText.getTag() == this.holder) {
            this.holder.value = PrintDocumentHelper.getText(this.editText);
        }
    }

    public FormulaTextWatcher(EditText editText, ProductInfo.Attribute holder) {
        this.editText = editText;
        this.holder = holder;
    }
}
