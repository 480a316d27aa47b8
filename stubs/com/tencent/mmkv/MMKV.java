// Stand-in for Tencent MMKV, whose native library cannot load on this host: an in-process
// key-value store per id, each written to a file under filesDir/mmkv after every change.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps each id's values in a map and rewrites the whole file as one marshalled Parcel after every
 * change, on the caller's thread, where MMKV updates memory-mapped storage through its native
 * library; the files written here are not in MMKV's own format.
 */
public class MMKV {
    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();

    private MMKV(File file) {
        this.file = file;
        if (!file.isFile()) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            int size = parcel.readInt();
            for (int i = 0; i < size; i++) {
                String key = parcel.readString();
                values.put(key, parcel.readValue(MMKV.class.getClassLoader()));
            }
        } catch (IOException | RuntimeException e) {
            Log.w("MMKV", "unreadable store " + file, e);
            values.clear();
        } finally {
            parcel.recycle();
        }
    }

    public static String initialize(Context context) {
        String dir = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
        synchronized (instances) {
            if (!dir.equals(rootDir)) {
                instances.clear();
            }
            rootDir = dir;
        }
        return dir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (instances) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = instances.get(mmapID);
            if (kv == null) {
                kv = new MMKV(new File(rootDir, mmapID));
                instances.put(mmapID, kv);
            }
            return kv;
        }
    }

    /** Parcelables are kept as copies, so later changes to the caller's object do not leak in. */
    private static Object copy(Object value) {
        if (!(value instanceof Parcelable)) {
            return value;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeValue(value);
            parcel.setDataPosition(0);
            return parcel.readValue(MMKV.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    private synchronized boolean put(String key, Object value) {
        values.put(key, copy(value));
        return save();
    }

    private boolean save() {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInt(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeValue(entry.getValue());
            }
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), parcel.marshall());
            return true;
        } catch (IOException | RuntimeException e) {
            Log.w("MMKV", "cannot write " + file, e);
            return false;
        } finally {
            parcel.recycle();
        }
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, Parcelable value) {
        return put(key, value);
    }

    public synchronized String decodeString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public synchronized long decodeLong(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public synchronized <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        Object value = values.get(key);
        return tClass.isInstance(value) ? tClass.cast(copy(value)) : defaultValue;
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized void removeValueForKey(String key) {
        if (values.remove(key) != null) {
            save();
        }
    }
}
