// Stand-in for the analytics library's app identity component (play-services-measurement 21.3.0 keeps
// it package-private): the package of the app the root object measures.
package app.measurement;

public final class IdentityInfo {
    private final MeasurementContext container;

    public IdentityInfo(MeasurementContext container) {
        this.container = container;
    }

    public String getPackageName() {
        return container.context.getPackageName();
    }
}
