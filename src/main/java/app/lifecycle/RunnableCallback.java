/*
 * Runnable that calls dispatch on the stored ApiEntry with the stored position, so that call can
 * be handed to a handler or executor.
 */
package app.lifecycle;

public final class RunnableCallback implements Runnable {
    public final ApiEntry owner;
    public final int position;

    public RunnableCallback(ApiEntry paramApiEntry, int paramInt) {
        this.owner = paramApiEntry;
        this.position = paramInt;
    }

    @Override
    public final void run() {
        this.owner.dispatch(this.position);
    }
}
