/*
 * Base component that increments the context's eventSink counter when built and allows at most one
 * successful initialize call, which starts the context.
 */
package app.measurement;

public abstract class InitializableComponent extends ForwardingTask {
  public boolean initialized;

  public InitializableComponent(MeasurementContext measuremenetContext) {
    super(measuremenetContext);
    ((MeasurementContext) container).eventSink++;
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
    // When needsInitialization returns true, initialized stays false, so checkInitialized keeps
    // throwing and initialize may be called again.
    if (!needsInitialization()) {
      ((MeasurementContext) container).start();
      initialized = true;
    }
  }

  public abstract boolean needsInitialization();
}
