// Stand-in for the Google credentials client of play-services-auth (its package is not reachable
// from Java source): a GMS client for the saved-credentials service, which this host does not run,
// so it never connects.
package com.google.android.gms.internal.auth_api;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import app.auth3.AuthApi;

public final class zbo extends GmsClient<IInterface> {
    public zbo(Context context, Looper looper, ClientSettings clientSettings, AuthApi.AuthOptions options,
               GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        super(context, looper, 0, clientSettings, callbacks, failedListener);
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return () -> binder;
    }

    @Override
    protected String getServiceDescriptor() {
        return "credentials service";
    }

    @Override
    protected String getStartServiceAction() {
        return "credentials service start";
    }
}
