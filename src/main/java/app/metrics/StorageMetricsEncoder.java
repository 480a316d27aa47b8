package app.metrics;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import o00Oo0o.o000000_2;

import o00ooO00.o000OOo;
import o00ooO00.o0O0O00_2;
import o00ooO00.oo0o0Oo_2;

import o00ooO0o.o00O00O_2;
import o00ooO0o.o00O00o0_2;

public final class StorageMetricsEncoder implements o0O0O00_2 {
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
    public static final oo0o0Oo_2 storageMetricsDescriptor;

    static {
        // Field tag 1, keyed by the annotation type
        o00O00O_2 intValue = new o00O00O_2(1);
        // The map is copied and wrapped as unmodifiable, so the descriptor's properties are fixed
        // once the class is initialised.
        HashMap hashMap = new HashMap();
        hashMap.put(o00O00o0_2.class, intValue);
        storageMetricsDescriptor = new oo0o0Oo_2("storageMetrics", Collections.unmodifiableMap(new HashMap(hashMap)));
    }

    /**
     * Both arguments are cast without a check, so the wrong types throw ClassCastException.
     */
    @Override
    public final void OooO00o(Object obj, Object obj2) throws IOException {
        ((o000OOo) obj2).OooO00o(storageMetricsDescriptor, ((o000000_2) obj).OooO00o);
    }
}
