/*
 * Click listener shared by several controls of a GlassSettingView, with the action number fixed at
 * construction choosing what it does. Actions 0 to 2 pass the id of the excel, better or goon
 * button to the view's callback as an item click, and do nothing when no callback is set. Action 3
 * and any other value each open a BaseDialog with a title and message from string resources: left
 * length help for 3, the loss tip otherwise.
 */
package app.settings2;

import android.view.View;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.GlassSettingView;

import app.dialog2.BaseDialog;
import app.excel.ResourceHelper;
import app.glass.SettingItemListener;

public final class SettingClickListener implements View.OnClickListener {
    public final int action;
    public final GlassSettingView settingView;

    public SettingClickListener(GlassSettingView glassSettingView, int action) {
        this.action = action;
        this.settingView = glassSettingView;
    }

    @Override
    public final void onClick(View view) {
        int id;
        switch (this.action) {
            case 0 -> {
                GlassSettingView.SettingCallback callback = this.settingView.callback;
                // The callback must be a SettingItemListener, or the cast throws
                // ClassCastException.
                if (callback != null) {
                    id = this.settingView.excelButton.getId();
                    ((SettingItemListener) callback).onSettingItemClick(id);
                }
            }
            case 1 -> {
                GlassSettingView.SettingCallback callback = this.settingView.callback;
                if (callback != null) {
                    id = this.settingView.betterButton.getId();
                    ((SettingItemListener) callback).onSettingItemClick(id);
                }
            }
            case 2 -> {
                GlassSettingView.SettingCallback callback = this.settingView.callback;
                if (callback != null) {
                    id = this.settingView.goonButton.getId();
                    ((SettingItemListener) callback).onSettingItemClick(id);
                }
            }
            case 3 -> {
                int i = GlassSettingView.initialValue;
                BaseDialog dialog = new BaseDialog(this.settingView.getContext());
                // inflateViews() must come first because the setters write into views it creates;
                // with no button set, show() adds a lone Yes button that only dismisses.
                dialog.inflateViews();
                dialog.setTitleHtml(ResourceHelper.getString2(R.string.help_left_length_title));
                dialog.setMessage(ResourceHelper.getString2(R.string.help_left_length_msg));
                dialog.show();
            }
            default -> {
                int i = GlassSettingView.initialValue;
                BaseDialog dialog = new BaseDialog(this.settingView.getContext());
                dialog.inflateViews();
                dialog.setTitleHtml(ResourceHelper.getString2(R.string.loss));
                dialog.setMessage(ResourceHelper.getString2(R.string.loss_tip_sheet));
                dialog.show();
            }
        }
    }
}
