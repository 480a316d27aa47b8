/*
 * Client builder whose buildClient never returns a client; ScopeConstants creates one during its
 * static setup.
 */
package auth.signin2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import signin.ServiceConstants;

public final class ClientBuilder extends Api.AbstractClientBuilder {

    // Checks the options type, reads the version constant, then always throws NullPointerException.
    @Override
    public final Api.Client buildClient(Context context,  Looper looper,  ClientSettings clientSettings, Object object,  GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener ) {
        // Options of any other type fail this cast with ClassCastException; null passes.
        NullOptions options = (NullOptions) object;
        int versionCode = ServiceConstants.VERSION_CODE;
        throw null;
    }
}
