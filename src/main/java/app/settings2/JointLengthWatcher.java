/*
 * Keeps JointConfig.jointMinLength and its PrefsHelper copy under "JOINT_MIN_LENGTH" in step with
 * the trimmed joint_length_item text after each edit.
 */
package app.settings2;

import android.text.Editable;
import android.text.TextWatcher;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.JointSettingView;
import com.pritaria.jalnovia.widget.SettingItemView;

import app.settings.config.JointConfig;

import app.excel.PrefsHelper;
import app.util.DensityUtils;
import kotlin.text.StringsKt;

public final class JointLengthWatcher implements TextWatcher{
	
	public final JointSettingView jointSettingView;
	
	public JointLengthWatcher(JointSettingView view){
		jointSettingView = view;
	}
	
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
    
    @Override
    public final void afterTextChanged(Editable editable){
        try{
            // The text comes from the cached item view rather than the editable argument.
            String s = StringsKt.trim(String.valueOf(((SettingItemView)jointSettingView.findCachedView(R.id.joint_length_item)).getEdit().getText())).toString();
            // empty input falls back to 200
            int miss = s.length() == 0 ? 200 : Integer.parseInt(s);
            // No lower bound is applied, so "0" or "-5" are stored as typed.
            JointConfig.jointMinLength = miss;
            PrefsHelper.writeInt(miss, "JOINT_MIN_LENGTH");
        }catch (Exception e){
            // Any exception while reading or parsing, such as for "abc", shows an input error
            // toast and keeps the previous value.
            DensityUtils.showToast(R.string.input_error);
        }
    }
}
