// Stand-in for a library-internal transport context (not in this tree): backend name, priority and extras of stored events.
package app.metrics;

import transport.PriorityCodes;

public class EventContextValue {
    public final String backendName;
    public final PriorityCodes priority;
    public final byte[] extras;

    EventContextValue(String backendName, PriorityCodes priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static class Builder {
        public String backendName;
        public PriorityCodes priority;
        public byte[] extras;

        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        public Builder setPriority(PriorityCodes priority) {
            this.priority = priority;
            return this;
        }

        public EventContextValue build() {
            return new EventContextValue(backendName, priority, extras);
        }
    }
}
