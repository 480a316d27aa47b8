// Stand-in for the analytics library's session component (play-services-measurement 21.3.0 keeps it
// package-private), whose background dispatch ConfigLookup holds; it has nothing to load.
package app.measurement;

public final class MainThreadHandlerComponent extends InitializableComponent {
    public MainThreadHandlerComponent(MeasurementContext container) {
        super(container);
    }

    @Override
    public boolean needsInitialization() {
        return false;
    }
}
