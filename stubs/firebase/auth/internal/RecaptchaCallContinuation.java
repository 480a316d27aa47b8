// Stand-in for Firebase Auth's internal step (not served) that runs a sign-in call with the reCAPTCHA
// token fetched for it; a failed fetch is handed on.
package firebase.auth.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class RecaptchaCallContinuation implements Continuation<Object, Task> {
    public final RecaptchaTaskRunner runner;

    public RecaptchaCallContinuation(RecaptchaTaskRunner runner) {
        this.runner = runner;
    }

    @Override
    public Task then(Task<Object> task) {
        if (!task.isSuccessful()) {
            return Tasks.forException(task.getException());
        }
        return runner.getRecaptchaTask((String) task.getResult());
    }
}
