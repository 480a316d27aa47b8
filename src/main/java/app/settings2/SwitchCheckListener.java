/*
 * Reacts to switch toggles in a settings screen: each instance is bound to one FrameLayout and a
 * mode, and on every change it saves that layout's settings, then reports an item id to the
 * layout's callback if one is set. The layout must be the type the mode expects, since each branch
 * casts it, so a mismatch throws ClassCastException.
 */
package app.settings2;

import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.GlassSettingView;
import com.pritaria.jalnovia.widget.SettingItemView;
import com.pritaria.jalnovia.widget.SettingView;

import app.glass.SettingItemListener;

/**
 * Mode chooses the layout type and the item reported. On a SettingView, 0 is simple_jalnovia_item, 1
 * is show_simple_item, 2 is simple_pattern_item and 3 is easy_item. Any other mode reports the
 * switch of a GlassSettingView.
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener{
	
	public final int mode;
	
	public final FrameLayout layout;
	
	public SwitchCheckListener(FrameLayout layout, int mode){
		this.mode = mode;
		this.layout = layout;
	}
	
	@Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag){
        switch (this.mode){
            default: {
				// Unlike the SettingView branches, this looks the item up with findViewById, casts
				// the callback to SettingItemListener and calls onSettingChanged rather than
				// onSettingClicked.
				GlassSettingView glassSettingView = (GlassSettingView)layout;
				int i = GlassSettingView.initialValue;
				glassSettingView.saveSettings();
				GlassSettingView.SettingCallback callback = glassSettingView.callback;
				if(callback != null)
					((SettingItemListener)callback).onSettingChanged(glassSettingView.findViewById(R.id.simple_jalnovia_item).getId());
                return;
			}
			case 0: {
				final SettingView settingView = (SettingView)layout;
				int i = SettingView.DEFAULT_POSITION;
				// Settings are saved before the callback runs, and the save happens even when no
				// callback is set.
				settingView.saveSettings();
				SettingView.SettingCallback callback = settingView.callback;
				// When a callback is set it gets the id of the item view found in the layout's
				// view cache, not that of the compound button passed in.
				if(callback != null)
					callback.onSettingClicked(((SettingItemView)settingView.findCachedView(R.id.simple_jalnovia_item)).getId());
				return;
			}
			case 1: {
				final SettingView settingView = (SettingView)layout;
				int i = SettingView.DEFAULT_POSITION;
				settingView.saveSettings();
				SettingView.SettingCallback callback = settingView.callback;
				if(callback != null)
					callback.onSettingClicked(((SettingItemView)settingView.findCachedView(R.id.show_simple_item)).getId());
				return;
			}
			case 2: {
				final SettingView settingView = (SettingView)layout;
				int i = SettingView.DEFAULT_POSITION;
				settingView.saveSettings();
				SettingView.SettingCallback callback = settingView.callback;
				if(callback != null)
					callback.onSettingClicked(((SettingItemView)settingView.findCachedView(R.id.simple_pattern_item)).getId());
				return;
			}
			case 3: {
				final SettingView settingView = (SettingView)layout;
				int i = SettingView.DEFAULT_POSITION;
				settingView.saveSettings();
				SettingView.SettingCallback callback = settingView.callback;
				if(callback != null)
					callback.onSettingClicked(((SettingItemView)settingView.findCachedView(R.id.easy_item)).getId());
				return;
			}
        }
    }
	
}
