/*
 * Loads saved label settings from the default MMKV store under key LabelSetting. A fresh default
 * LabelSetting is returned when decoding yields null or throws.
 */
package app.model;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

public final class LabelSettingStore {
	public static final LabelSetting getLabelSetting() {
		LabelSetting defaultSetting =new LabelSetting();
		LabelSetting s;
		try{
			s= MMKV.defaultMMKV().decodeParcelable("LabelSetting", app.model.LabelSetting.class, defaultSetting);
			return  s==null?defaultSetting:s;
		} catch (Exception e) {
			return defaultSetting;
		}

	}
}
