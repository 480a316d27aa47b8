/*
 * Keeps CalculateSettings.instance.loss and its PrefsHelper copy under "LOSS" in step with the
 * loss_item text after each edit, storing 0 when the trimmed text is blank.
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

public final class LossInputWatcher extends EmptyTextWatcher{
	
	public final SettingView settingView;
	
	public LossInputWatcher(SettingView view){
		super(0);
		settingView = view;
	}
	
	@Override
    public final void afterTextChanged(Editable editable){
		try{
			String s = String.valueOf(((SettingItemView)settingView.findCachedView(R.id.loss_item)).getEdit().getText());
			// strip leading and trailing characters <= ' '
			int i = 0;
			int j = s.length() - 1;
			boolean flag = false;
			do{
				// When i passes j the text was blank; j starts at -1 for empty input, so the
				// substring below is empty.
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
				CalculateSettings.instance.loss = 0;
				PrefsHelper.writeInt(0, "LOSS");
			}else{
				// Negative numbers such as "-3" parse and are stored as is.
				int miss = Integer.parseInt(temp);
				CalculateSettings.instance.loss = miss;
				PrefsHelper.writeInt(miss, "LOSS");
			}
		}catch(NumberFormatException numberformatexception){
			// Unparseable text shows the loss_input_error toast and leaves loss unchanged.
			DensityUtils.showToast(R.string.loss_input_error);
		}
    }
}
