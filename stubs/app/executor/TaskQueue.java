// Stand-in for the task queue of a library copy; TaskRunner (kind 2) passes one of its entries on.
package app.executor;

public class TaskQueue {
    public static class Entry {
    }
}
