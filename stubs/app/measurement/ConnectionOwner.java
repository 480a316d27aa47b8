// Stand-in for the analytics library's service connection (play-services-measurement 21.3.0): the
// client it reports to.
package app.measurement;

public final class ConnectionOwner {
    public final MeasurementServiceClient client;

    public ConnectionOwner(MeasurementServiceClient client) {
        this.client = client;
    }
}
