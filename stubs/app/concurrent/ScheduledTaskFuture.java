// Stand-in for firebase-common's DelegatingScheduledFuture (package-private in the served library):
// the starter that schedules the work, and the completer that gets its result.
package app.concurrent;

import java.util.concurrent.ScheduledFuture;

public class ScheduledTaskFuture {
    public interface Starter {
        ScheduledFuture schedule(Completer completer);
    }

    public interface Completer {
        void set(Object value);

        void setException(Throwable error);
    }
}
