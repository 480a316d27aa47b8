package auth.signin2;

import android.content.Context;
import android.os.Looper;

import app.api2.Api2;
import app.api2.ApiClient;

import api.client.ClientSettings;

import signin.ServiceConstants;

public final class ClientBuilder extends Api2.AbstractClientBuilder {

    // Checks the options type, reads the version constant, then always throws NullPointerException.
    @Override
    public final Api2.Client buildClient(Context context,  Looper looper,  ClientSettings clientSettings, Object object,  ApiClient.ConnectionCallbacks callbacks, ApiClient.OnConnectionFailedListener connectionFailedListener ) {
        // Any options object other than NullOptions fails this cast with ClassCastException. A
        // null passes the cast.
        NullOptions options = (NullOptions) object;
        int versionCode = ServiceConstants.VERSION_CODE;
        throw null;
    }
}
