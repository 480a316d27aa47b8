/*
 * Phone-field helpers for login. validatePhone checks input against a regex from resources and
 * shows a toast naming the failure. bindWatchers attaches the focus listener and the formatting
 * watcher to a field whose tag holds its clear icon. skipNextChange is static, so every
 * PhoneTextWatcher reads and writes the same flag.
 */
package app.excel;

import app.util.DensityUtils;

import android.widget.EditText;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.AlphaImageView;

import java.util.regex.Pattern;

/** 登录流程中使用的手机号与清空图标输入框小工具。 */
public final class PhoneInputUtils {

    /** 是否跳过下一次 TextWatcher 回调（防止自循环）。 */
    public static boolean skipNextChange = false;

    // —— 手机号校验 ——
    public static boolean validatePhone(String input) {
        // The regex is read from resources and compiled on each call.
        String pattern = ResourceHelper.getString2(R.string.phone_regex);
        String trimmed = AppUtils.toStringSafe(input);
        String tip = null;
        // The blank check uses the raw input, so null gives the "empty" tip.
        if (AppUtils.isBlank(input)) {
            tip = ResourceHelper.getString2(R.string.login_error_phone_null);
        } else if (!Pattern.compile(pattern).matcher(AppUtils.normalizePhone(trimmed)).matches()) {
            tip = ResourceHelper.getString2(R.string.login_error_phone_format);
        } else {
            return true;
        }
        DensityUtils.showToast(tip);
        return false;
    }

    /** 绑定 EditText 与清空按钮的 TextWatcher + FocusChangeListener（tag 需保存 AlphaImageView）。 */
    public static void bindWatchers(EditText editText, Runnable afterChange) {
        // The tag must be an AlphaImageView or the cast throws; with no tag nothing is bound.
        AlphaImageView clearIcon = (AlphaImageView) editText.getTag();
        if (clearIcon != null) {
            editText.setOnFocusChangeListener(new ClearIconFocusListener(editText, clearIcon));
            editText.addTextChangedListener(new PhoneTextWatcher(editText, clearIcon, afterChange));
        }
    }
}
