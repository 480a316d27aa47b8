package app.nine;

import android.widget.CompoundButton;

import com.pritaria.jalnovia.widget.SettingView;

import app.material2.CalculateSettings;

import app.excel.AppUtils;
import app.excel.PrefsHelper;
import com.tencent.mmkv.MMKV;

/**
 * Checkbox listener for the old data saving option and the limit switch
 */
public final class OldSaveCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;

    private final static int DEFAULT_POSITION = 0;

    public OldSaveCheckListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Mode 0 keeps "useOld" while the old-save switch is ticked; its readers ask whether the
        // key exists. Any other mode sets limitForce in CalculateSettings and saves it as
        // "limit_force".
        switch (this.mode) {
            case DEFAULT_POSITION:
                if (isChecked) {
                    AppUtils.putValue("useOld", true);
                } else {
                    MMKV.defaultMMKV().removeValueForKey("useOld");
                }
                break;
            default: {
                int defaultMode = SettingView.DEFAULT_POSITION;
                CalculateSettings.instance.limitForce = isChecked;
                PrefsHelper.writeBoolean("limit_force", isChecked);
                break;
            }
        }
    }
}
