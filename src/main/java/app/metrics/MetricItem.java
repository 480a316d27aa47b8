package app.metrics;

/**
 * Stand-in for the event request of the copied event-transport runtime (its copy is not built
 * yet), which DeleteRecordListener's work hands back to the scheduler.
 */
public class MetricItem {
}
