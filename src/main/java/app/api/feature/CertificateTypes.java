/*
 * Holds a fixed array of the two known certificates, primary first, then secondary.
 */
package app.api.feature;

public final class CertificateTypes {
    public static final CertificateBase[] types = new CertificateBase[]{
            KnownCertificates.PRIMARY,
            KnownCertificates.SECONDARY
    };
}
