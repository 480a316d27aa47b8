/*
 * Shows the clear icon when the field gains focus and hides it when focus leaves, but only while
 * the field holds non-blank text.
 */
package app.excel;

import android.view.View;
import android.widget.EditText;

import com.pritaria.jalnovia.widget.AlphaImageView;

// 输入框有内容时，随焦点显示/隐藏清空按钮
public final class ClearIconFocusListener implements View.OnFocusChangeListener {

    public final EditText editText;
    public final AlphaImageView clearIcon;

    public ClearIconFocusListener(EditText field, AlphaImageView clear) {
        this.editText = field;
        this.clearIcon = clear;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        String text = editText.getText().toString();
        // For blank text the icon's visibility is left unchanged.
        if (AppUtils.isBlank(text))
            return;
        clearIcon.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
    }
}
