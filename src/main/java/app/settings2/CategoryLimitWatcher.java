/*
 * Mirrors the category limit text field into settings: after each edit it trims the
 * limit_category_item text, parses it as an int and writes the result to the shared
 * CalculateSettings instance and to PrefsHelper under "category_limit", storing 0 when blank.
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

public final class CategoryLimitWatcher extends EmptyTextWatcher{
	
	public final SettingView settingView;
	
	public CategoryLimitWatcher(SettingView view){
		super(0);
		settingView = view;
	}
	
	@Override
    public final void afterTextChanged(Editable editable){
		try{
			// The editable argument goes unused; the text is re-read from the cached item view.
			String s = String.valueOf(((SettingItemView)settingView.findCachedView(R.id.limit_category_item)).getEdit().getText());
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
			// Empty or all-blank input leaves i = j + 1, so this is an empty string; "  12 " ends
			// with i = 2, j = 3 and gives "12".
			String temp = s.subSequence(i, j + 1).toString();
			if(TextUtils.isEmpty((CharSequence)temp)){
				CalculateSettings.instance.categoryLimit = 0;
				PrefsHelper.writeInt(0, "category_limit");
			}else{
				int miss = Integer.parseInt(temp);
				CalculateSettings.instance.categoryLimit = miss;
				PrefsHelper.writeInt(miss, "category_limit");
			}
		}catch(NumberFormatException numberformatexception){
			// Non-numeric or out-of-int-range text such as "12a" lands here and leaves both stored
			// values unchanged.
			DensityUtils.showToast(R.string.gen_limit);
		}
    }
}
