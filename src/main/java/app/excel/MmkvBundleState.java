/*
 * SavedStateProvider that keeps a ViewModel's state Bundle in the SavedStateHandle or, when
 * persist is set, stores it in MMKV and leaves only an empty marker Bundle in the handle. On
 * construction it restores bundle, deletes the MMKV entry and registers itself; saveState asks the
 * owning BaseSavedViewModel to fill a new Bundle.
 */
package app.excel;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import com.tencent.mmkv.MMKV;

import androidx.savedstate.SavedStateRegistry;

/**
 * 基于MMKV读写Bundle，只复用SavedStateHandle的初始Bundle来源，自行实现保存与恢复
 */
public class MmkvBundleState implements SavedStateRegistry.SavedStateProvider {
    // 存储key
    public String key;
    // 是否持久化存储状态Bundle
    public boolean persist;

    public MmkvBundleState(SavedStateHandle savedStateHandle, String key, boolean persist) {
        this.key = key;
        this.persist = persist;

        MMKV mmkv = MMKV.mmkvWithID("nhfeadg");
        Bundle restoredBundle = (Bundle) savedStateHandle.get("nhfeadg");
        // With persist, the marker's presence shows a save happened, so the real data comes from
        // MMKV; with no marker, bundle stays null.
        if (persist) {
            if (restoredBundle != null) {
                // 持久化存储状态Bundle，且SavedStateHandle已经有bundle，丢弃SavedStateHandle读取结果，改为从MMKV读取
                this.bundle = mmkv.decodeParcelable(key, Bundle.class, null);
            }
        } else {
            // 非持久化存储状态Bundle，直接使用SavedStateHandle读取bundle
            this.bundle = restoredBundle;
        }
        // 清理存储空间
        mmkv.removeValueForKey(key);

        // 设置当前类为状态提供器
        savedStateHandle.setSavedStateProvider("nhfeadg", this);
    }

    public Bundle bundle;

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        ((BaseSavedViewModel.State) this).getOwner().restoreState(bundle);
        if (persist) {
            MMKV mmkv = MMKV.mmkvWithID("nhfeadg");
            mmkv.encode(key, bundle);
            // 返回空Bundle
            bundle = new Bundle();
        }
        return bundle;
    }
}
