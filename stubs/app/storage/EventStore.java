// Stand-in for the event-transport runtime's event store as the copied uploader uses it (the
// served store takes the served transport context): events whose upload failed wait here, and
// each request keeps its next call time. Loading it cleans it up.
package app.storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.loader.ValueLoader;
import app.metrics.MetricItem;

public class EventStore implements ValueLoader {
    public final List<Object> failed = new ArrayList<>();
    public final Map<MetricItem, Long> nextCallTimes = new HashMap<>();

    public void recordAll(Iterable<?> events) {
        for (Object event : events) {
            failed.add(event);
        }
    }

    public void recordNextCallTime(long time, MetricItem request) {
        nextCallTimes.put(request, time);
    }

    /** Drops the failed events and returns how many there were. */
    @Override
    public Object load() {
        int count = failed.size();
        failed.clear();
        return count;
    }
}
