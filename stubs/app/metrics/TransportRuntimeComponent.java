// Stand-in for the event-transport runtime's component base (transport-runtime keeps it
// package-private): the base that MetricsComponent's provider graph extends. It holds no members,
// as MetricsComponent calls none.
package app.metrics;

public abstract class TransportRuntimeComponent {
}
