package app.measurement;

/**
 * Runnable that reports a screen change from {@code source} to {@code target}
 * to the {@link ActivityScreenTracker}.
 */
public final class DeliveryTask implements Runnable {


    public final ConditionalUserProperty source;
    public final long timestamp;
    public final boolean force;
    public final ConditionalUserProperty target;
    public final ActivityScreenTracker owner;


    @Override
    public final void run() {
        // Reports on whatever thread runs this task; the last argument is always null.
        owner.logScreenChange(source, target, timestamp, force, null);
    }

    /**
     * Timestamp and force are fixed at construction, so the task reports the values from when it
     * was created.
     */
    public DeliveryTask(ActivityScreenTracker tracker, ConditionalUserProperty source, ConditionalUserProperty target, long timestamp, boolean force) {
        this.owner = tracker;
        this.source = source;
        this.target = target;
        this.timestamp = timestamp;
        this.force = force;
    }

}
