// Stand-in for a library-internal event-upload backend request (not in this tree): which events to load.
package app.metrics;

public class MetricsSnapshot {
}
