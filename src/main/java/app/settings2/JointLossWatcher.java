/*
 * Keeps JointConfig.jointLoss and its PrefsHelper copy under "JOINT_LOSS" in step with the trimmed
 * joint_loss_item text after each edit; blank text stores 0.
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

public final class JointLossWatcher implements TextWatcher{
	
	public final JointSettingView jointSettingView;
	
	public JointLossWatcher(JointSettingView view){
		jointSettingView = view;
	}
	
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
    
    @Override
    public final void afterTextChanged(Editable editable){
        try{
            String s = StringsKt.trim(String.valueOf(((SettingItemView)jointSettingView.findCachedView(R.id.joint_loss_item)).getEdit().getText())).toString();
            if (s.length() == 0){
                JointConfig.jointLoss = 0;
                PrefsHelper.writeInt(0, "JOINT_LOSS");
            }else{
                // The parsed value is assigned to the shared config first and then read back for
                // the write, so both get the same number, and a parse failure reaches neither.
                JointConfig.jointLoss = Integer.parseInt(s);
                PrefsHelper.writeInt(JointConfig.jointLoss, "JOINT_LOSS");
            }
        }catch (Exception e){
            // Non-numeric text shows the input error toast.
            DensityUtils.showToast(R.string.input_error);
        }
    }
}
