/*
 * Keeps JointConfig.jointMaxCount and its PrefsHelper copy under "JOINT_MAX_COUNT" in step with
 * the joint_count_item text field after each edit.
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

public final class JointCountWatcher implements TextWatcher{
	
	public final JointSettingView jointSettingView;
	
	public JointCountWatcher(JointSettingView view){
		jointSettingView = view;
	}
	
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable editable){
        try {
            // Reads the field itself rather than the editable argument, and trims it with Kotlin's
            // trim.
            String s = StringsKt.trim(String.valueOf(((SettingItemView)jointSettingView.findCachedView(R.id.joint_count_item)).getEdit().getText())).toString();
            int miss;
            // empty input falls back to 10, values below 2 are raised to 2
            if(s.length() == 0){
                miss = 10;
            }else {
                // parseInt throws NumberFormatException on non-numeric or out-of-range text, which
                // the catch turns into a toast without touching the stored value.
                miss = Integer.parseInt(s);
                // For example "1", "0" or "-3" all store 2, while "7" stores 7.
                if(miss < 2){
                    JointConfig.jointMaxCount = 2;
                    PrefsHelper.writeInt(2, "JOINT_MAX_COUNT");
                    return;
                }
            }
            JointConfig.jointMaxCount = miss;
            PrefsHelper.writeInt(miss, "JOINT_MAX_COUNT");
        }catch (Exception e){
            DensityUtils.showToast(R.string.input_error);
        }
    }
}
