/*
 * Supplies reCAPTCHA Enterprise task chains per tenant. fetchToken maps a tenant id to a cache
 * key, with "*" as the default key, and reuses a cached Task from tasks unless a refresh is
 * forced. Otherwise it asks the auth backend for the "RECAPTCHA_ENTERPRISE" config and continues
 * with RecaptchaConfigLoader. Either way, RecaptchaConfigContinuation is chained with the
 * requested action.
 */
package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzac;
import com.google.android.gms.internal.firebase_auth_api.zzadt;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;

import app.time.ApiKeyConfig;

public final class RecaptchaTokenProvider {
    public final ApiKeyConfig app;
    public final FirebaseAuth auth;
    public zzadt config;
    /**
     * Maps a tenant key to its config Task. This method only reads it.
     */
    public final HashMap tasks = new HashMap();

    public RecaptchaTokenProvider(ApiKeyConfig apiKeyConfig, FirebaseAuth firebaseAuth) {
        this.app = apiKeyConfig;
        this.auth = firebaseAuth;
    }

    /**
     * forceRefresh must be non-null because it is unboxed with booleanValue.
     */
    public final Task fetchToken(String tenantId, Boolean forceRefresh, RecaptchaAction recaptchaAction) {
        boolean z;
        Task task;
        // When zzac.zzd accepts the tenant id, the shared key "*" is used. For example,
        // fetchToken(t, false, a) with such a t looks up tasks.get("*").
        if (zzac.zzd(tenantId)) {
            tenantId = "*";
        }
        Task task2 = (Task) this.tasks.get(tenantId);
        if (forceRefresh.booleanValue() || task2 == null) {
            if (zzac.zzd(tenantId)) {
                z = true;
            } else {
                z = false;
            }
            String str = "*";
            if (z) {
                tenantId = str;
            }
            // A forced refresh ignores any cached task and always starts a new config request.
            if (forceRefresh.booleanValue()) {
                task = null;
            } else {
                task = (Task) this.tasks.get(tenantId);
            }
            if (task == null) {
                FirebaseAuth firebaseAuth = this.auth;
                task = firebaseAuth.OooO0o0.zzm(firebaseAuth.OooOO0O, "RECAPTCHA_ENTERPRISE").continueWithTask(new RecaptchaConfigLoader(this, tenantId));
            }
        } else {
            task = task2;
        }
        // The action-specific step is chained on every call, including one that reuses a cached
        // task, so a shared config task can serve different actions.
        return task.continueWithTask(new RecaptchaConfigContinuation(recaptchaAction));
    }
}
