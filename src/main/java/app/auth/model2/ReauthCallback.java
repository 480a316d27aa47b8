/*
 * Callback used by RecaptchaTokenCallback on the email-link path. A successful response is stored
 * on the user and pushed into FirebaseAuth.updateCurrentUser with both trailing flags true, while
 * a failure status may sign the user out.
 */
package app.auth.model2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzadu;
import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.common.internal.Preconditions;

import firebase.auth.internal.AuthResultCallback;

public final class ReauthCallback implements AuthResultCallback {
    public final FirebaseAuth auth;

    public ReauthCallback(FirebaseAuth firebaseAuth) {
        this.auth = firebaseAuth;
    }

    @Override
    public final void onResponse(zzadu zzadu, FirebaseUser firebaseUser) {
        // Both arguments must be non-null; a null throws before the user is touched.
        Preconditions.checkNotNull(zzadu);
        Preconditions.checkNotNull(firebaseUser);
        firebaseUser.setAccessTokenData(zzadu);
        FirebaseAuth.updateCurrentUser(this.auth, firebaseUser, zzadu, true, true);
    }

    @Override
    public final void onStatus(Status status) {
        // Only these four codes call auth.signOut(); every other status is ignored here.
        int i = status.getStatusCode();
        if (i == 17011 || i == 17021 || i == 17005 || i == 17091) {
            this.auth.signOut();
        }
    }
}
