/*
 * Runnable that calls SecurityActivity.updateSubmitButton on the activity it was built with, so
 * the refresh can be posted and run later.
 */
package app.account.security;

public final class DeadActivityRunnableB implements Runnable {
    public final SecurityActivity activity;

    public DeadActivityRunnableB(SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SecurityActivity.updateSubmitButton(this.activity);
    }
}
