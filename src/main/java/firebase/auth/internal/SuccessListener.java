/*
 * Task success listener that completes a TaskCompletionSource with a SignInResultData result and
 * then unregisters the auth broadcast receiver for the stored context.
 */
package firebase.auth.internal;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.auth.model2.SignInResultData;

public final class SuccessListener implements OnSuccessListener {
    public final int kind;
    public final TaskCompletionSource taskSource;
    public final Context context;

    public SuccessListener(TaskCompletionSource taskCompletionSource, Context context, int i) {
        this.kind = i;
        this.taskSource = taskCompletionSource;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Both branches take the same steps; a result that is not a SignInResultData throws at the
        // cast before the task is completed or the receiver unregistered.
        switch (this.kind) {
            case 0:
                SignInResultData signInResultData = (SignInResultData) obj;
                // setResult throws if the task is already complete, and unregister is then
                // skipped.
                this.taskSource.setResult(signInResultData);
                AuthBroadcastManager.unregister(this.context);
                return;
            default:
                SignInResultData signInResultData2 = (SignInResultData) obj;
                this.taskSource.setResult(signInResultData2);
                AuthBroadcastManager.unregister(this.context);
                return;
        }
    }
}
