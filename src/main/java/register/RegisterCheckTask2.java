/*
 * A Runnable given to each ClearButtonWatcher for the code and password fields. Each run re-checks
 * the button states through onInputChanged.
 */
package register;

public final class RegisterCheckTask2 implements Runnable {
    public final RegisterActivity activity;

    public RegisterCheckTask2(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RegisterActivity.onInputChanged(this.activity);
    }
}
