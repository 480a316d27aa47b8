/*
 * Regroups a phone field as 3-4-4 digits on each change and keeps the cursor at the end; after
 * each change it toggles the clear icon and runs a callback. Its own setText re-enters
 * onTextChanged, and the static PhoneInputUtils.skipNextChange makes that nested call return at
 * once. Because the flag is static, all watchers share it.
 */
package app.excel;

import app.text.CommonUtils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.pritaria.jalnovia.widget.AlphaImageView;

//—— 输入框格式化 TextWatcher ——
public final class PhoneTextWatcher implements TextWatcher {

    public final EditText editText;
    public final AlphaImageView clearIcon;
    public final Runnable callback;
    /**
     * Always true, so grouping is applied on every change.
     */
    public final boolean formatEnabled = true;

    public PhoneTextWatcher(EditText field, AlphaImageView clear, Runnable cb) {
        this.editText = field;
        this.clearIcon = clear;
        this.callback = cb;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // 下面的 setText 会再次触发本回调，用标志跳过那一次
        if (PhoneInputUtils.skipNextChange) {
            PhoneInputUtils.skipNextChange = false;
            return;
        }
        // Set before setText so the nested onTextChanged sees it, clears it and returns.
        PhoneInputUtils.skipNextChange = true;

        // Existing spaces are removed first, so re-grouping already formatted text gives the same
        // result.
        String raw = s.toString().replace(" ", "");
        String prefix = "";
        int step = 0;
        // 按 3-4-4 分组插入空格
        if (formatEnabled) {
            // Traced for "13800138000": prefix becomes "138 " with step 3; the loop adds "0013 "
            // (7 < 11), then stops at 11; the tail "8000" gives "138 0013 8000". "1234" gives "123
            // 4", and "123" stays unchanged.
            if (3 < raw.length()) {
                prefix = CommonUtils.newBuilder("")
                        .append(raw.substring(0, 3))
                        .append(" ")
                        .toString();
                step = 3;
            }
            // The strict < test means the last group, up to four characters, never gets a trailing
            // space.
            while (step + 4 < raw.length()) {
                int idx = step + 4;
                prefix = CommonUtils.newBuilder(prefix).append(raw.substring(step, idx)).append(" ").toString();
                step = idx;
            }
        }
        String formatted = CommonUtils.newBuilder(prefix).append(raw.substring(step, raw.length())).toString();
        editText.setText(formatted);
        try {
            editText.setSelection(formatted.length());
        } catch (Exception ignored) {
            // If the stored text is shorter than formatted, setSelection throws, so the cursor
            // falls back to the actual text length.
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int len = s.length();
        // INVISIBLE keeps the icon's space in the layout when the field is empty.
        if (len > 0) clearIcon.setVisibility(View.VISIBLE);
        else if (len == 0) clearIcon.setVisibility(View.INVISIBLE);
        if (callback != null) callback.run();
    }
}
