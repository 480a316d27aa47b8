// Stand-in for the GMS transformed pending result (play-services-base keeps its own
// package-private): the handler its failures go to, the client it reconnects, and the thread-local
// flag the library keeps while a result transform runs.
package app.lifecycle;

import android.os.Handler;

import java.lang.ref.WeakReference;

import app.api2.Api;
import app.api2.Releasable;
import app.api2.Result;

public final class MaterialItem {
    public static final BooleanThreadLocal transforming = new BooleanThreadLocal();
    public final Handler handler;
    public final WeakReference<Api> apiReference;

    public MaterialItem(Handler handler, Api api) {
        this.handler = handler;
        this.apiReference = new WeakReference<>(api);
    }

    public static void release(Result result) {
        if (result instanceof Releasable) {
            ((Releasable) result).release();
        }
    }
}
