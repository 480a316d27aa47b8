/*
 * Click listener for a GlassSettingView whose action number, fixed at construction, selects what
 * it does. Actions 0, 1 and 2 send the id of the common, best or label design button to the view's
 * callback as an item click. Action 3 opens the left length help dialog, and any other value opens
 * a dialog holding only the stripe tip message.
 */
package app.settings2;

import android.view.View;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.GlassSettingView;

import app.dialog2.BaseDialog;
import app.excel.ResourceHelper;
import app.glass.SettingItemListener;

public final class SettingHelpClickListener implements View.OnClickListener {
    public final int action;
    public final GlassSettingView settingView;

    public SettingHelpClickListener(GlassSettingView glassSettingView, int action) {
        this.action = action;
        this.settingView = glassSettingView;
    }

    @Override
    public final void onClick(View view) {
        int id;
        switch (this.action) {
            case 0 -> {
                GlassSettingView.SettingCallback callback = this.settingView.callback;
                // With no callback set the click is ignored; otherwise the callback must be a
                // SettingItemListener or the cast throws ClassCastException.
                if (callback != null) {
                    id = this.settingView.commonButton.getId();
                    ((SettingItemListener) callback).onSettingItemClick(id);
                }
            }
            case 1 -> {
                GlassSettingView.SettingCallback callback = this.settingView.callback;
                if (callback != null) {
                    id = this.settingView.bestButton.getId();
                    ((SettingItemListener) callback).onSettingItemClick(id);
                }
            }
            case 2 -> {
                GlassSettingView.SettingCallback callback = this.settingView.callback;
                if (callback != null) {
                    id = this.settingView.labelDesignButton.getId();
                    ((SettingItemListener) callback).onSettingItemClick(id);
                }
            }
            case 3 -> {
                int i = GlassSettingView.initialValue;
                BaseDialog dialog = new BaseDialog(this.settingView.getContext());
                dialog.inflateViews();
                dialog.setTitleHtml(ResourceHelper.getString2(R.string.help_left_length_title));
                dialog.setMessage(ResourceHelper.getString2(R.string.help_left_length_msg));
                dialog.show();
            }
            default -> {
                int i = GlassSettingView.initialValue;
                BaseDialog dialog = new BaseDialog(this.settingView.getContext());
                dialog.inflateViews();
                // No title is set here, so the title row stays hidden and the message keeps the
                // layout's own size and margins instead of the 14 dp style that setTitleHtml()
                // applies.
                dialog.setMessage(ResourceHelper.getString2(R.string.stripe_tip));
                dialog.show();
            }
        }
    }
}
