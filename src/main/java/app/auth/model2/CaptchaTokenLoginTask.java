/*
 * Runs an email sign-in or reauthentication request once a reCAPTCHA token is available.
 * getRecaptchaTask first logs whether the token is empty. It then calls one of two methods on the
 * auth instance's OooO0o0 client, passing auth.OooO00o, the stored email, tenantId, sessionInfo
 * and the token. When useRecaptcha is true it calls zzt with the stored FirebaseUser and a
 * ReauthCallback. Otherwise it calls zzE with a SignInCallback. Every input except the token is
 * fixed at construction.
 */
package app.auth.model2;


import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.zzaao;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import app.time.ApiKeyConfig;

import com.google.android.gms.common.internal.Preconditions;

import firebase.auth.internal.RecaptchaTaskRunner;

public final class CaptchaTokenLoginTask extends RecaptchaTaskRunner {
    public final FirebaseAuth auth;
    public final String email;
    public final boolean useRecaptcha;
    public final String tenantId;
    public final String sessionInfo;
    public final FirebaseUser callback;

    public CaptchaTokenLoginTask(FirebaseAuth auth, String email, boolean useRecaptcha, FirebaseUser callback, String tenantId, String sessionInfo) {
        this.auth = auth;
        this.email = email;
        this.useRecaptcha = useRecaptcha;
        this.callback = callback;
        this.tenantId = tenantId;
        this.sessionInfo = sessionInfo;
    }

    @Override
    public final Task getRecaptchaTask(String recaptchaToken) {
        String concat;
        // A null or empty token does not stop the request; only the log message differs.
        if (TextUtils.isEmpty(recaptchaToken)) {
            concat = "Logging in as " + email + " with empty reCAPTCHA token";
        } else {
            String email = this.email;
            concat = "Got reCAPTCHA token for login with email ".concat(String.valueOf(email));
        }
        Log.i("FirebaseAuth", concat);
        if (useRecaptcha) {
            zzaao apiClient = auth.OooO0o0;
            ApiKeyConfig apiKeyConfig = auth.OooO00o;
            FirebaseUser firebaseUser = callback;
            // Only this branch needs the user; a null callback throws NullPointerException here,
            // while the zzE branch never reads it.
            Preconditions.checkNotNull(firebaseUser);
            return apiClient.zzt(apiKeyConfig, firebaseUser, email, tenantId, sessionInfo, recaptchaToken, new ReauthCallback(auth));
        }
        return auth.OooO0o0.zzE(auth.OooO00o, email, tenantId, sessionInfo, recaptchaToken, new SignInCallback(auth));
    }
}
