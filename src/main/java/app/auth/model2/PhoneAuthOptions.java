/*
 * Holds the settings of one phone authentication request: the auth instance, number, timeout,
 * resend token, activity, executor and callbacks, all final. isVerifying is the only mutable field
 * and starts false. The constructor checks nothing, so any argument may be null.
 */
package app.auth.model2;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken;

import java.util.concurrent.Executor;

public final class PhoneAuthOptions {
    public final FirebaseAuth auth;
    public final String phoneNumber;
    public final Long timeoutSeconds;
    public final ForceResendingToken forceResendingToken;
    public final Activity activity;
    public final Executor executor;
    public final EmptyCredential callbacks;
    public boolean isVerifying;

    /**
     * The parameters come in a different order from the fields, with timeout, resend token and
     * executor before the number, so match callers by position carefully.
     */
    public PhoneAuthOptions(FirebaseAuth auth, Long timeoutSeconds, ForceResendingToken forceResendingToken, Executor executor, String phoneNumber, Activity activity, EmptyCredential callbacks) {
        this.auth = auth;
        this.phoneNumber = phoneNumber;
        this.timeoutSeconds = timeoutSeconds;
        this.forceResendingToken = forceResendingToken;
        this.activity = activity;
        this.executor = executor;
        this.callbacks = callbacks;
    }
}
