// Stand-in for Firebase Auth's internal step (not served) that takes the backend's reCAPTCHA config for a
// tenant: the provider keeps it, and a client is made from its site key; without one (the backend
// stand-in serves none) it fails with HolderState, so the sign-in call goes on without a token.
package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzadt;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class RecaptchaConfigLoader implements Continuation<zzadt, Task<Object>> {
    public final RecaptchaTokenProvider provider;
    public final String tenantId;

    public RecaptchaConfigLoader(RecaptchaTokenProvider provider, String tenantId) {
        this.provider = provider;
        this.tenantId = tenantId;
    }

    @Override
    public Task<Object> then(Task<zzadt> task) {
        if (!task.isSuccessful()) {
            return Tasks.forException(task.getException());
        }
        provider.config = task.getResult();
        return Tasks.forException(new HolderState("No reCAPTCHA site key for tenant " + tenantId));
    }
}
