/*
 * Saves the arg width typed into the setting view's fourfive item to CalculateSettings and to the
 * CALCULATE_ARG_WIDTH preference on each text change. It then tells the view's callback when
 * CalculateSettings.instance.is45 is set. The text is read from the cached item, not from the
 * Editable argument.
 */
package app.settings2;

import app.util.DensityUtils;
import android.text.Editable;
import android.text.TextUtils;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.SettingItemView;
import com.pritaria.jalnovia.widget.SettingView;

import app.excel.EmptyTextWatcher;
import app.excel.PrefsHelper;
import app.material2.CalculateSettings;

import kotlin.jvm.internal.Intrinsics;

public final class CalculateWidthWatcher extends EmptyTextWatcher {
    public final SettingView settingView;

    public CalculateWidthWatcher(SettingView settingView) {
        super(0);
        this.settingView = settingView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNull(editable, "s");
        try {
            SettingItemView item = (SettingItemView) this.settingView.findCachedView(R.id.fourfive_item);
            String obj = String.valueOf(item.getEdit().getText());
            int length = obj.length() - 1;
            boolean z = false;
            int i = 0;
            // strip characters up to ' ' from both ends
            while (i <= length) {
                // z2 is true when the character at the current end is 32 or below; while z is
                // false the front index i moves, and once z is true the back index moves. Example:
                // "  12 " ends with i = 2 and length = 3, giving "12".
                boolean z2 = Intrinsics.compare(obj.charAt(!z ? i : length), 32) <= 0;
                if (!z) {
                    if (!z2) {
                        z = true;
                    } else {
                        i++;
                    }
                } else {
                    if (!z2) {
                        break;
                    }
                    length--;
                }
            }
            String obj2 = obj.subSequence(i, length + 1).toString();
            // Text that is empty after trimming stores 0; a non-number or a value beyond int range
            // throws NumberFormatException, which only shows a toast and keeps the old width.
            if (TextUtils.isEmpty(obj2)) {
                CalculateSettings.instance.argWidth = 0;
                PrefsHelper.writeInt(0, "CALCULATE_ARG_WIDTH");
            } else {
                int parseInt = Integer.parseInt(obj2);
                CalculateSettings.instance.argWidth = parseInt;
                PrefsHelper.writeInt(parseInt, "CALCULATE_ARG_WIDTH");
            }
        } catch (NumberFormatException e) {
            DensityUtils.showToast(R.string.head_recycle_error);
        }
        SettingView.SettingCallback callback = this.settingView.callback;
        // Runs even when parsing failed, since it sits outside the try block.
        if (callback != null && CalculateSettings.instance.is45) {
            callback.onSettingClicked((((SettingItemView) this.settingView.findCachedView(R.id.fourfive_item)).getId()));
        }
    }
}
