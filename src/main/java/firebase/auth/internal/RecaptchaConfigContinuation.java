/*
 * Continuation applied to a task that yields a RecaptchaTasksClient. On success, it runs the
 * stored action through the client and returns that task. On failure, a HolderState error is
 * logged and replaced by a completed empty-string result, so the chain carries on. Any other error
 * is passed on as a failed task.
 */
package firebase.auth.internal;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;

import com.google.android.gms.common.internal.Preconditions;

public final class RecaptchaConfigContinuation implements Continuation {
    public final RecaptchaAction action;

    public RecaptchaConfigContinuation(RecaptchaAction recaptchaAction) {
        this.action = recaptchaAction;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws Exception {
        if (task.isSuccessful()) {
            return ((RecaptchaTasksClient) task.getResult()).executeTask(this.action);
        }
        Exception exception = task.getException();
        // A failed task is expected to carry an exception, and checkNotNull throws if it does not.
        Preconditions.checkNotNull(exception);
        if (exception instanceof HolderState) {
            // Level 4 is Log.INFO, so the message is written only when INFO logging is enabled for
            // this tag.
            if (Log.isLoggable("RecaptchaHandler", 4)) {
                Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - ".concat(String.valueOf(exception.getMessage())));
            }
            return Tasks.forResult("");
        }
        return Tasks.forException(exception);
    }
}
