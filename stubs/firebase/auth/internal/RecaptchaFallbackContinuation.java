// Stand-in for Firebase Auth's internal step (not served) after a sign-in call made without a reCAPTCHA
// token: where the backend asks for one, the auth instance gets a token provider and the call runs again
// with a fetched token; any other outcome is handed on.
package firebase.auth.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import app.auth.model2.CodedException;

public final class RecaptchaFallbackContinuation implements Continuation<Object, Task> {
    public final RecaptchaAction action;
    public final FirebaseAuth auth;
    public final String tenantId;
    public final RecaptchaCallContinuation call;

    public RecaptchaFallbackContinuation(RecaptchaAction action, FirebaseAuth auth, String tenantId, RecaptchaCallContinuation call) {
        this.action = action;
        this.auth = auth;
        this.tenantId = tenantId;
        this.call = call;
    }

    @Override
    public Task then(Task<Object> task) {
        Exception exception = task.getException();
        if (!(exception instanceof CodedException) || !((CodedException) exception).errorCode.endsWith("MISSING_RECAPTCHA_TOKEN")) {
            return task;
        }
        RecaptchaTokenProvider provider;
        synchronized (auth) {
            if (auth.OooOO0o == null) {
                auth.OooOO0o = new RecaptchaTokenProvider(auth.OooO00o, auth);
            }
            provider = auth.OooOO0o;
        }
        return provider.fetchToken(tenantId, Boolean.FALSE, action).continueWithTask(call);
    }
}
