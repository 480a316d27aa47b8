package app.measurement;

import presenter.ChoosePresenter;

/**
 * Task that flushes the database of its {@link MeasurementContext}.
 */
public class ForwardingTask extends ChoosePresenter {

    /**
     * Assumes owner is a MeasurementContext; any other owner throws ClassCastException here.
     */
    @Override
    public final void onFlush() {
        ((MeasurementContext) (owner)).getDatabase().onFlush();
    }

    public ForwardingTask(MeasurementContext context) {
        super(context);
    }
}
