// Stand-in for a library-internal stored event (not in this tree): its row id, its transport context
// and the event.
package app.eventstore;

import app.metrics.ContentOptimizer;
import app.metrics.EventContextValue;

public final class EventRecord {
    public final long id;
    public final EventContextValue context;
    public final ContentOptimizer event;

    public EventRecord(long id, EventContextValue context, ContentOptimizer event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
