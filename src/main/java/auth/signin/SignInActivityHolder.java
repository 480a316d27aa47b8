/*
 * Wraps a SignInHubActivity as a Callbacks.ActivityHolder and keeps the reference passed to its
 * constructor.
 */
package auth.signin;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import callbacks.Callbacks;

public final class SignInActivityHolder implements Callbacks.ActivityHolder {
    public final SignInHubActivity activity;

    public SignInActivityHolder(SignInHubActivity activity) {
        this.activity = activity;
    }
}
