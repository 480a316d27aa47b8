// Stand-in for the GMS API manager (library-internal, not public): the handler that its connection
// events run on and its entry for each API key.
package app.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RegisterModel {
    public final Handler handler;
    public final Map<ApiKey, ApiEntry> entries = new ConcurrentHashMap<>();

    public RegisterModel(Looper looper) {
        this.handler = new Handler(looper);
    }
}
