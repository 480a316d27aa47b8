/*
 * Creates the credentials API client, casting the options object to AuthApi.AuthOptions and
 * passing it, with the context, looper, settings and callbacks, to the zbo constructor.
 */
package app.auth3;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api.zbo;


public final class CredentialsClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks clientKey, GoogleApiClient.OnConnectionFailedListener anyClient) {
        // Options of another type throw ClassCastException before a client is made.
        AuthApi.AuthOptions authOptions = (AuthApi.AuthOptions) obj;
        return new zbo(context, looper, clientSettings, authOptions, clientKey, anyClient);
    }
}
