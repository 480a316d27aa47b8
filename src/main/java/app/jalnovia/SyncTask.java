package app.jalnovia;

import app.event.MessageEvent;

import app.upload.MessageBus;

public final class SyncTask implements Runnable{
    @Override public final void run() {
        // Each run posts event code 2 to the default bus.
        MessageBus.getDefault().post(new MessageEvent(2));
    }
}
