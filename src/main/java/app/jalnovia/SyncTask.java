/*
 * Sends a MessageEvent with code 2 on the default EventBus.
 */
package app.jalnovia;

import app.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public final class SyncTask implements Runnable{
    @Override public final void run() {
        EventBus.getDefault().post(new MessageEvent(2));
    }
}
