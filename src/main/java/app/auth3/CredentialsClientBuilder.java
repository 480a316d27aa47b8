package app.auth3;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.auth_api.zbo;

import app.api2.Api;
import app.api2.Api2;

import api.client.ClientSettings;

public final class CredentialsClientBuilder extends Api2.ConnectionStateListener {
    @Override
    public final Api2.ApiConnection buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, Api.ClientKey clientKey, Api.AnyClient anyClient) {
        // The options object must be an AuthApi.AuthOptions; another type throws
        // ClassCastException. A null passes the cast unchanged.
        AuthApi.AuthOptions authOptions = (AuthApi.AuthOptions) obj;
        return new zbo(context, looper, clientSettings, authOptions, clientKey, anyClient);
    }
}
