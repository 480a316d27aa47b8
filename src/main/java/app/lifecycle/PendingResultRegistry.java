/*
 * Tracks outstanding pending results and task sources, each with a Boolean flag, so they can be
 * failed together with one Status. Both maps have weak keys, so an entry drops out once its result
 * or task is no longer referenced elsewhere. Both are also synchronized for concurrent use.
 */
package app.lifecycle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import app.api2.StatusException;

public final class PendingResultRegistry {
    public final Map<BasePendingResult<?>, Boolean> results = Collections.synchronizedMap(new WeakHashMap());
    public final Map<TaskCompletionSource<?>, Boolean> tasks = Collections.synchronizedMap(new WeakHashMap());

    // Fails every tracked result and task; without lifecycleJobs only entries flagged true are failed.
    public final void failAll(Status status, boolean lifecycleJobs) {
        HashMap<BasePendingResult<?>, Boolean> pendingResults;
        HashMap<TaskCompletionSource<?>, Boolean> pendingTasks;
        // Each map is copied under its own lock and failed outside it, so callbacks that remove
        // entries during failure, as ResultRemovalCallback does, never change a map mid-iteration.
        synchronized (this.results) {
            pendingResults = new HashMap<>(this.results);
        }
        synchronized (this.tasks) {
            pendingTasks = new HashMap<>(this.tasks);
        }
        for (Map.Entry<BasePendingResult<?>, Boolean> pendingResult : pendingResults.entrySet()) {
            if (lifecycleJobs || (Boolean) pendingResult.getValue()) {
                ((BasePendingResult) pendingResult.getKey()).forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry<TaskCompletionSource<?>, Boolean> pendingTask : pendingTasks.entrySet()) {
            if (lifecycleJobs || (Boolean) pendingTask.getValue()) {
                ((TaskCompletionSource) pendingTask.getKey()).trySetException(new StatusException(status));
            }
        }
    }
}
