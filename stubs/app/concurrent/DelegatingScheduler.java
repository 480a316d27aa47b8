// Stand-in for firebase-common's DelegatingScheduledExecutorService (package-private in the served
// library): its scheduler times a task, which then runs on the delegate.
package app.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public class DelegatingScheduler {
    public final ExecutorService delegate;
    public final ScheduledExecutorService executor;

    public DelegatingScheduler(ExecutorService delegate, ScheduledExecutorService executor) {
        this.delegate = delegate;
        this.executor = executor;
    }
}
