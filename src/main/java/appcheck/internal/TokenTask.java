/*
 * Runnable that starts a token fetch through the holder's manager and chains follow-up work onto
 * the resulting task, choosing its branch by kind.
 */
package appcheck.internal;

import app.task.schedule.ContentOptimizer;

public final class TokenTask implements Runnable {
    public final int kind;
    public final TaskHolder holder;

    public TokenTask(TaskHolder holder, int i) {
        this.kind = i;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // The 0 case and every other value run the same steps.
        switch (this.kind) {
            case 0:
                TaskHolder taskHolder = this.holder;
                AppCheckManager manager = taskHolder.manager;
                // On success the manager's executor runs a ContentOptimizer with code 2 for the
                // manager. Any failure in the chain is handled on the holder's executor by a
                // ContentOptimizer with code 3 for the holder.
                manager.tokenSource.fetch().onSuccessTask(manager.executor, new ContentOptimizer(manager, 2))
                        .addOnFailureListener(taskHolder.executor, new ContentOptimizer(taskHolder, 3));
                return;
            default:
                TaskHolder taskHolder2 = this.holder;
                AppCheckManager manager2 = taskHolder2.manager;
                manager2.tokenSource.fetch().onSuccessTask(manager2.executor, new ContentOptimizer(manager2, 2))
                        .addOnFailureListener(taskHolder2.executor, new ContentOptimizer(taskHolder2, 3));
                return;
        }
    }
}
