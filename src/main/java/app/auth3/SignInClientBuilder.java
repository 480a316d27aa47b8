package app.auth3;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import auth.signin.ComputeActivity;

import app.api2.Api;
import app.api2.Api2;

import api.client.ClientSettings;

public final class SignInClientBuilder extends Api2.ConnectionStateListener {
    @Override
    public final Api2.ApiConnection buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, Api.ClientKey clientKey, Api.AnyClient anyClient) {
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) obj;
        return new ComputeActivity(context, looper, clientSettings, googleSignInOptions, clientKey, anyClient);
    }

    @Override
    public final List getImpliedScopes(Object obj) {
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) obj;
        // Null options give an empty list. Otherwise the OooOOO collection is copied into a new
        // ArrayList, so changing the result leaves the options untouched.
        return googleSignInOptions == null ? Collections.emptyList() : new ArrayList(googleSignInOptions.OooOOO);
    }
}
