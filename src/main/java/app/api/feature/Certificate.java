package app.api.feature;

import java.util.Arrays;

public final class Certificate extends CertificateBase {
    public final byte[] bytes;

    public Certificate(byte[] certificate) {
        // The base class only receives the first 25 bytes.
        super(Arrays.copyOfRange(certificate, 0, 25));
        // The array is kept without copying, so getBytes hands out this same array and later
        // changes to it show through.
        this.bytes = certificate;
    }

    @Override
    public final byte[] getBytes() {
        return this.bytes;
    }
}
