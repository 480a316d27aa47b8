// Stand-in for a library-internal event uploader (not in this tree): its event store and dropped-event counts.
package upload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.metrics.MetricsSnapshot;
import errors.ErrorCodes;

public class EventUploader {
    public static class Store {
        public final List<Object> events = new ArrayList<>();

        public Object loadEvents(MetricsSnapshot snapshot) {
            return new ArrayList<>(events);
        }

        public void recordEvents(Iterable recorded) {
            for (Object event : recorded) {
                events.remove(event);
            }
        }
    }

    public static class Metrics {
        public final Map<String, Integer> dropped = new HashMap<>();

        public void recordDropped(int count, ErrorCodes.Reason reason, String source) {
            dropped.merge(source + "/" + reason, count, Integer::sum);
        }
    }

    public final Store eventStore = new Store();
    public final Metrics metrics = new Metrics();
}
