// Stand-in for Firebase App Check's token-fetch steps (firebase-appcheck is not served): kind 2 keeps the
// fetched token on the manager and hands it on; kind 3 keeps a refresh's failure on the refresher.
package app.task.schedule;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import appcheck.internal.AppCheckManager;
import appcheck.internal.TaskHolder;

public final class ContentOptimizer implements SuccessContinuation<Object, Object>, OnFailureListener {
    public final Object owner;
    public final int kind;

    public ContentOptimizer(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Object token) {
        ((AppCheckManager) owner).token = token;
        return Tasks.forResult(token);
    }

    @Override
    public void onFailure(Exception e) {
        ((TaskHolder) owner).failure = e;
    }
}
