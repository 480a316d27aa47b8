// Stand-in for Firebase App Check's token refresher (firebase-appcheck is not served): the manager it
// refreshes, the executor its failure step runs on, and the last failure of a refresh.
package appcheck.internal;

import java.util.concurrent.Executor;

public final class TaskHolder {
    public final AppCheckManager manager;
    public final Executor executor;
    public Exception failure;

    public TaskHolder(AppCheckManager manager, Executor executor) {
        this.manager = manager;
        this.executor = executor;
    }
}
