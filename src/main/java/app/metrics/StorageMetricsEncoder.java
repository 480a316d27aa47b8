/*
 * Serializes a GlobalMetrics object by writing its internal storage metrics as a single protobuf
 * field named storageMetrics with tag 1, through one shared instance whose descriptor is built
 * once in a static initializer.
 */
package app.metrics;

import java.io.IOException;
import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class StorageMetricsEncoder implements ObjectEncoder {
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
    public static final FieldDescriptor storageMetricsDescriptor;

    static {
        // Field tag 1, keyed by the annotation type
        Protobuf intValue = AtProtobuf.builder().tag(1).build();
        // The descriptor's properties are fixed once the class is initialised.
        storageMetricsDescriptor = FieldDescriptor.builder("storageMetrics").withProperty(intValue).build();
    }

    /**
     * Casts without checks, so passing anything but a GlobalMetrics and an ObjectEncoderContext
     * throws ClassCastException.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((ObjectEncoderContext) obj2).add(storageMetricsDescriptor, ((GlobalMetrics) obj).getStorageMetricsInternal());
    }
}
