package app.measurement;

public final class DisabledFlagTask extends AbstractInitializer {
    public DisabledFlagTask(MeasurementContext MeasurementContext) {
        super(MeasurementContext);
    }

    /**
     * Always returns false, whatever any cache holds.
     */
    @Override
    public final boolean loadFromCache() {
        return false;
    }


}
