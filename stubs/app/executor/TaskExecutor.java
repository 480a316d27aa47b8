// Stand-in for the executor holder of a library copy that TaskRunner (kind 2) hands work to; its
// callers use only the executor.
package app.executor;

import java.util.concurrent.Executor;

public class TaskExecutor {
    public Executor executor;

    public TaskExecutor(Executor executor) {
        this.executor = executor;
    }
}
