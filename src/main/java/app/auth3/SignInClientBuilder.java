/*
 * Builds the Google sign-in client and reports the scopes a GoogleSignInOptions implies. Both
 * methods cast the options object to GoogleSignInOptions, and buildClient passes it with the
 * context, looper, settings and callbacks to the zbe constructor.
 */
package app.auth3;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.android.gms.auth.api.signin.internal.zbe;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks clientKey, GoogleApiClient.OnConnectionFailedListener anyClient) {
        // Options of another type throw ClassCastException before any client is created.
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) obj;
        return new zbe(context, looper, clientSettings, googleSignInOptions, clientKey, anyClient);
    }

    @Override
    public final List getImpliedScopes(Object obj) {
        // A null options object passes the cast and takes the empty-list branch below.
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) obj;
        // Null options give an empty list. Otherwise the scopes collection is copied into a new
        // ArrayList, so changing the result leaves the options untouched.
        return googleSignInOptions == null ? Collections.emptyList() : new ArrayList(googleSignInOptions.getScopes());
    }
}
