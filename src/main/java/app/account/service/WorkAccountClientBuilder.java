/*
 * Builds the client for WorkAccountApi: buildClient hands the context, looper, settings and
 * connection listeners to a new zzam.
 */
package app.account.service;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.auth.zzam;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class WorkAccountClientBuilder extends Api.AbstractClientBuilder {

    /** 작업 계정 클라이언트 생성 */
    @Override
    public final Api.Client buildClient(
        Context context, Looper looper, ClientSettings settings, Object optionsObject, GoogleApiClient.ConnectionCallbacks clientKey, GoogleApiClient.OnConnectionFailedListener anyClient
    ) {
        // The options must be Api.ApiOptions.NoOptions; any other type throws ClassCastException
        // here.
        Api.ApiOptions.NoOptions p = (Api.ApiOptions.NoOptions) optionsObject;
        // The parameters named clientKey and anyClient are the connection callbacks and the
        // connection-failure listener, passed on in that order.
        return new zzam(context, looper, settings, clientKey, anyClient);
    }
}
