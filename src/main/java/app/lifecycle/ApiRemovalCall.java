/*
 * Task call that removes the entry stored under its listener key from an ApiEntry's instances map,
 * then completes its TaskCompletionSource with false. When the key maps to nothing, isApplicable
 * answers false, getRequiredFeatures answers null, and setResult does nothing.
 */
package app.lifecycle;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.api.feature.Feature;

public final class ApiRemovalCall extends TaskApiCall {
    public final ListenerHolder.ListenerKey key;

    public ApiRemovalCall(ListenerHolder.ListenerKey key, TaskCompletionSource taskCompletionSource) {
        super(4, taskCompletionSource);

        this.key = key;
    }

    @Override
    public final void setResult(PendingResultRegistry registry, boolean paramBoolean) {
    }


    @Override
    public final boolean isApplicable(ApiEntry paramApiEntry) {
        if ((NoInstance) paramApiEntry.instances.get(this.key) != null) {
            throw null;
        }
        return false;
    }


    @Override
    public final Feature[] getRequiredFeatures(ApiEntry paramApiEntry) {
        if ((NoInstance) paramApiEntry.instances.get(this.key) != null) {
            throw null;
        }
        return null;
    }

    @Override
    public final void doExecute2(ApiEntry paramApiEntry) throws RemoteException {
        // Uses remove rather than get, so the mapping is dropped in the same step that checks it.
        if ((NoInstance) paramApiEntry.instances.remove(this.key) != null) {
            throw null;
        }
        this.completionSource.trySetResult(Boolean.valueOf(false));
    }
}
