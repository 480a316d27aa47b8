// Stand-in for a library-internal event scheduler (not in this tree): an event is recorded in the
// store, then the upload of its transport context is scheduled.
package app.pipeline;

import app.metrics.ContentOptimizer;
import app.metrics.EventContextValue;

public final class EventPipeline {
    public interface Recorder {
        void record(EventContextValue context, ContentOptimizer event);
    }

    public interface Dispatcher {
        void dispatch(EventContextValue context, int attempt);
    }

    public final Recorder recorder;
    public final Dispatcher dispatcher;

    public EventPipeline(Recorder recorder, Dispatcher dispatcher) {
        this.recorder = recorder;
        this.dispatcher = dispatcher;
    }
}
