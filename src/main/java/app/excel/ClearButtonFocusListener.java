/*
 * Shows the clear button only while the text field has focus and hides it (INVISIBLE, so it keeps
 * its space) when focus leaves.
 */
package app.excel;

import android.view.View;
import android.widget.EditText;

import com.pritaria.jalnovia.widget.AlphaImageView;

public final class ClearButtonFocusListener implements View.OnFocusChangeListener {
    public final AlphaImageView clearButton;
    public final EditText input;

    public ClearButtonFocusListener(EditText editText, AlphaImageView alphaImageView) {
        this.input = editText;
        this.clearButton = alphaImageView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // With blank text the button's visibility is left as it is, whatever the focus.
        if (AppUtils.isBlank(this.input.getText().toString())) {
            return;
        }
        this.clearButton.setVisibility(z ? 0 : 4);
    }
}
