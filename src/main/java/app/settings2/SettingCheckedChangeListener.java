/*
 * Responds to checkbox toggles on a SettingView's items, with kind picking the item. Kinds 0, 1, 2
 * and the default save all settings through saveSettings and then report the item's id to the
 * callback's onSettingClicked. Kind 3 instead writes only the is45 flag, to
 * CalculateSettings.instance and to preferences, before reporting.
 */
package app.settings2;

import android.widget.CompoundButton;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.SettingItemView;
import com.pritaria.jalnovia.widget.SettingView;

import kotlin.jvm.internal.Intrinsics;
import app.excel.PrefsHelper;
import app.material2.CalculateSettings;

public final class SettingCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which setting item this listener serves.
    public final int kind;
    public final SettingView settingView;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        // The new checked state in bl is never read; each branch pulls what it needs from the view
        // itself.
        switch (kind) {
            case 0: {
                SettingView viewc = settingView;
                Intrinsics.checkNotNull(viewc, "this$0");
                // Settings are saved before the callback is notified, keeping that order for any
                // callback that reads them back.
                viewc.saveSettings();
                SettingView.SettingCallback callbackc = viewc.callback;
                if (callbackc != null) {
                    // findCachedView must return a SettingItemView here, or the cast throws
                    // ClassCastException.
                    callbackc.onSettingClicked(((SettingItemView) viewc.findCachedView(R.id.floor_item)).getId());
                }
                break;
            }
            case 1: {
                SettingView viewd = settingView;
                Intrinsics.checkNotNull(viewd, "this$0");
                viewd.saveSettings();
                SettingView.SettingCallback callbackd = viewd.callback;
                if (callbackd != null) {
                    callbackd.onSettingClicked(((SettingItemView) viewd.findCachedView(R.id.count_item)).getId());
                }
                break;
            }
            case 2: {
                SettingView viewe = settingView;
                Intrinsics.checkNotNull(viewe, "this$0");
                viewe.saveSettings();
                SettingView.SettingCallback callbacke = viewe.callback;
                if (callbacke != null) {
                    callbacke.onSettingClicked(((SettingItemView) viewe.findCachedView(R.id.mix_bianhao_item)).getId());
                }
                break;
            }
            case 3: {
                SettingView viewf = settingView;
                Intrinsics.checkNotNull(viewf, "this$0");
                CalculateSettings settings = CalculateSettings.instance;
                // Reads the checkbox rather than bl, so the value stored is whatever the box shows
                // when this runs.
                boolean checked = ((SettingItemView) viewf.findCachedView(R.id.fourfive_item)).getCheckBox().isChecked();
                settings.is45 = checked;
                // Memory is updated first and the preference second, both before the callback, so
                // the callback sees the new is45 value in CalculateSettings.instance.
                PrefsHelper.writeBoolean("CALCULATE_ARG_45", checked);
                SettingView.SettingCallback callbackf = viewf.callback;
                if (callbackf != null) {
                    callbackf.onSettingClicked(((SettingItemView) viewf.findCachedView(R.id.fourfive_item)).getId());
                }
                break;
            }
            // Kinds 4 and up and all negatives save and report the dimen item.
            default: {
                SettingView viewa = settingView;
                Intrinsics.checkNotNull(viewa, "this$0");
                viewa.saveSettings();
                SettingView.SettingCallback callbackb = viewa.callback;
                if (callbackb != null) {
                    callbackb.onSettingClicked(((SettingItemView) viewa.findCachedView(R.id.setting_dimen_item)).getId());
                }
                break;
            }
        }
    }

    public SettingCheckedChangeListener(SettingView settingView, int kind) {
        this.kind = kind;
        this.settingView = settingView;
    }
}
