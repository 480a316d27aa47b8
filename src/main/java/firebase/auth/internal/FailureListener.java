/*
 * Task failure listener that passes the exception to a TaskCompletionSource and then unregisters
 * the auth broadcast receiver for the stored context.
 */
package firebase.auth.internal;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FailureListener implements OnFailureListener {
    public final int kind;
    public final TaskCompletionSource taskSource;
    public final Context context;

    public FailureListener(TaskCompletionSource taskCompletionSource, Context context, int i) {
        this.kind = i;
        this.taskSource = taskCompletionSource;
        this.context = context;
    }

    @Override
    public final void onFailure(Exception exc) {
        // Every kind value takes the same steps: the exception is set on the task first, then
        // AuthBroadcastManager.unregister runs with the stored context.
        switch (this.kind) {
            case 0:
                // If the task is already complete, setException throws, and unregister is not
                // reached.
                this.taskSource.setException(exc);
                AuthBroadcastManager.unregister(this.context);
                return;
            case 1:
                this.taskSource.setException(exc);
                AuthBroadcastManager.unregister(this.context);
                return;
            default:
                this.taskSource.setException(exc);
                AuthBroadcastManager.unregister(this.context);
                return;
        }
    }
}
