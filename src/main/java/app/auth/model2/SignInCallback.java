package app.auth.model2;

import com.google.android.gms.internal.firebase_auth_api.zzadu;
import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.common.internal.Preconditions;

import firebase.auth.internal.ResponseCallback;

/**
 * Stores the response on the user before handing both to FirebaseAuth.updateCurrentUser. ReauthCallback
 * passes true as the last flag, while this passes false.
 */
public final class SignInCallback implements ResponseCallback {
    public final FirebaseAuth auth;

    public SignInCallback(FirebaseAuth firebaseAuth) {
        this.auth = firebaseAuth;
    }

    @Override
    public final void onResponse(zzadu zzadu, FirebaseUser firebaseUser) {
        Preconditions.checkNotNull(zzadu);
        Preconditions.checkNotNull(firebaseUser);
        firebaseUser.setAccessTokenData(zzadu);
        FirebaseAuth.updateCurrentUser(this.auth, firebaseUser, zzadu, true, false);
    }
}
