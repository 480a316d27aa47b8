// Stand-in for a library-internal scheduler (not in this tree): the one shared instance.
package tasks;

public enum TaskScheduler {
    INSTANCE
}
