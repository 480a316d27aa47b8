/*
 * A context-bound component whose needsInitialization override always reports false.
 */
package app.measurement;

public final class DisabledFlagTask extends InitializableComponent {
    public DisabledFlagTask(MeasurementContext MeasurementContext) {
        super(MeasurementContext);
    }

    @Override
    public final boolean needsInitialization() {
        return false;
    }


}
