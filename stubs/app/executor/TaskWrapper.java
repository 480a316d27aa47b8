// Stand-in for the queue's task wrapper of a library copy: runs the wrapped task for its entry.
package app.executor;

public class TaskWrapper implements Runnable {
    public final Runnable task;
    public final TaskQueue.Entry entry;
    public final int flags;

    public TaskWrapper(Runnable task, TaskQueue.Entry entry, int flags) {
        this.task = task;
        this.entry = entry;
        this.flags = flags;
    }

    @Override
    public void run() {
        task.run();
    }
}
