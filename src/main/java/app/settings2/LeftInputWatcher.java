/*
 * Keeps CalculateSettings.instance.left and its PrefsHelper copy under "LEFT" in step with the
 * left_item text after each edit, storing 0 when the trimmed text is blank.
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

public final class LeftInputWatcher extends EmptyTextWatcher{
	
	public final SettingView settingView;
	
	public LeftInputWatcher(SettingView view){
		super(0);
		settingView = view;
	}
	
	@Override
    public final void afterTextChanged(Editable editable){
		try{
			String s = String.valueOf(((SettingItemView)settingView.findCachedView(R.id.left_item)).getEdit().getText());
			// strip leading and trailing characters <= ' '
			int i = 0;
			int j = s.length() - 1;
			boolean flag = false;
			// The loop first advances i past leading blanks, then once a non-blank is found
			// switches to moving j back past trailing blanks; for "\t8  " it ends with i = 1, j =
			// 1.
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
			String temp = s.subSequence(i, j + 1).toString();
			if(TextUtils.isEmpty((CharSequence)temp)){
				CalculateSettings.instance.left = 0;
				PrefsHelper.writeInt(0, "LEFT");
			}else{
				int miss = Integer.parseInt(temp);
				CalculateSettings.instance.left = miss;
				PrefsHelper.writeInt(miss, "LEFT");
			}
		}catch(NumberFormatException numberformatexception){
			// Only NumberFormatException is caught; it shows the head_input_error toast and leaves
			// left unchanged.
			DensityUtils.showToast(R.string.head_input_error);
		}
    }
}
