/*
 * Reacts to moves of the font size seek bar by saving the settings and then reporting the
 * setting_font seek bar's id to the SettingView callback, if one is set.
 */
package app.settings2;

import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.SettingView;

public final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener{
	
	public final SettingView settingView;
	
	public FontSizeSeekListener(SettingView view){
		settingView = view;
	}
	
	@Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean flag){
		// user changes below 20 are raised to 20
		if(flag && i < 20)
			seekBar.setProgress(20);
		// Runs on every progress change, including programmatic ones, so the setProgress(20) call
		// above re-enters this method first.
		settingView.saveSettings();
		SettingView.SettingCallback callback = settingView.callback;
		if(callback != null)
		if(callback != null)
			callback.onSettingClicked(((AppCompatSeekBar)settingView.findCachedView(R.id.setting_font)).getId());
    }

	@Override
    public final void onStartTrackingTouch(SeekBar seekBar){
    }

	@Override
    public final void onStopTrackingTouch(SeekBar seekBar){
    }
}
