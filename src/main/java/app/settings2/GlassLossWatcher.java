/*
 * Saves the loss typed into the glass setting view's loss item as GlassSettings.instance.loss and
 * the GLASS_SETTING_LOSS preference on every text change, reading the field itself rather than the
 * Editable.
 */
package app.settings2;

import app.util.DensityUtils;
import android.text.Editable;
import android.text.TextUtils;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.GlassSettingView;

import app.excel.EmptyTextWatcher;
import app.excel.PrefsHelper;
import app.glass2.GlassSettings;


public final class GlassLossWatcher extends EmptyTextWatcher {
    public final GlassSettingView settingView;

    public GlassLossWatcher(GlassSettingView glassSettingView) {
        super(0);
        this.settingView = glassSettingView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        try {
            String trim = this.settingView.lossItem.getEdit().getText().toString().trim();
            // Example: " 5 " trims to "5" and stores 5, and empty text stores 0; text such as
            // "5%", or a number past int range, shows a toast and keeps both stored values.
            if (TextUtils.isEmpty(trim)) {
                GlassSettings.instance.loss = 0;
                PrefsHelper.writeInt(0, "GLASS_SETTING_LOSS");
            } else {
                int parseInt = Integer.parseInt(trim);
                GlassSettings.instance.loss = parseInt;
                PrefsHelper.writeInt(parseInt, "GLASS_SETTING_LOSS");
            }
        } catch (NumberFormatException e) {
            DensityUtils.showToast(R.string.loss_input_error);
        }
    }
}
