// Stand-in for a library-internal log sink (not in this tree): it takes messages and failures at a level.
package logging;

import java.util.logging.Level;

public interface LogSink {
    void logMessage(Level level, String message);

    void logThrowable(Level level, String message, Throwable throwable);
}
