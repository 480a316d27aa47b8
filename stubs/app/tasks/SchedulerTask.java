package app.tasks;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

import app.callback.Runner;
import app.metrics.MetricItem;
import app.storage.EventStore;

/**
 * Stand-in for the event scheduler of the copied event-transport runtime (the served runtime keeps
 * its uploader's parts private): the parts that DeleteRecordListener's work and the upload tasks
 * of app/task/schedule reach. The transport's backend is not here, so a dispatch sends nothing.
 */
public class SchedulerTask {
    public Callback callback;
    public Context context;
    public EventStore eventStore;
    public Runner runner;
    public Clock clock;

    /** Schedules the request's next upload attempt. */
    public interface Callback {
        void onItem(MetricItem item, int attempt);
    }

    /** With no backend to send to, the request's next call is due at once. */
    public void dispatch(MetricItem request, int attempt) {
        eventStore.recordNextCallTime(clock.getTime(), request);
    }
}
