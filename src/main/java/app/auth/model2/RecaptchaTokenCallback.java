/*
 * Once a reCAPTCHA token is obtained, sends the stored email credential request through the auth
 * API object held by FirebaseAuth. The emailLink flag chooses between a call on the stored user,
 * answered by ReauthCallback, and a sign-in call answered by SignInCallback. Both callbacks
 * receive the same FirebaseAuth. An empty token changes only the log line, and the call still
 * proceeds.
 */
package app.auth.model2;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.zzaao;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.common.internal.Preconditions;

import app.time.ApiKeyConfig;

import firebase.auth.internal.EmailAuthCredential;
import firebase.auth.internal.RecaptchaTaskRunner;

public final class RecaptchaTokenCallback extends RecaptchaTaskRunner {
    public final FirebaseAuth auth;
    public final boolean emailLink;
    public final FirebaseUser listener;
    public final EmailAuthCredential request;

    public RecaptchaTokenCallback(FirebaseAuth firebaseAuth, boolean z, FirebaseUser firebaseUser, EmailAuthCredential emailAuthCredential) {
        this.auth = firebaseAuth;
        this.emailLink = z;
        this.listener = firebaseUser;
        this.request = emailAuthCredential;
    }

    @Override
    public final Task getRecaptchaTask(String str) {
        String str2;
        // TextUtils.isEmpty treats null and zero length alike, so both log the empty-token
        // message.
        if (TextUtils.isEmpty(str)) {
            str2 = "Email link login/reauth with empty reCAPTCHA token";
        } else {
            str2 = "Got reCAPTCHA token for login/reauth with email link";
        }
        Log.i("FirebaseAuth", str2);
        // With the flag set, the call goes through the stored user; otherwise a plain sign-in call is made
        if (this.emailLink) {
            FirebaseAuth firebaseAuth = this.auth;
            zzaao authApi = firebaseAuth.OooO0o0;
            ApiKeyConfig apiKeyConfig = firebaseAuth.OooO00o;
            FirebaseUser user = this.listener;
            // The stored user is required only on this path; a null user throws here instead of
            // reaching zzr.
            Preconditions.checkNotNull(user);
            return authApi.zzr(apiKeyConfig, user, this.request, str, new ReauthCallback(this.auth));
        }
        FirebaseAuth firebaseAuth2 = this.auth;
        // This path never reads the stored user.
        return firebaseAuth2.OooO0o0.zzF(firebaseAuth2.OooO00o, this.request, str, new SignInCallback(this.auth));
    }
}
