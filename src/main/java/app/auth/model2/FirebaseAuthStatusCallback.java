package app.auth.model2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzadu;
import com.google.firebase.auth.FirebaseAuth;

import firebase.auth.internal.AuthResultCallback;

public final class FirebaseAuthStatusCallback implements AuthResultCallback {
    public final FirebaseAuth auth;

    public FirebaseAuthStatusCallback(FirebaseAuth auth) {
        this.auth = auth;
    }

    @Override
    public final void onResponse(zzadu response, FirebaseUser user) {
        // Passes the response and user on to FirebaseAuth.updateCurrentUser with both boolean flags set to
        // true.
        FirebaseAuth.updateCurrentUser(auth, user, response, true, true);
    }

    @Override
    public final void onStatus(Status status) {
        int statusCode = status.getStatusCode();
        // Only these three status codes lead to auth.signOut(); any other status has no effect.
        if (statusCode == 17011 || statusCode == 17021 || statusCode == 17005) {
            auth.signOut();
        }
    }
}
