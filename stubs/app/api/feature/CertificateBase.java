// Stand-in for play-services-basement's certificate base (package-private there): a signing certificate
// served over the ICertData binder, known by the hash of its first 25 bytes.
package app.api.feature;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Arrays;

import api.client.CertDataStub;

public abstract class CertificateBase extends CertDataStub {
    public final int hash;

    public CertificateBase(byte[] prefix) {
        Preconditions.checkArgument(prefix.length == 25);
        this.hash = Arrays.hashCode(prefix);
    }

    public abstract byte[] getBytes();

    @Override
    public final IObjectWrapper getCertificate() {
        return ObjectWrapper.wrap(getBytes());
    }

    @Override
    public final int getVersion() {
        return this.hash;
    }
}
