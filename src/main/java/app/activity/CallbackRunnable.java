/*
 * Wraps a ChooseDialog so that it can be posted to a view's message queue and shown later.
 */
package app.activity;

import app.glass.GlassBatchActivity;

import app.guide.ChooseDialog;

public final class CallbackRunnable implements Runnable {
    public final int mode;
    public final ChooseDialog listener;

    public CallbackRunnable(ChooseDialog chooseDialog, int requestCode) {
        this.mode = requestCode;
        this.listener = chooseDialog;
    }

    @Override
    public final void run() {
        // Every mode reaches dialog.show(). Mode 0 is the path BatchActivity uses; the other
        // branch also reads a flag from GlassBatchActivity.
        switch (mode){
            case 0:
                this.listener.show();
                break;
            default:
                ChooseDialog dialog = this.listener;
                int code = GlassBatchActivity.defaultFlag;
                dialog.show();
        }
    }
}
