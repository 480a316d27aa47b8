/*
 * Callback with a single argument-free notification that something has finished.
 */
package app.billing.task;

public interface VoidCallback {
    void onFinished();
}
