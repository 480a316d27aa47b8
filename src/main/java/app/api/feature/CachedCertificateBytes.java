/*
 * Caches a certificate's bytes behind a weak reference, so a subclass's computeBytes runs on
 * demand and runs again after the garbage collector clears the cached array.
 */
package app.api.feature;

import java.lang.ref.WeakReference;

public abstract class CachedCertificateBytes extends CertificateBase {
    public static final WeakReference EMPTY_REF = new WeakReference(null);
    public WeakReference cachedBytes = EMPTY_REF;

    public CachedCertificateBytes(byte[] bytes) {
        super(bytes);
    }

    @Override
    public final byte[] getBytes() {
        byte[] bytes;
        // Locking on this lets only one thread compute and store the bytes at a time.
        synchronized (this) {
            bytes = (byte[]) this.cachedBytes.get();
            if (bytes == null) {
                bytes = computeBytes();
                this.cachedBytes = new WeakReference(bytes);
            }
        }
        return bytes;
    }

    public abstract byte[] computeBytes();
}
