package app.measurement;

import presenter.ChoosePresenter;

/**
 * Component whose worker-thread check goes to its {@link MeasurementContext}'s scheduler.
 */
public class ForwardingTask extends ChoosePresenter {

    /**
     * Throws unless called on the scheduler's worker thread.
     */
    @Override
    public final void checkWorkerThread() {
        ((MeasurementContext) (container)).getScheduler().checkOnWorkerThread();
    }

    public ForwardingTask(MeasurementContext context) {
        super(context);
    }
}
