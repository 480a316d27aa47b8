/*
 * Passes foreground changes to the manager by posting message code 1 with the boxed flag to its
 * handler, which moves the work onto that handler's thread.
 */
package app.lifecycle;

import android.os.Handler;

public final class ForegroundListener implements ForegroundTracker.ForegroundListener {
    public final RegisterModel manager;

    public ForegroundListener(RegisterModel registerModel) {
        this.manager = registerModel;
    }

    @Override
    public final void onForegroundChanged(boolean inForeground) {
        Handler handler = this.manager.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(inForeground)));
    }
}
