/*
 * Runs an operation behind reCAPTCHA. If the FirebaseAuth instance holds a token provider whose
 * config reports zzc() as true, it fetches a token and then chains the call and retry
 * continuations. Otherwise it falls back to the subclass's getRecaptchaTask(null) followed by a
 * fallback continuation. One RecaptchaCallContinuation is shared by both paths and passed into the
 * later steps.
 */
package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzadt;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

public abstract class RecaptchaTaskRunner {
    public abstract Task getRecaptchaTask(String str);

    public final Task runWithRecaptcha(FirebaseAuth firebaseAuth, String str, RecaptchaAction recaptchaAction) {
        RecaptchaCallContinuation tokenContinuation = new RecaptchaCallContinuation(this);
        RecaptchaTokenProvider recaptchaTokenProvider = null;
        // The provider field is read while holding firebaseAuth's monitor, and the chosen path
        // then runs outside the lock.
        synchronized (firebaseAuth) {
            RecaptchaTokenProvider recaptchaTokenProvider2 = firebaseAuth.OooOO0o;
            if (recaptchaTokenProvider2 != null) {
                recaptchaTokenProvider = recaptchaTokenProvider2;
            }
        }
        if (recaptchaTokenProvider != null) {
            zzadt zzadtVar = recaptchaTokenProvider.config;
            if (zzadtVar != null && zzadtVar.zzc()) {
                // The order is fetch token, then run the call continuation, then retry.
                // Boolean.FALSE is passed as the fetch flag.
                return recaptchaTokenProvider.fetchToken(str, Boolean.FALSE, recaptchaAction).continueWithTask(tokenContinuation).continueWithTask(new RecaptchaRetryCallback(tokenContinuation, recaptchaAction, recaptchaTokenProvider, str));
            }
        }
        // This path is taken when there is no provider, no config, or a config whose zzc() is
        // false.
        return getRecaptchaTask(null).continueWithTask(new RecaptchaFallbackContinuation(recaptchaAction, firebaseAuth, str, tokenContinuation));
    }
}
