// Stand-in for a library-internal tagged logger (not in this tree): debug lines go to the platform log.
package logger;

import android.util.Log;

public class TokenLogger {
    public final String tag;

    public TokenLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.d(tag, message);
    }
}
