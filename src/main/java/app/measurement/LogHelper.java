/*
 * Binds one AppLogger to a fixed level and two flags, so callers pass only a message and up to
 * three arguments. Each method forwards to logger.log and fills the unused argument slots with
 * null.
 */
package app.measurement;

public final class LogHelper {

    public final int level;

    public final boolean debugEnabled;

    public final boolean verboseEnabled;

    public final AppLogger logger;

    public final void logMessage(String message) {
        logger.log(level, debugEnabled, verboseEnabled, message, null, null, null);
    }

    /**
     * The argument order differs between methods: logOne and logTwo take the first argument before
     * the message, while logThree takes the message first.
     */
    public final void logOne(Object p1, String message) {
        logger.log(level, debugEnabled, verboseEnabled, message, p1, null, null);
    }

    public final void logTwo(Object p1, String message, Object p2) {
        logger.log(level, debugEnabled, verboseEnabled, message, p1, p2, null);
    }

    public final void logThree(String message, Object p1, Object p2, Object p3) {
        logger.log(level, debugEnabled, verboseEnabled, message, p1, p2, p3);
    }

    public LogHelper(AppLogger logger, int level, boolean debugEnabled, boolean verboseEnabled) {
        this.logger = logger;
        this.level = level;
        this.debugEnabled = debugEnabled;
        this.verboseEnabled = verboseEnabled;
    }

}
