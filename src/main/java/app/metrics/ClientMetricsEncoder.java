package app.metrics;

import java.io.IOException;

import app.metrics.o00Ooo_2;

import o00ooO00.o000OOo;
import o00ooO00.o0O0O00_2;
import o00ooO00.oo0o0Oo_2;

public final class ClientMetricsEncoder implements o0O0O00_2 {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final oo0o0Oo_2 clientMetricsDescriptor = oo0o0Oo_2.OooO00o("clientMetrics");

    /**
     * Both arguments are cast without a check, so the wrong types throw ClassCastException.
     */
    @Override
    public final void OooO00o(Object obj, Object obj2) throws IOException {
        ((o000OOo) obj2).OooO00o(clientMetricsDescriptor, ((o00Ooo_2) obj).OooO00o());
    }
}
