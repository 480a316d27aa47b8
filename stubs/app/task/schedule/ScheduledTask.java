// Stand-in for a library-internal scheduled job (not in this tree): the task it runs.
package app.task.schedule;

public class ScheduledTask {
    public interface Task {
        void execute();
    }

    public final Task task;

    public ScheduledTask(Task task) {
        this.task = task;
    }
}
