// Stand-in for a library-internal tagged logger (not in this tree): debug lines go to the platform log.
package logger;

import android.util.Log;

public class TokenLogger {
    public final String tag;
    private String prefix = "";

    public TokenLogger(String tag) {
        this.tag = tag;
    }

    public TokenLogger(String tag, String prefix) {
        this(tag);
        this.prefix = prefix;
    }

    public void log(String message) {
        Log.d(tag, prefix + message);
    }

    public void debug(String message) {
        log(message);
    }
}
