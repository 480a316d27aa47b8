// Stand-in for Firebase Auth's backend client (firebase-auth is not served). A user is signed in only by
// the sign-in screen, so its e-mail sign-in calls (zzE, zzF) fail; its reauthentication calls (zzt, zzr)
// pass only for the signed-in user, by uid and e-mail, with that account's password, and hand the user's
// token data on to the callback. It enforces no reCAPTCHA and serves no site key (zzm).
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import app.auth.model2.CodedException;
import app.auth.model2.FirebaseUser;
import app.time.ApiKeyConfig;
import firebase.auth.internal.EmailAuthCredential;
import firebase.auth.internal.ResponseCallback;

public final class zzaao {
    private final FirebaseAuth auth;

    public zzaao(FirebaseAuth auth) {
        this.auth = auth;
    }

    /** Signs in with an e-mail and password. */
    public Task zzE(ApiKeyConfig app, String email, String password, String tenantId, String recaptchaToken, ResponseCallback callback) {
        return Tasks.forException(new CodedException("ERROR_OPERATION_NOT_ALLOWED", "Users sign in on the sign-in screen."));
    }

    /** Signs in with an e-mail credential. */
    public Task zzF(ApiKeyConfig app, EmailAuthCredential credential, String recaptchaToken, ResponseCallback callback) {
        return zzE(app, credential.email, credential.password, null, recaptchaToken, callback);
    }

    /** Reauthenticates a user with an e-mail and password. */
    public Task zzt(ApiKeyConfig app, FirebaseUser user, String email, String password, String tenantId, String recaptchaToken, ResponseCallback callback) {
        com.google.firebase.auth.FirebaseUser current = auth.getCurrentUser();
        if (current == null || !current.getUid().equals(user.getUid()) || email == null || !email.equalsIgnoreCase(current.getEmail())) {
            return Tasks.forException(new CodedException("ERROR_USER_MISMATCH", "This user is not the signed-in user."));
        }
        if (!auth.checkPassword(current.getEmail(), password)) {
            return Tasks.forException(new CodedException("ERROR_WRONG_PASSWORD", "The password is invalid."));
        }
        if (user.getAccessTokenData() != null) {
            callback.onResponse(user.getAccessTokenData(), user);
        }
        return Tasks.forResult(user);
    }

    /** Reauthenticates a user with an e-mail credential. */
    public Task zzr(ApiKeyConfig app, FirebaseUser user, EmailAuthCredential credential, String recaptchaToken, ResponseCallback callback) {
        return zzt(app, user, credential.email, credential.password, null, recaptchaToken, callback);
    }

    /** The reCAPTCHA config of a tenant for a provider. */
    public Task<zzadt> zzm(String tenantId, String provider) {
        return Tasks.forResult(new zzadt(null, false));
    }
}
