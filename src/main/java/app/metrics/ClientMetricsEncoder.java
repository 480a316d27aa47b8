/*
 * Serializes a ProtoEncoderDoNotUse by writing its client metrics under one field named
 * clientMetrics, through a single shared instance that keeps no state between calls.
 */
package app.metrics;

import java.io.IOException;

import com.google.android.datatransport.runtime.ProtoEncoderDoNotUse;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ClientMetricsEncoder implements ObjectEncoder {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final FieldDescriptor clientMetricsDescriptor = FieldDescriptor.of("clientMetrics");

    /**
     * Both arguments are cast unchecked, so anything other than a ProtoEncoderDoNotUse and an
     * ObjectEncoderContext throws ClassCastException.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((ObjectEncoderContext) obj2).add(clientMetricsDescriptor, ((ProtoEncoderDoNotUse) obj).getClientMetrics());
    }
}
