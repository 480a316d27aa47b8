/*
 * Keeps CalculateSettings.instance.limit and its PrefsHelper copy under "limit" in step with the
 * limit_count_item text after each edit, storing 0 when the trimmed text is blank.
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
import kotlin.jvm.internal.Intrinsics;

public final class LimitInputWatcher extends EmptyTextWatcher{
	
	public final SettingView settingView;
	
	public LimitInputWatcher(SettingView view){
		super(0);
		settingView = view;
	}
	
	@Override
    public final void afterTextChanged(Editable editable){
		try{
			// The text is read from the cached limit_count_item view, so the editable argument is
			// ignored.
			String s = String.valueOf(((SettingItemView)settingView.findCachedView(R.id.limit_count_item)).getEdit().getText());
			// strip leading and trailing characters <= ' '
			int i = 0;
			int j = s.length() - 1;
			boolean flag = false;
			do{
				if(i <= j){
					boolean flag1;
					if(!flag)
						flag1 = Intrinsics.compare(s.charAt(i), 32) <= 0;
					else
						flag1 = Intrinsics.compare(s.charAt(j), 32) <= 0;
					if(!flag){
						if(!flag1)
							flag = true;
						else
							i++;
					}else{
						if(!flag1)
							break;
						j--;
					}
				}else
					break;
			}while(true);
			// An all-blank string such as "   " drives i past j, making this the empty string,
			// which stores 0.
			String temp = s.subSequence(i, j + 1).toString();
			if(TextUtils.isEmpty((CharSequence)temp)){
				CalculateSettings.instance.limit = 0;
				PrefsHelper.writeInt(0, "limit");
			}else{
				int miss = Integer.parseInt(temp);
				CalculateSettings.instance.limit = miss;
				PrefsHelper.writeInt(miss, "limit");
			}
		}catch(NumberFormatException numberformatexception){
			// Input like "-" or a number past the int range shows the gen_limit toast and keeps
			// the old limit.
			DensityUtils.showToast(R.string.gen_limit);
		}
    }
}
