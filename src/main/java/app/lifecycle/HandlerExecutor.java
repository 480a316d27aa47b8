/*
 * Executor that posts each task to the wrapped Handler, so tasks run on that handler's looper
 * thread instead of the caller's.
 */
package app.lifecycle;

import android.os.Handler;

import com.google.android.gms.internal.base.zau;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(zau zau) {
        this.handler = zau;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
