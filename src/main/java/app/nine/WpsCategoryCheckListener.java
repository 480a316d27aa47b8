package app.nine;

import android.widget.CompoundButton;

import com.pritaria.jalnovia.widget.SettingView;

import app.material2.CalculateSettings;

import app.excel.AppUtils;
import app.excel.PrefsHelper;
import com.tencent.mmkv.MMKV;

/**
 * WPS 和类别限制复选框事件处理器
 * <p>
 *  功能作用：处理 WPS 和类别相关的复选框用户交互响应的监听器类
 * 主要包括两类复选框：
 * 1. WPS 使用开关
 * 2. 类别限制开关
 */
public final class WpsCategoryCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;

    private final static int DEFAULT_POSITION = 0;

    public WpsCategoryCheckListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Mode 0 keeps "useWps" while the WPS switch is ticked; its readers ask whether the key
        // exists. Any other mode sets the forced category limit in CalculateSettings and also
        // saves it as "category_limit_force".
        switch (this.mode) {
            case DEFAULT_POSITION:
                if (isChecked) {
                    AppUtils.putValue("useWps", true);
                } else {
                    MMKV.defaultMMKV().removeValueForKey("useWps");
                }
                break;
            default: {
                int defaultMode = SettingView.DEFAULT_POSITION;
                CalculateSettings.instance.categoryLimitForce = isChecked;
                PrefsHelper.writeBoolean("category_limit_force", isChecked);
                break;
            }
        }
    }
}
