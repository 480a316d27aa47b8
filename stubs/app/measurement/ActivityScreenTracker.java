// Stand-in for the analytics library's screen tracker (play-services-measurement 21.3.0): the
// screen update it has posted and not yet run.
package app.measurement;

public final class ActivityScreenTracker {
    public Runnable pendingUpdate;
}
