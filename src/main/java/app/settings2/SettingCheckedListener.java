/*
 * On each toggle, saves the glass setting view's settings and then reports an id to the view's
 * callback. The id is the count check box's for action 0 and the stripe item's for any other
 * action.
 */
package app.settings2;

import android.widget.CompoundButton;

import com.pritaria.jalnovia.widget.GlassSettingView;

import app.glass.SettingItemListener;

public final class SettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final GlassSettingView settingView;

    public SettingCheckedListener(GlassSettingView glassSettingView, int action) {
        this.action = action;
        this.settingView = glassSettingView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.action) {
            case 0 -> {
                int i = GlassSettingView.initialValue;
                // The callback fires only after saveSettings() has returned; a callback that is
                // not a SettingItemListener makes the cast throw ClassCastException.
                this.settingView.saveSettings();
                GlassSettingView.SettingCallback callback = this.settingView.callback;
                if (callback != null) {
                    ((SettingItemListener) callback).onSettingChanged(this.settingView.countCheckBox.getId());
                }
            }
            default -> {
                int i = GlassSettingView.initialValue;
                this.settingView.saveSettings();
                GlassSettingView.SettingCallback callback = this.settingView.callback;
                if (callback != null) {
                    ((SettingItemListener) callback).onSettingChanged(this.settingView.stripeItem.getId());
                }
            }
        }
    }
}
