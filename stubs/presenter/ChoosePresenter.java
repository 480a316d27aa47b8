// Stand-in for the analytics library's component base (play-services-measurement 21.3.0 keeps it
// package-private): the root object a component belongs to, and the worker-thread check it hands
// on to the root object's scheduler.
package presenter;

import app.measurement.MeasurementContext;

import com.google.android.gms.common.internal.Preconditions;

public class ChoosePresenter {
    public final MeasurementContext container;

    public ChoosePresenter(MeasurementContext container) {
        Preconditions.checkNotNull(container);
        this.container = container;
    }

    public void checkWorkerThread() {
        container.getScheduler().checkOnWorkerThread();
    }
}
