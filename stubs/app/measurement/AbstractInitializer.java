// Stand-in for the analytics library's base of the components its root object initializes itself
// (play-services-measurement 21.3.0 keeps it package-private): each one is counted on creation, and
// counts as started once initialize() finds nothing left to load.
package app.measurement;

import presenter.ChoosePresenter;

public abstract class AbstractInitializer extends ChoosePresenter {
    private boolean initialized;

    public AbstractInitializer(MeasurementContext container) {
        super(container);
        container.eventSink++;
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!loadFromCache()) {
            container.start();
            initialized = true;
        }
    }

    public abstract boolean loadFromCache();
}
