/*
 * Status listener that removes its pending result from the registry's results map once a status
 * arrives, so the registry stops tracking it and a later failAll skips it.
 */
package app.lifecycle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import app.api2.PendingResult;

public final class ResultRemovalCallback implements PendingResult.StatusListener {
    public final PendingResultRegistry registry;
    public final BasePendingResult pendingResult;

    public ResultRemovalCallback(PendingResultRegistry pendingResultRegistry, BasePendingResult pendingResult) {
        this.registry = pendingResultRegistry;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onStatus(Status status) {
        this.registry.results.remove(this.pendingResult);
    }
}
