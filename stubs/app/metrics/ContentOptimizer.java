// Stand-in for a library-internal event (not in this tree): name, times, priority, metadata and
// payload of one event, made by its builder.
package app.metrics;

import java.util.Map;

public final class ContentOptimizer {
    public final String name;
    public final long startTime;
    public final long endTime;
    public final Integer priority;
    public final Map<String, String> metadata;
    public final EventPayload payload;

    ContentOptimizer(Builder builder) {
        this.name = builder.name;
        this.startTime = builder.startTime;
        this.endTime = builder.endTime;
        this.priority = builder.priority;
        this.metadata = builder.metadata;
        this.payload = builder.payload;
    }

    public static final class Builder {
        public String name;
        public long startTime;
        public long endTime;
        public Integer priority;
        public Map<String, String> metadata;
        public EventPayload payload;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder addPayload(EventPayload payload) {
            this.payload = payload;
            return this;
        }

        public ContentOptimizer build() {
            if (name == null || payload == null) {
                throw new IllegalStateException("An event needs a name and a payload");
            }
            return new ContentOptimizer(this);
        }
    }
}
