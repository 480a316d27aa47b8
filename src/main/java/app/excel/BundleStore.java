/*
 * Saves and restores Bundle state in an MMKV instance with a fixed ID, keyed by the owner's simple
 * class name. save with merge true stores the writer's output there, and restore with swapOrMerge
 * true returns it.
 */
package app.excel;

import android.os.Bundle;

import com.tencent.mmkv.MMKV;

//———— Bundle 与键值持久化工具 ————
public final class BundleStore {

    public static Bundle restoreForObject(Bundle data, Object owner, boolean swapOrMerge) {
        return restore(data, owner.getClass().getSimpleName(), swapOrMerge);
    }

    /**
     * Returns null for null data, data itself when swapOrMerge is false, and otherwise the stored
     * Bundle (null if none). The key is removed in every case, so a stored Bundle can be restored
     * only once.
     */
    public static Bundle restore(Bundle data, String key, boolean swapOrMerge) {
        if (data != null) {
            if (swapOrMerge) {
                data = (Bundle) MMKV.mmkvWithID("juirashd").decodeParcelable(key, Bundle.class, null);
            }
        } else {
            data = null;
        }
        MMKV.mmkvWithID("juirashd").removeValueForKey(key);
        if (data != null) {
            // Setting the class loader lets Parcelable values inside the Bundle be unmarshalled.
            data.setClassLoader(BundleStore.class.getClassLoader());
        }
        return data;
    }

    /**
     * With merge false the writer fills target directly and nothing is stored; with merge true
     * target is not touched.
     */
    public static void save(Bundle target, Object owner, boolean merge, BundleWriter writer) {
        String key = owner.getClass().getSimpleName();
        if (merge) {
            Bundle tmp = new Bundle();
            writer.write(tmp);
            MMKV.mmkvWithID("juirashd").encode(key, tmp);
        } else {
            writer.write(target);
        }
    }

    public interface BundleWriter {
        void write(Bundle bundle);
    }
}
