package app.account.service;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.auth.zzam;

import app.api2.Api;
import app.api2.Api2;

import api.client.ClientSettings;

/**
 * Client builder that WorkAccountApi passes into its API definition.
 */
public final class WorkAccountClientBuilder extends Api2.AbstractClientBuilder {

    /** 작업 계정 클라이언트 생성 */
    @Override
    public final Api2.ApiConnection buildClient(
        Context context, Looper looper, ClientSettings settings, Object optionsObject, Api.ClientKey clientKey, Api.AnyClient anyClient
    ) {
        // A non-Options argument fails here with ClassCastException.
        Api2.OptionMarker.Options p = (Api2.OptionMarker.Options) optionsObject;
        // Context, looper, settings, client key and client are passed through unchanged.
        return new zzam(context, looper, settings, clientKey, anyClient);
    }
}
