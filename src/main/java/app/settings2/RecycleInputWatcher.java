/*
 * Keeps CalculateSettings.instance.recycle and its PrefsHelper copy under "RECYCLE" in step with
 * the recycle_item text after each edit, storing 0 when the trimmed text is blank.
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

public final class  RecycleInputWatcher extends EmptyTextWatcher{
	
	public final SettingView settingView;
	
	public RecycleInputWatcher(SettingView view){
		super(0);
		settingView = view;
	}
	
	@Override
    public final void afterTextChanged(Editable editable){
		try{
			// Reads the recycle_item field directly; the editable argument is not used.
			String s = String.valueOf(((SettingItemView)settingView.findCachedView(R.id.recycle_item)).getEdit().getText());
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
			// For "  4 " the loop ends with i = 2 and j = 2, so this is "4" and 4 is stored.
			String temp = s.subSequence(i, j + 1).toString();
			if(TextUtils.isEmpty((CharSequence)temp)){
				CalculateSettings.instance.recycle = 0;
				PrefsHelper.writeInt(0, "RECYCLE");
			}else{
				int miss = Integer.parseInt(temp);
				CalculateSettings.instance.recycle = miss;
				PrefsHelper.writeInt(miss, "RECYCLE");
			}
		}catch(NumberFormatException numberformatexception){
			// NumberFormatException from non-numeric input shows head_recycle_error and keeps
			// recycle unchanged.
			DensityUtils.showToast(R.string.head_recycle_error);
		}
    }
}
