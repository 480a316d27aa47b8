/*
 * Keeps CalculateSettings.instance.least and its PrefsHelper copy under "least" in step with the
 * trimmed least_item text after each edit, storing 0 for blank input.
 */
package app.settings2;

import android.text.Editable;
import android.text.TextUtils;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.SettingItemView;
import com.pritaria.jalnovia.widget.SettingView;

import app.excel.EmptyTextWatcher;
import app.excel.PrefsHelper;
import app.material2.CalculateSettings;
import app.util.DensityUtils;
import kotlin.text.StringsKt;

public final class LeastInputWatcher extends EmptyTextWatcher{

	public final SettingView settingView;

	@Override
    public final void afterTextChanged(Editable editable){
		try{
			String s = StringsKt.trim(String.valueOf(((SettingItemView)settingView.findCachedView(R.id.least_item)).getEdit().getText())).toString();
			if (TextUtils.isEmpty((CharSequence)s)){
				CalculateSettings.instance.least = 0;
				PrefsHelper.writeInt(0, "least");
			}else{
				// A value like "  15 " is trimmed to "15" and stored as 15; text that is not an
				// int, such as "1.5", throws here and shows the gen_limit toast instead.
				int miss = Integer.parseInt(s);
				CalculateSettings.instance.least = miss;
				PrefsHelper.writeInt(miss, "least");
			}
		}catch(NumberFormatException numberformatexception){
			DensityUtils.showToast(R.string.gen_limit);
		}
    }
	
	
	public LeastInputWatcher(SettingView view){
		super(0);
		settingView = view;
	}
}
